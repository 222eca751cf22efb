/*
 * Reacts to a row chosen in the country dialog by taking the Country at that row's index in the
 * parent's list.
 */
package com.brilavik.app.archivesdafriques.screens;

import greendao.Country;

class CountrySelectionCallback implements com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter.Callback {
    private final CountryClickListener parent;

    CountrySelectionCallback(CountryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMaterialListItemSelected(int i, com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem item) {
        // The operator dialog is opened before this dialog is dismissed, and countryId is saved
        // for OperatorSelectionCallback to send on.
        parent.fragment.showOperatorChoice(((Country) parent.countries.get(i)));
        parent.fragment.countryId = ((Country)parent.countries.get(i)).getId();
        parent.fragment.countryDialog.dismiss();
    }
}
