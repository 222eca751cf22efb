/*
 * Reacts to an operator picked in the list dialog. The item's position is used directly as an
 * index into services, so that list must be in the same order as the dialog items. The chosen id
 * becomes the activity's registerId and its name is shown in the info text before the dialog
 * closes.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;

import greendao.Service;

import java.util.List;

class ServiceSelectCallback implements com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter.Callback {
    final SavePhoneNumberActivity activity;
    final List services;

    ServiceSelectCallback(SavePhoneNumberActivity activity, List services) {
        this.activity = activity;
        this.services = services;
    }

    @Override
    public void onMaterialListItemSelected(int i, com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem item) {
        activity.registerId = ((Service) services.get(i)).getId();
        ((TextView) activity.findViewById(R.id.info_text_register)).setText(String.format("Opérateur : %s", ((Service) services.get(i)).getName()));
        activity.operatorDialog.dismiss();
    }
}
