/*
 * Lists the stored phone numbers and offers a floating button that starts a country-then-operator
 * choice. onCreate loads every PhoneNumber row into a vertical RecyclerView and shows an
 * empty-state label when there are none. It also attaches the list of all countries to the
 * button's listener. showOperatorChoice queries the services of one country and shows them in a
 * non-dismissable dialog, each with an icon chosen from the service's spid. Picks go to
 * ServiceSelectedCallback, and cancellation goes to ServicePickerCancelListener.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Country;
import greendao.DaoSession;
import greendao.PhoneNumber;
import greendao.Service;
import greendao.ServiceDao;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumbersActivity extends AppCompatActivity {

    /**
     * These fields are package-private, so other classes in this package can reach them through a
     * reference to this activity.
     */
    com.afollestad.materialdialogs.MaterialDialog operatorDialog, countryDialog;
    Long operatorId, countryId;

    private DaoSession daoSession;

    /**
     * daoSession must be set in onCreate before this is called. The dialog rows are added in query
     * order, which matches the order of the list given to ServiceSelectedCallback, so a row
     * position maps to the same Service in both.
     */
    final void showOperatorChoice(Country country) {
        List<Service> operators = daoSession.getServiceDao()
                .queryBuilder()
                .where(ServiceDao.Properties.CountryId.eq(country.getId()))
                .list();
        com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter adapter = new com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter(new ServiceSelectedCallback(this, operators));

        for (Service operator : operators) {
            int pictureDrawable;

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
                case "airtel-ne":
                    pictureDrawable = R.drawable.airtel;
                    break;
                // Any spid not listed above, including "airtel-ne", gets the airtel icon.
                default:
                    pictureDrawable = R.drawable.airtel;
                    break;
            }

            adapter.add(new com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem.Builder(this)
                    .content(operator.getName())
                    .icon(pictureDrawable)
                    .build());
        }

        // Touching outside does not close the dialog. Only an explicit cancel reaches the cancel
        // listener.
        operatorDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title("Choix opérateur")
                .canceledOnTouchOutside(false)
                .cancelListener(new ServicePickerCancelListener(this))
                .adapter(adapter, null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_numbers);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("Mes numéros");

        setSupportActionBar(toolbar);

        MyApplication application = (MyApplication) getApplication();

        Tracker tracker = application.getTracker();

        tracker.setScreenName("Mes numéros");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Assigned before any dialog can open, because showOperatorChoice reads it.
        daoSession = ((MyApplication) getApplication()).getDaoSession();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.phone_numbers_recyclerview);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // The cast requires the query to return an ArrayList. The list holds every stored number
        // in the DAO's default order.
        ArrayList<PhoneNumber> phoneNumbers = (ArrayList<PhoneNumber>) ((MyApplication) getApplication()).getDaoSession()
                .getPhoneNumberDao()
                .queryBuilder()
                .list();

        // The empty-state label and the list share the screen. The label is shown only when no
        // number is stored.
        if (phoneNumbers.isEmpty()) {
            findViewById(R.id.no_phone_number_tv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.no_phone_number_tv).setVisibility(View.GONE);
        }

        PhoneNumberAdapter adapter = new PhoneNumberAdapter(this, this, phoneNumbers);

        recyclerView.setAdapter(adapter);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        // All countries are loaded once here. The listener works from this snapshot, so countries
        // added while the screen is open do not appear.
        List<Country> countries = daoSession.getCountryDao().loadAll();

        fab.setOnClickListener(new CountryPickerClickListener(this, countries));
    }
}
