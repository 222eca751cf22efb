/*
 * Handles a choice in SavePhoneNumberActivity's country dialog. The item id set by
 * CountryFlagTarget is used as the country key. It stores that id, starts the operator choice,
 * writes the country name and dialing code into their labels, then closes the dialog.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;

import greendao.Country;

class CountrySelectedListener implements com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter.Callback {
    final SavePhoneNumberActivity activity;

    CountrySelectedListener(SavePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMaterialListItemSelected(final int position, final com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem item) {
        // The id is read from the item, not from the position, because entries were added in load
        // order rather than list order.
        activity.countryId = item.getId();
        activity.showOperatorChoice((((Country) activity
                .daoSession
                .getCountryDao()
                .load(activity.countryId))));
        ((TextView) (activity.findViewById(R.id.info_text_country)))
                .setText(String.format("Pays : %s",
                        ((((Country) activity
                                .daoSession
                                .getCountryDao()
                                .load(activity.countryId)))).getName()));
        ((TextView) (activity.findViewById(R.id.indicatif)))
                .setText(((((Country) activity
                        .daoSession
                        .getCountryDao()
                        .load(activity.countryId)))).getCode());
        // The same country is loaded from the DAO three times above. countryDialog must already be
        // assigned on the activity, or this line throws.
        activity.countryDialog.dismiss();
    }
}
