package com.brilavik.app.archivesdafriques.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import greendao.Country;

/**
 * Adds a country row to the picker once its flag bitmap has loaded.
 */
class CountryFlagTarget extends com.b.a.h.b.g<Bitmap> {
    final SavePhoneNumberActivity activity;
    final com.afollestad.materialdialogs.b.a_2 dialog;
    final Country country;

    CountryFlagTarget(SavePhoneNumberActivity activity, int width, int height, com.afollestad
                                                                                       .materialdialogs.b.a_2 dialog, Country country) {
        super(width, height);
        this.activity = activity;
        this.dialog = dialog;
        this.country = country;
    }

    @Override
    public void a(Bitmap resource, com.b.a.h.a.d_2 glideAnimation) {
        // Rows are appended in load-completion order, so order may differ from the country list;
        // the id carries identity.
        dialog.a(new com.afollestad.materialdialogs.b.f(activity)
                .a(country.getName())
                .a(country.getId().longValue())
                .a(new BitmapDrawable(activity.getResources(), resource))
                .a());
    }
}
