/*
 * Glide target that receives a country's flag as a Bitmap and adds it to a simple-list dialog
 * adapter as an entry. Each entry shows the country name and carries the country's database id.
 * One target is built per country, so entries appear in the order their images finish loading, not
 * in list order. Selection handlers therefore read the id back from the item rather than relying
 * on its position.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import greendao.Country;

class CountryFlagTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final SavePhoneNumberActivity activity;
    final com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter adapter;
    final Country country;

    CountryFlagTarget(SavePhoneNumberActivity activity, int width, int height, com.afollestad
                                                                                       .materialdialogs.simplelist.MaterialSimpleListAdapter adapter, Country country) {
        // The width and height are passed to Glide, which resizes the bitmap to them before
        // onResourceReady runs.
        super(width, height);
        this.activity = activity;
        this.adapter = adapter;
        this.country = country;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        // The item id is the country's primary key, which CountrySelectedListener later loads
        // through the DAO. If an image never loads, that country never appears in the list.
        adapter.add(new com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem.Builder(activity)
                .content(country.getName())
                .id(country.getId().longValue())
                .icon(new BitmapDrawable(activity.getResources(), resource))
                .build());
    }
}
