/*
 * Registers a phone number for billing or renews the option on one already stored. The screen is
 * entered in one of three ways, chosen from intent extras. When editing, it loads the stored
 * number's operator and country and opens the option dialog directly. When the country and
 * operator are preselected, it writes them into labels and the dialing-code field. Otherwise it
 * shows a country dialog that leads to the operator and then the option dialog. The two buttons
 * hand the entered number and the typed code to their listeners. sendValidationCode posts an SMS
 * request asynchronously. EventBus events, delivered between onStart and onStop, show toasts and
 * may close the screen.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.events.CodeSentEvent;
import com.brilavik.app.archivesdafriques.events.SubscriptionUpdatedEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import greendao.Country;
import greendao.DaoSession;
import greendao.Service;
import greendao.ServiceDao;
import greendao.Subscription;
import greendao.SubscriptionDao;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class SavePhoneNumberActivity extends AppCompatActivity {

    com.afollestad.materialdialogs.MaterialDialog operatorDialog, countryDialog, subscriptionDialog;
    /**
     * phoneNumber must be set before sendValidationCode runs, because it is both a form field and
     * part of the request path.
     */
    String phoneNumber, generatedCode;
    Long registerId, countryId;
    private long phoneNumberId;
    /**
     * True only when both country_id and register_id extras were present. It suppresses the
     * country dialog.
     */
    private boolean isPreselected = false;

    /**
     * Set when the "id_video" extra is non-zero. Nothing else in this class reads it.
     */
    boolean fromVideo = false;
    private BitmapDrawable placeholderImage = null;
    private boolean isEditing = false;
    DaoSession daoSession;

    /**
     * Builds a six-character string of decimal digits drawn from SecureRandom. Leading zeros are
     * kept, so "004217" is a valid result. There are 10^6 possible codes.
     */
    final String generateCode() {
        char[] possibleCharacters = "0123456789".toCharArray();

        StringBuilder builder = new StringBuilder();

        Random random = new SecureRandom();

        for (int i = 0; i < 6; i++) {
            char c = possibleCharacters[random.nextInt(possibleCharacters.length)];
            builder.append(c);
        }

        return builder.toString();
    }

    /**
     * Same flow as the operator picker on the phone-numbers screen. Here an unmatched spid leaves
     * the icon id at 0, and cancelling goes to FinishOnCancelListener.
     */
    void showOperatorChoice(Country country) {
        List<Service> operators = daoSession.getServiceDao()
                .queryBuilder()
                .where(ServiceDao.Properties.CountryId.eq(country.getId()))
                .list();
        com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter adapter = new com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter(new ServiceSelectCallback(this, operators));

        for (Service operator : operators) {
            int pictureDrawable = 0;

            switch (operator.getSpid()) {
                case "mtn-ci":
                    pictureDrawable = R.drawable.mtn;
                    break;
                case "expresso-sn":
                    pictureDrawable = R.drawable.expresso;
                    break;
                case "orange":
                    pictureDrawable = R.drawable.orange;
                    break;
                case "airpay-test":
                    pictureDrawable = R.drawable.airtel;
                    break;
                case "airtel-ne":
                    pictureDrawable = R.drawable.airtel;
                    break;
            }

            adapter.add(new com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem.Builder(this)
                    .content(operator.getName())
                    .icon(pictureDrawable)
                    .build());
        }

        // The dialog cannot be dismissed by an outside touch. Rows follow the order of the
        // operators list given to ServiceSelectCallback.
        operatorDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title("Choix opérateur")
                .canceledOnTouchOutside(false)
                .cancelListener(new FinishOnCancelListener(this))
                .adapter(adapter, null)
                .show();
    }

    /**
     * Lists the subscription options of one service by description. Row positions line up with the
     * list handed to SubscriptionSelectCallback.
     */
    void showSubscriptionChoice(Service service) {
        List<Subscription> subscriptions = daoSession.getSubscriptionDao()
                .queryBuilder()
                .where(SubscriptionDao.Properties.ServiceId.eq(service.getId()))
                .list();
        com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter adapter = new com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter(new SubscriptionSelectCallback(this, subscriptions));

        for (Subscription subscription : subscriptions) {
            adapter.add(new com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem.Builder(this)
                    .content(subscription.getDescription())
                    .build());
        }

        subscriptionDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title("Choix option")
                .canceledOnTouchOutside(false)
                .cancelListener(new SubscriptionDialogCancelListener(this))
                .adapter(adapter, null)
                .show();
    }

    /**
     * Posts the phone number, text, account email, token and spid as form fields to the billing
     * URL with "/sms/" and the number appended. The same email and token are also sent as headers.
     * The call is queued, so the method returns at once and SendCodeCallback handles the reply.
     */
    public void sendValidationCode(String text, String serviceProviderId) {
        try {
            OkHttpClient client = new OkHttpClient();

            RequestBody requestBody = new FormEncodingBuilder()
                    .add("number", phoneNumber)
                    .add("text", text)
                    .add("email", getString(R.string.billing_endpoint_email))
                    .add("token", "YOUR_API_TOKEN")
                    .add("spid", serviceProviderId)
                    .build();

            Request request = new Request.Builder()
                    .url(getString(R.string.billing_endpoint_url) + "/sms/" + phoneNumber)
                    .addHeader("Accept", "application/json; q=0.5")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("token", "YOUR_API_TOKEN")
                    .addHeader("email", getString(R.string.billing_endpoint_email))
                    .post(requestBody)
                    .build();

            client.newCall(request).enqueue(new SendCodeCallback(this));
        } catch (Exception e) {
            Log.e("Sending code except", e.getMessage() + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_phone_number);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        assert toolbar != null;

        toolbar.setTitle("Enregistrer numéro");

        setSupportActionBar(toolbar);

        Tracker tracker = ((MyApplication) getApplication()).getTracker();

        tracker.setScreenName("Enregistrer Numéro");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        daoSession = ((MyApplication) getApplication()).getDaoSession();

        // getExtras() must be non-null here, because it is dereferenced without a check. A missing
        // "id_video" extra reads as 0 and leaves fromVideo false.
        if (getIntent().getExtras().getLong("id_video") != 0)
            fromVideo = true;

        // A non-zero id switches to edit mode. The id must exist in the PhoneNumber table, because
        // it is loaded below without a null check.
        if (getIntent().getExtras().getLong("phone_number_id") != 0) {
            isEditing = true;
            phoneNumberId = getIntent().getExtras().getLong("phone_number_id");
        }

        // Both ids arrive as strings and are parsed with Long.valueOf. A non-numeric value throws
        // NumberFormatException, and an id with no stored row fails when its name is read.
        if (getIntent().getExtras().getString("country_id") != null && getIntent().getExtras().getString("register_id") != null) {
            registerId = Long.valueOf(getIntent().getExtras().getString("register_id"));
            countryId = Long.valueOf(getIntent().getExtras().getString("country_id"));

            isPreselected = true;

            TextView infoText = (TextView) findViewById(R.id.info_text_country);
            infoText.setText(String.format("Pays : %s", daoSession.getCountryDao().load(countryId).getName()));
            TextView infoTextRegister = (TextView) findViewById(R.id.info_text_register);
            infoTextRegister.setText(String.format("Opérateur : %s", daoSession.getServiceDao().load(registerId).getName()));

            ((TextView) findViewById(R.id.indicatif)).setText(daoSession.getCountryDao().load(countryId).getCode());
        }

        final EditText edValidationCode = (EditText) findViewById(R.id.validation_code);
        final EditText edPhoneNumber = ((EditText) findViewById(R.id.phone_number));
        final Button btnAction = (Button) findViewById(R.id.btn_save);
        final Button btnSaveCode = (Button) findViewById(R.id.btn_save2);

        // In edit mode the stored number's operator and country take over any preselected values,
        // and the option dialog opens immediately.
        if (isEditing) {
            registerId = daoSession.getPhoneNumberDao().load(phoneNumberId).getRegisterId();
            countryId = daoSession.getPhoneNumberDao().load(phoneNumberId).getCountryId();

            showSubscriptionChoice(daoSession.getServiceDao().load(registerId));
        } else {
            if (!isPreselected) {
                List<Country> countries = daoSession.getCountryDao().loadAll();

                com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter adapter = new com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter(new CountrySelectedListener(this));

                Log.e("code", countries.toString());

                // Move the country with dialing code 227 to the top of the list
                for (int i = 0; i < countries.size(); i++) {
                    // Removing at i and inserting at 0 shifts earlier entries down by one. The
                    // entry now at i was already checked, so the scan continues without skipping.
                    if (countries.get(i).getCode().equals("227")) {
                        Country country = countries.get(i);
                        countries.remove(i);
                        countries.add(0, country);
                    }
                }

                for (final Country country : countries) {
                    int width = 50;
                    int height = 50;

                    // Each flag is fetched as a 50×50 bitmap into a CountryFlagTarget that holds
                    // the shared adapter and this country. The loads run asynchronously, so they
                    // finish after the dialog below is shown.
                    Glide.with(this)
                            .load(country.getFlag())
                            .asBitmap()
                            .into(new CountryFlagTarget(this, width, height, adapter, country));
                }

                countryDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .title("Choix pays")
                        .canceledOnTouchOutside(false)
                        .cancelListener(new CountryDialogCancelListener(this))
                        .adapter(adapter, null)
                        .show();
            }
        }

        assert btnAction != null;
        // The generate button gets the phone field and the verify button gets the code field. The
        // work on click is done inside those listeners.
        btnAction.setOnClickListener(new GenerateCodeClickListener(this, edPhoneNumber));

        assert btnSaveCode != null;
        btnSaveCode.setOnClickListener(new VerifyCodeClickListener(this, edValidationCode));
    }

    /**
     * Reports that a subscription is already running and closes the screen.
     */
    public void onEventMainThread(SubscriptionUpdatedEvent subscriptionUpdatedEvent) {
        Toast.makeText(this, "Vous avez un abonnement déjà en cours", Toast.LENGTH_SHORT).show();
        finish();
    }

    public void onEventMainThread(CodeSentEvent codeSentEvent) {
        Toast.makeText(this, "Un SMS contenant un code de validation vous a été envoyé.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Events posted before onStart or after onStop are not delivered to this screen.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
