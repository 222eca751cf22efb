/*
 * Handles a row chosen in the operator dialog. The Service at that index gives registerId, which
 * is sent with the countryId set by CountrySelectionCallback as string extras to
 * SavePhoneNumberActivity. The hosting activity is then finished.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Intent;
import android.os.Bundle;

import com.brilavik.app.archivesdafriques.activities.SavePhoneNumberActivity;

import greendao.Service;

import java.util.List;

/**
 * Opens the phone number saving screen after choice of operator
 */
class OperatorSelectionCallback implements com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter.Callback {
    final SettingsFragment fragment;
    /**
     * Raw list of Service objects in the same order as the operator dialog rows, so index i here
     * is row i.
     */
    final List services;

    OperatorSelectionCallback(SettingsFragment fragment, List services) {
        this.fragment = fragment;
        this.services = services;
    }

    @Override
    public void onMaterialListItemSelected(int i, com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem item) {
        //get the chosen operator
        fragment.registerId = ((Service) services.get(i)).getId();
        fragment.operatorDialog.dismiss();

        //send the selected service to the savePhoneNumberActivity
        final Bundle args = new Bundle();
        // Both ids are Long values passed through String.valueOf(Object), so a null id becomes the
        // text "null".
        args.putString("register_id", String.valueOf(fragment.registerId));
        args.putString("country_id", String.valueOf(fragment.countryId));
        final Intent i2 = new Intent(fragment.getActivity(), SavePhoneNumberActivity.class);
        i2.putExtras(args);

        fragment.startActivity(i2);
        // Finishing the current activity removes this screen from the back stack, so going back
        // from the new screen does not return here.
        fragment.getActivity().finish();
    }
}
