/*
 * Shows the summary of a chosen subscription and sends the airtime subscription request to the
 * billing endpoint. onCreate loads the Subscription and Service named by the intent extras and the
 * first stored phone number, then fills the screen. The save button's SubscribeClickListener calls
 * subscribe and shows a progress dialog. subscribe posts a form request asynchronously with
 * AirTimeSubscribeCallback. The outcome arrives as a PaymentResultEvent on the EventBus, which the
 * activity receives only between onStart and onStop. The handler dismisses the progress dialog,
 * then either confirms success or closes with an error message.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.events.PaymentResultEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import greendao.DaoSession;
import greendao.PhoneNumber;
import greendao.ResponseCode;
import greendao.ResponseCodeDao;
import greendao.Service;
import greendao.Subscription;

import java.util.List;
import java.util.Locale;

public class SummaryBuyingActivity extends AppCompatActivity {

    /**
     * Built once in onCreate and shown anew on each subscribe click; the dialog it shows is kept
     * in dialog.
     */
    com.afollestad.materialdialogs.MaterialDialog.Builder progressDialogBuilder;
    private DaoSession daoSession;
    private long videoId;

    private CheckBox autoRenew;

    /**
     * Set by SubscribeClickListener when the request goes out, and dismissed in onEventMainThread
     * when the result event arrives.
     */
    com.afollestad.materialdialogs.MaterialDialog dialog;
    Subscription subscription;
    Service service;

    /**
     * Posts the subscription form for the first stored phone number to the billing endpoint's
     * /subscription/ path, with the number appended. It returns at once, and the reply is handled
     * by AirTimeSubscribeCallback. sub_id is sent as the spid field.
     */
    public void subscribe(String sub_id){
        try{
            OkHttpClient client = new OkHttpClient();

            // Takes the first phone number row. With an empty table, get(0) throws, the catch
            // below logs it, and no request is sent.
            List<PhoneNumber> phoneNumbers = daoSession.getPhoneNumberDao().loadAll();
            PhoneNumber phoneNumber1 = phoneNumbers.get(0);
            String phoneNumber = phoneNumber1.getPhoneNumber();

            // The checkbox becomes 1 when auto-renew is ticked and 0 otherwise, sent as text.
            int renew = autoRenew.isChecked() ? 1 : 0 ;

            Log.e("phone_number", phoneNumber);
            Log.e("register.getCurrency()", service.getCurrency());
            Log.e("subscription.getInterval()", subscription.getInterval() + "");
            Log.e("subscription.getName()", subscription.getName());
            Log.e("autorenewVal", String.valueOf(renew));
            Log.e("phone_number", subscription.getDescription());
            Log.e("spid", sub_id);

            // lang is the device locale's language code, so a phone set to French sends fr.
            RequestBody body = new FormEncodingBuilder()
                    .add("number", phoneNumber)
                    .add("currency", service.getCurrency())
                    .add("email", getString(R.string.billing_endpoint_email))
                    .add("interval", subscription.getInterval())
                    .add("token", "YOUR_BILLING_TOKEN")
                    .add("subs_name", subscription.getName())
                    .add("renew", String.valueOf(renew))
                    .add("currency", service.getCurrency())
                    .add("pro_desc", subscription.getDescription())
                    .add("lang", Locale.getDefault().getLanguage())
                    .add("spid", sub_id)
                    .build();

            // The number appears both in the URL path and in the form. The token and email go out
            // both as headers and as form fields.
            Request request = new Request.Builder()
                    .url(getString(R.string.billing_endpoint_url) + "/subscription/" + phoneNumber)
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("token", "YOUR_BILLING_TOKEN")
                    .addHeader("email", getString(R.string.billing_endpoint_email))
                    .post(body)
                    .build();
            // enqueue runs the call on OkHttp's own threads, so the click handler does not block
            // the UI while waiting.
            client.newCall(request).enqueue(new AirTimeSubscribeCallback(this));
        } catch (Exception e) {
            // Any exception while building the request is only logged here.
            Log.e("AirTime except", "" + e.getMessage());

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_buying);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Résumé opération");

        setSupportActionBar(toolbar);


        Tracker t = ((MyApplication) getApplication()).getTracker();
        t.setScreenName("Résumé opération");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        daoSession = ((MyApplication)getApplication()).getDaoSession();


        // Extras must be present. id_register and id_subscription are the longs put in by
        // SubscriptionSelectCallback, and a missing key reads as 0.
        Bundle b = getIntent().getExtras();
        videoId = b.getLong("id_video");

        long registerId = getIntent().getExtras().getLong("id_register");
        long subscriptionId = getIntent().getExtras().getLong("id_subscription");

        subscription = daoSession.getSubscriptionDao().load(subscriptionId);

        service = daoSession.getServiceDao().load(registerId);

        // Neither a touch outside nor back cancels this dialog, so the screen stays blocked until
        // the result handler dismisses it.
        progressDialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title("Abonnement")
                .content("Veuillez patienter")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .progress(true, 0);

        TextView videoTitleView = (TextView) findViewById(R.id.video_title);
        videoTitleView.setText(subscription.getDescription());

        autoRenew =  (CheckBox) findViewById(R.id.autorenew);


        TextView priceView = (TextView) findViewById(R.id.video_price);
        // Amount and currency are joined with no space: an amount of 500 with currency FCFA shows
        // Prix : 500FCFA.
        priceView.setText(String.format("Prix : %s", subscription.getAmount() + service.getCurrency()));

        findViewById(R.id.btn_save).setOnClickListener(new SubscribeClickListener(this));

        TextView info_text = (TextView) findViewById(R.id.info_text);

        MyApplication app = (MyApplication) getApplication();
        DaoSession ds = app.getDaoSession();
        // Reads the same first phone number row that subscribe will send, so the screen shows the
        // number that will be charged.
        PhoneNumber phoneNumber = ds.getPhoneNumberDao().loadAll().get(0);

        info_text.setText("Numéro de Téléphone : "+phoneNumber.getPhoneNumber());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering lets onEventMainThread receive events. It is undone in onStop, so results
        // posted while the screen is stopped do not reach it.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The EventBus calls this on the main thread because of the onEventMainThread name, so it may
     * touch dialogs and toasts.
     */
    public void onEventMainThread(final PaymentResultEvent event) {
        dialog.dismiss();
        if (event.isSuccess()) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                    .title("Abonnement")
                    .content("Abonnement effectué avec succès")
                    .positiveText("OK")
                    .onPositive(new FinishDialogClickListener(this))
                    .show();
        } else {
            // On failure the screen closes. The message comes from the first ResponseCode row
            // whose code equals the event's code, if any exists.
            finish();
            final List<ResponseCode> responseCodes = daoSession.getResponseCodeDao().queryBuilder()
                    .where(ResponseCodeDao.Properties.Code.eq(event.getCode()), new de.greenrobot.dao.query.WhereCondition[0]).list();
            if (!responseCodes.isEmpty()) {
                Toast.makeText(this, responseCodes.get(0).getMessageFr(), Toast.LENGTH_SHORT).show();
            } else {

                String msg = "Une erreur est survenue. Abonnement non effectué.";
                // Used when the table has no entry: two known codes get their own text, and any
                // other code keeps the generic message.
                switch (event.getCode()) {
                    case "SVC0271":
                        msg = "Utilisateur inexistant";
                        break;
                    case "SVC0270":
                        msg = "Crédit utilisateur bloqué";
                        break;
                    default:
                        break;
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
