/*
 * Builds and shows the country picker on PhoneNumbersActivity. For each country in the given list
 * it adds an entry with the country name and a flag icon, chosen from the country's dialing code.
 * The dialog is stored on the activity so that CountrySelectedCallback can dismiss it. Entries are
 * added in list order, which that callback relies on to map a position back to the country.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.view.View;

import com.brilavik.app.archivesdafriques.R;

import greendao.Country;

import java.util.List;

class CountryPickerClickListener implements View.OnClickListener {
    final PhoneNumbersActivity phoneNumbersActivity;
    /**
     * A raw List that is cast to List<Country> in onClick; a non-Country element fails there with
     * a ClassCastException.
     */
    final List countries;

    CountryPickerClickListener(PhoneNumbersActivity phoneNumbersActivity, List countries) {
        this.phoneNumbersActivity = phoneNumbersActivity;
        this.countries = countries;
    }

    @Override
    public void onClick(View v) {
        com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter countryAdapter =
                new com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter(new CountrySelectedCallback(this));
        for (Country c : (List<Country>) countries) {
            int iconId = 0;

            // Example: code "237" selects R.drawable.cm. Any code not listed, such as "233", falls
            // to default and gets the same icon as "227".
            switch (c.getCode()) {
                case "225":
                    iconId = (R.drawable.ci);
                    break;

                case "237":
                    iconId = (R.drawable.cm);
                    break;

                case "221":
                    iconId = (R.drawable.sn);
                    break;

                case "227":
                    iconId = (R.drawable.ne);
                    break;

                default:
                    iconId = (R.drawable.ne);
                    break;
            }

            countryAdapter.add(new com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem.Builder(phoneNumbersActivity).content(c.getName()).icon(iconId).build());

        }

        // Outside touches do not cancel the dialog, so only the back key reaches
        // CountryPickerCancelListener.
        phoneNumbersActivity.countryDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(phoneNumbersActivity)
                .title("Choix pays")
                .canceledOnTouchOutside(false)
                .cancelListener(new CountryPickerCancelListener(this))
                .adapter(countryAdapter, null)
                .show();
    }
}
