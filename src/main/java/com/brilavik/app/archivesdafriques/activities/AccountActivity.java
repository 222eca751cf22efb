/*
 * Shows the user's account and lets them cancel a subscription. onCreate reads the local database:
 * with no stored phone number it shows only the no-account layout; otherwise it shows the first
 * phone number and, when a current-subscription row exists, that subscription's description, its
 * end date and an unsubscribe button. unsubscribe sends an asynchronous HTTP DELETE for the first
 * stored phone number. The result comes back as a ResultEvent on EventBus. It is handled only
 * between onStart and onStop, when this activity is registered.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.events.ResultEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import greendao.DaoSession;
import greendao.PhoneNumber;
import greendao.Subscription;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AccountActivity extends AppCompatActivity {

    /**
     * progressBar and unsubscribeButton are assigned only in onCreate's account branch, which runs
     * when at least one phone number is stored; onEventMainThread reads both.
     */
    CircularProgressView progressBar;
    Button unsubscribeButton;

    public void unsubscribe() {
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(getString(R.string.billing_endpoint_url) + "/subscription/" + daoSession.getPhoneNumberDao().loadAll().get(0).getPhoneNumber())
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("token", "YOUR_API_TOKEN")
                    .addHeader("email", getString(R.string.billing_endpoint_email))
                    .delete()
                    .build();
            // enqueue returns at once and runs the request on OkHttp's own threads, so this method
            // never blocks the UI; the response is handed to UnsubscribeCallback, which holds this
            // activity.
            client.newCall(request).enqueue(new UnsubscribeCallback(this));

        } catch (Exception e) {
            // Appending "" turns a null exception message into the text "null", so Log.e always
            // gets a string.
            Log.e("Unsubscribing except", e.getMessage() + "");
            // Local failures go back through EventBus as a failed ResultEvent, so they are shown
            // by onEventMainThread like any other result.
            EventBus.getDefault().post(new ResultEvent(false,e.getMessage(), "null"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        Toolbar mTopToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTopToolbar.setTitle("Mon compte");
        setSupportActionBar(mTopToolbar);

        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();

        ArrayList<PhoneNumber> phoneNumbers = (ArrayList<PhoneNumber>) daoSession.getPhoneNumberDao().queryBuilder().list();

        // Only the first stored phone number is ever shown or used, even if several rows exist.
        if (phoneNumbers.isEmpty()) {
            findViewById(R.id.no_account_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.account_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.no_account_layout).setVisibility(View.GONE);
            findViewById(R.id.account_layout).setVisibility(View.VISIBLE);


            TextView phoneNumberTv = (TextView) findViewById(R.id.tv_my_phone_numbers);
            TextView tv_my_achats = (TextView) findViewById(R.id.tv_my_achats);
            TextView currentSubscriptionTv = (TextView) findViewById(R.id.current_subscription_tv);
            TextView currentSubscriptionTvValue = (TextView) findViewById(R.id.current_subscription_value);
            TextView currentSubscriptionTvTime = (TextView) findViewById(R.id.current_subscription_time_left);
            TextView currentSubscriptionTvTimeValue = (TextView) findViewById(R.id.current_subscription_time_left_value);
            unsubscribeButton = (Button) findViewById(R.id.unsuscribe_btn);
            progressBar = (CircularProgressView) findViewById(R.id.progressBarCircularIndeterminate2);

            progressBar.setVisibility(View.GONE);

            tv_my_achats.setVisibility(View.GONE);
            findViewById(R.id.delimiteur3).setVisibility(View.GONE);

            phoneNumberTv.setText("Num. Téléphone : " + phoneNumbers.get(0).getPhoneNumber());

            // Current subscription
            if (daoSession.getCurrentSubscriptionDao().loadAll().isEmpty()) {
                // Not subscribed yet
                currentSubscriptionTv.setText("Vous n'avez souscris à aucun abonnement");
                currentSubscriptionTvValue.setText("");
                currentSubscriptionTvTime.setText("");
                currentSubscriptionTvTimeValue.setText("");
                unsubscribeButton.setVisibility(View.GONE);
            } else {
                unsubscribeButton.setVisibility(View.VISIBLE);
                // Only the first current-subscription row is used; its subscriptionId is the key
                // under which the Subscription with the description is loaded.
                Long subscriptionId = daoSession.getCurrentSubscriptionDao().loadAll().get(0).getSubscriptionId();
                Subscription currentSubscription = daoSession.getSubscriptionDao().load(subscriptionId);
                currentSubscriptionTv.setText(currentSubscription.getDescription());

                currentSubscriptionTvTime.setText("Valable jusqu'au");
                // The pattern zero-pads day and month to two digits and puts the day first.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                String end_date = formatter.format(daoSession.getCurrentSubscriptionDao().loadAll().get(0).getEndDate());

                currentSubscriptionTvTimeValue.setText(end_date);

                unsubscribeButton.setText("Je me désabonne");

                unsubscribeButton.setOnClickListener(new AccountClickListener(this));


            }
        }
    }

    /**
     * EventBus calls this method on the UI thread because of its name, so the views can be changed
     * here directly.
     */
    public void onEventMainThread(ResultEvent event) {

        progressBar.setVisibility(View.GONE);
        unsubscribeButton.setVisibility(View.VISIBLE);

        if (event.isSuccess()) {
            // Success
            Toast.makeText(this, "Vous n'êtes désormais plus abonné.", Toast.LENGTH_SHORT).show();
            ((MyApplication) getApplication()).getDaoSession().getCurrentSubscriptionDao().deleteAll();
            // Finishing and starting a new instance makes onCreate read the database again; after
            // deleteAll the current-subscription table is empty, so the not-subscribed texts show
            // and the button is hidden.
            finish();
            startActivity(new Intent(this, AccountActivity.class));

        } else {
            // Failure
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // register and unregister are paired across onStart and onStop, so no event is delivered
        // while the activity is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
