package com.brilavik.app.archivesdafriques.screens;

import android.content.DialogInterface;

/**
 * Handles the cancel request of the operator dialog
 */
class OperatorDialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * The cancel is a no-op: the chosen country stays on the fragment, and no save screen opens.
     */
    final SettingsFragment fragment;

    OperatorDialogCancelListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    //override dialog listener
    public void onCancel(DialogInterface dialogInterface) {

    }
}
