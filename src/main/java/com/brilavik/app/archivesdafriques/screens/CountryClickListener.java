/*
 * Shows the country choice dialog when the save button is clicked. Each Country in the list
 * becomes a dialog row with its name and an icon chosen from its code. A selection goes to
 * CountrySelectionCallback, which reads the same list by row index. The built dialog is stored on
 * the fragment so that callback can dismiss it.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.view.View;

import com.brilavik.app.archivesdafriques.R;

import greendao.Country;

import java.util.List;

class CountryClickListener implements View.OnClickListener {
    /**
     * Raw list of Country objects whose order must match the dialog rows, since a selection is
     * looked up here by position.
     */
    final List countries;
    final SettingsFragment fragment;

    //init
    CountryClickListener(SettingsFragment fragment, List countries) {
        this.fragment = fragment;
        this.countries = countries;
    }

    //open country selection when clicked
    @Override
    public void onClick(View view) {
        final com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter adapter = new com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter(new CountrySelectionCallback(this));
        for (Country c : (List<Country>)countries) {
            // Any code outside the four cases below leaves the icon at 0.
            int resource = 0;

            switch (c.getCode()) {
                case "225":
                    resource = R.drawable.ci;
                    break;
                case "237":
                    resource = R.drawable.cm;
                    break;
                case "221":
                    resource = R.drawable.sn;
                    break;
                case "227":
                    resource = R.drawable.ne;
                    break;
            }
            // Rows are added in list order, which keeps adapter index i equal to countries index
            // i.
            adapter.add(new com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem.Builder(fragment.getActivity()).content(c.getName()).icon(resource).build());
        }

        //show the countries in dialog with list
        fragment.countryDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity()).
                title("Choix pays").
                canceledOnTouchOutside(false).
                cancelListener(new CountryDialogCancelListener(this)).
                adapter(adapter, null).show();
    }
}
