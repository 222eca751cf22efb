/*
 * Shows the buying choices for one video: its price and currency from the intent, and a "starting
 * from" line with the cheapest stored subscription amount in its service's currency. onCreate also
 * starts in-app billing setup with the public key from resources, then attaches the listeners of
 * the subscription and purchase buttons. onDestroy disposes of the billing helper and drops the
 * reference.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.in_app.BillingException;
import com.brilavik.app.archivesdafriques.in_app.InAppBillingHelper;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Subscription;
import greendao.SubscriptionDao;

import java.util.List;

public class BuyingOptionsActivity extends AppCompatActivity {

    private long videoId;
    private String videoPrice;
    private String currency;

    private InAppBillingHelper billingHelper;

    private void setupBilling() {
        String publicKey = getString(R.string.pkey);
        billingHelper = new InAppBillingHelper(getApplicationContext(), publicKey);

        billingHelper.startSetup(new BuyingSetupListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_options);

        // The extras "id_video", "price_video" and "currency" must be present, or getExtras() or
        // its reads fail.
        videoId = getIntent().getExtras().getLong("id_video");
        videoPrice = getIntent().getExtras().getString("price_video");
        currency = getIntent().getExtras().getString("currency");

        TextView video_price_tv = (TextView) findViewById(R.id.acheter_prix_tv);
        video_price_tv.setText(videoPrice + " " + currency);



        // Starting price of the subscriptions, ordered by amount
        List<Subscription> subscriptions = ((MyApplication) getApplication()).getDaoSession()
                .getSubscriptionDao()
                .queryBuilder()
                .orderAsc(SubscriptionDao.Properties.Amount)
                .list();

        TextView starting_from = (TextView) findViewById(R.id.starting_from_tv);
        // After sorting by Amount ascending, get(0) is the cheapest subscription; its serviceId
        // loads the Service that supplies the currency, e.g. amounts 500 and 1000 give "A partir
        // de 500 " plus that currency. An empty subscription table makes get(0) throw.
        starting_from.setText("A partir de " + subscriptions.get(0).getAmount() + " " +
                    ((MyApplication) getApplication()).getDaoSession()
                            .getServiceDao()
                            .load(subscriptions.get(0).getServiceId())
                            .getCurrency());

        setupBilling();

        findViewById(R.id.abonnement_btn).setOnClickListener(
                new OpenAccountClickListener(this)
        );

        findViewById(R.id.achat_btn).setOnClickListener(
                new NoOpClickListener(this)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            try {
                // dispose can throw BillingException, which is only printed so destruction still
                // finishes.
                billingHelper.dispose();
            } catch (BillingException e) {
                e.printStackTrace();
            }
        }
        // The field is cleared even when dispose failed, so this activity never uses the helper
        // again.
        billingHelper = null;
    }
}
