/*
 * Cancel listener for the country choice dialog, holding a reference to the CountryClickListener
 * that built that dialog.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.DialogInterface;

class CountryDialogCancelListener implements DialogInterface.OnCancelListener {
    private final CountryClickListener parent;

    CountryDialogCancelListener(CountryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
