package com.brilavik.app.archivesdafriques.screens;

import greendao.Country;

class CountrySelectionCallback implements com.afollestad.materialdialogs.b.b_2 {
    private final CountryClickListener parent;

    CountrySelectionCallback(CountryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(int i, com.afollestad.materialdialogs.b.d_2 dialogInterface) {
        // The operator dialog opens before countryId is set, but countryId is still set before any
        // operator click can read it.
        parent.fragment.showOperatorChoice(((Country) parent.countries.get(i)));
        parent.fragment.countryId = ((Country)parent.countries.get(i)).getId();
        // This relies on countryDialog already being assigned, which happens in onClick before the
        // dialog can be clicked.
        parent.fragment.countryDialog.dismiss();
    }
}
