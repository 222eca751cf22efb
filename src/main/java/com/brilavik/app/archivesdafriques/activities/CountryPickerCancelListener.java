/*
 * Cancel listener for the country picker dialog. It keeps the click listener that built the
 * dialog, and its handler leaves all state untouched when the dialog is cancelled.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.DialogInterface;

class CountryPickerCancelListener implements DialogInterface.OnCancelListener {
    final CountryPickerClickListener clickListener;

    CountryPickerCancelListener(CountryPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public void onCancel(DialogInterface dialog) {
    }
}
