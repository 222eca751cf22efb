/*
 * Handles a choice in the country picker. It uses the position to look up the Country in the click
 * listener's list, which matches because entries were added in list order. It then starts the
 * operator choice, records the country id on the activity and closes the picker.
 */
package com.brilavik.app.archivesdafriques.activities;

import greendao.Country;

class CountrySelectedCallback implements com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter.Callback {
    final CountryPickerClickListener clickListener;

    CountrySelectedCallback(CountryPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public void onMaterialListItemSelected(final int position, final com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem item) {
        clickListener.phoneNumbersActivity.showOperatorChoice((Country) clickListener
                .countries.get(position));
        clickListener.phoneNumbersActivity.countryId =
                ((Country) clickListener.countries.get(position)).getId();
        // countryDialog was set by CountryPickerClickListener.onClick before the dialog could be
        // shown, so it is non-null here.
        clickListener.phoneNumbersActivity.countryDialog.dismiss();

    }
}
