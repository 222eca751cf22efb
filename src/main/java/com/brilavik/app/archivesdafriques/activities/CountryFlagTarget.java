package com.brilavik.app.archivesdafriques.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import greendao.Country;

/**
 * Adds a country row to the picker once its flag bitmap has loaded.
 */
class CountryFlagTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final SavePhoneNumberActivity activity;
    final com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter dialog;
    final Country country;
    // the row, once its flag has loaded
    com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem row;

    CountryFlagTarget(SavePhoneNumberActivity activity, int width, int height, com.afollestad
                                                                                       .materialdialogs.simplelist.MaterialSimpleListAdapter dialog, Country country) {
        super(width, height);
        this.activity = activity;
        this.dialog = dialog;
        this.country = country;
        activity.flagTargets.add(this);
    }

    // adds the loaded rows in the order of the country list, up to the first flag still loading
    void addReadyRows() {
        while (!activity.flagTargets.isEmpty() && activity.flagTargets.get(0).row != null) {
            dialog.add(activity.flagTargets.remove(0).row);
        }
    }

    @Override
    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
        // a country whose flag can't load gets no row; the rows after it go on
        activity.flagTargets.remove(this);
        addReadyRows();
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        // Rows keep the order of the country list; the id carries identity.
        row = (new com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem.Builder(activity)
                .content(country.getName())
                .id(country.getId().longValue())
                .icon(new BitmapDrawable(activity.getResources(), resource))
                .build());
        addReadyRows();
    }
}
