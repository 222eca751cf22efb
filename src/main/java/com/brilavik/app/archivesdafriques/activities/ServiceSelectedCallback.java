/*
 * Handles a choice in the operator picker of PhoneNumbersActivity. The position maps to a Service
 * in the given list. Its id and the chosen country id are passed as strings to
 * SavePhoneNumberActivity, and the current activity then finishes.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.os.Bundle;

import greendao.Service;

import java.util.List;

class ServiceSelectedCallback implements com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter.Callback {
    final PhoneNumbersActivity activity;
    final List services;

    ServiceSelectedCallback(PhoneNumbersActivity activity, List services) {
        this.activity = activity;
        this.services = services;
    }

    @Override
    public void onMaterialListItemSelected(final int position, final com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem item) {
        activity.operatorId = ((Service) services.get(position)).getId();
        activity.operatorDialog.dismiss();
        Bundle data = new Bundle();
        // String.valueOf turns a null id into the text "null", so the receiving activity must
        // handle that form.
        data.putString("register_id", String.valueOf(activity.operatorId));
        data.putString("country_id", String.valueOf(activity.countryId));
        Intent i = new Intent(activity, SavePhoneNumberActivity.class);
        i.putExtras(data);
        activity.startActivity(i);
        // Finishing here keeps the picker screen out of the back stack, so back from the next
        // screen does not return to it.
        activity.finish();

    }
}
