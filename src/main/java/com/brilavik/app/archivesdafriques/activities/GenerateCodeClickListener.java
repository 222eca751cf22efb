/*
 * Click handler for the phone-number step of SavePhoneNumberActivity. It checks the entered
 * number, then builds the full number from the dialing code label plus the input. It creates a
 * code, sends it through the chosen service and switches the screen from number entry to code
 * entry. VerifyCodeClickListener later compares against activity.generatedCode.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;

import greendao.Service;

class GenerateCodeClickListener implements View.OnClickListener {
    final SavePhoneNumberActivity activity;
    final EditText input;

    GenerateCodeClickListener(SavePhoneNumberActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }



        @Override
    public void onClick(View v) {
        if (input.getText().toString().isEmpty()) {
            input.setError("Num\u00e9ro invalide");
        } else {
            try {
                // The number is only parsed to check it. Input longer than 19 digits or containing
                // letters fails with an exception. The stored text keeps leading zeros, because
                // the parsed value is discarded.
                Long.valueOf(input.getText().toString());
            } catch (Exception e) {
                input.setError("Num\u00e9ro invalide");
                return;
            }
            // Example: a dialing code label of "225" and input "0701234567" give "2250701234567".
            activity.phoneNumber =
                    (((TextView) (activity.findViewById(R.id.indicatif))).getText() + input
                            .getText()
                            .toString());
            activity.generatedCode = activity.generateCode();
            // activity.registerId must name an existing Service row, since getSpid() is called on
            // the loaded result.
            activity.sendValidationCode
                    (activity.generatedCode, (((Service) ((activity
                            .daoSession.getServiceDao().load(activity.registerId)))).getSpid()));
            activity.findViewById(R.id.layout_phone).setVisibility(View.GONE);
            activity.findViewById(R.id.layout_code).setVisibility(View.VISIBLE);
        }
    }
}
