/*
 * Click handler for the code-entry step of SavePhoneNumberActivity. It checks the entered code
 * against activity.generatedCode. On a match it saves the number with its country and service, and
 * starts RetrieveService with the number. It then either shows the subscription choice, when the
 * screen was opened from a video, or opens AccountActivity.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brilavik.app.archivesdafriques.services.RetrieveService;

import greendao.PhoneNumber;

class VerifyCodeClickListener implements View.OnClickListener {
    final SavePhoneNumberActivity activity;
    final EditText input;

    VerifyCodeClickListener(SavePhoneNumberActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }


        @Override
    public void onClick(View v) {
        if (input.getText().toString().isEmpty()) {
            input.setError("Champ vide");
        } else if (!(input.getText().toString().isEmpty()) && !(input.getText().toString().equals
                (activity.generatedCode))) {
            Toast.makeText(activity, "Code invalide.", Toast.LENGTH_SHORT).show();
        } else if (!(input.getText().toString().isEmpty()) && (input.getText().toString()
                .toLowerCase().equals
                        (activity.generatedCode.toLowerCase()))) {
            // The null id lets greenDAO assign the row key on insert.
            activity.daoSession.getPhoneNumberDao().insert(new PhoneNumber(null, activity.phoneNumber, activity.generatedCode,
                    activity.countryId, activity.registerId));
            Bundle data = new Bundle();
            data.putString("phoneNumber", activity.phoneNumber);
            Intent i = new Intent(activity, RetrieveService.class);
            i.putExtras(data);
            activity.startService(i);

            // With fromVideo the activity stays open for the subscription dialog; otherwise it
            // finishes after starting AccountActivity.
            if (activity.fromVideo) {
                activity.showSubscriptionChoice(activity.daoSession.getServiceDao().load(activity
                        .registerId));
            } else {
                Intent intent = new Intent(activity, AccountActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }

    }
}
