package com.brilavik.app.archivesdafriques.activities;

import greendao.Country;

/**
 * Runs when a country row is picked; row position indexes the listener's country list directly.
 */
class CountrySelectedCallback implements com.afollestad.materialdialogs.b.b_2 {
    final CountryPickerClickListener clickListener;

    CountrySelectedCallback(CountryPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public void a(final int position, final com.afollestad.materialdialogs.b.d_2 view) {
        // The operator choice is shown before countryId is stored, so it cannot rely on the new
        // countryId.
        clickListener.phoneNumbersActivity.showOperatorChoice((Country) clickListener
                .countries.get(position));
        clickListener.phoneNumbersActivity.countryId =
                ((Country) clickListener.countries.get(position)).getId();
        clickListener.phoneNumbersActivity.countryDialog.dismiss();

    }
}
