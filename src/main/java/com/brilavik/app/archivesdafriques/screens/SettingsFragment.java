package com.brilavik.app.archivesdafriques.screens;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Country;
import greendao.CountryDao;
import greendao.DaoSession;
import greendao.PhoneNumber;
import greendao.PhoneNumberDao;
import greendao.Service;
import greendao.ServiceDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings fragment
 *
 * Purpose: Show the numbers saved in the database
 */
public class SettingsFragment extends Fragment {

    //interaction with database
    private DaoSession daoSession;

    //service (operator) chosen for the phone number to save
    Long registerId;

    //Country of the phone number to save
    Long countryId;

    //country selection dialog
    com.afollestad.materialdialogs.MaterialDialog countryDialog;

    //operator selection dialog
    com.afollestad.materialdialogs.MaterialDialog operatorDialog;

    /**
     * The screen view is reported every time the view is created, not only the first time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Analytics tracking
        Tracker t = ((MyApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("Paramètres");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        //initialize database interaction
        daoSession = ((MyApplication)getActivity().getApplication()).getDaoSession();

        RecyclerView phoneNumberRecyclerView = (RecyclerView) rootView.findViewById(R.id.phone_numbers_recyclerview);
        phoneNumberRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));

        //get a list of saved phone numbers
        final MyApplication app = ((MyApplication)getActivity().getApplication());
        final DaoSession session = app.getDaoSession();
        final PhoneNumberDao numberDao = session.getPhoneNumberDao();
        // The cast assumes the query result is an ArrayList; another List implementation would
        // throw ClassCastException here.
        final ArrayList<PhoneNumber> phoneNumbers = (ArrayList<PhoneNumber>) numberDao.queryBuilder().list();

        //show message if no phone number is saved
        if(phoneNumbers.isEmpty()){
            rootView.findViewById(R.id.no_phone_number_tv).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.no_phone_number_tv).setVisibility(View.GONE);
        }

        //show the phone numbers in the recycler view
        final PhoneNumberAdapter adapterNumbers = new PhoneNumberAdapter(this, getActivity(), phoneNumbers);
        // The adapter keeps this same list instance, so a change made to the list after this point
        // shows on the next bind.
        phoneNumberRecyclerView.setAdapter(adapterNumbers);

        //the button used to save new number
        final FloatingActionButton saveButton = (FloatingActionButton) rootView.findViewById(R.id.fab);

        //get list of countries available for operation
        final CountryDao countryDao = daoSession.getCountryDao();
        // The countries are read once per view creation; a country added while the screen is open
        // only appears after the view is recreated.
        List<Country> countries = countryDao.loadAll();

        //prepare the choice of the country and the displayed list to user
        saveButton.setOnClickListener(new CountryClickListener(this, countries));

        return rootView;
    }

    /**
     * Select the corresponding service
     * @param c the selected country
     */
    final void showOperatorChoice(Country c) {
        //search for services for this country
        final  List<Service> services = daoSession.getServiceDao().queryBuilder().where(ServiceDao.Properties.CountryId.eq(c.getId())).list();

        //prepared callback when the service is selected
        final OperatorSelectionCallback callback = new OperatorSelectionCallback(this, services);

        //adapter to show services in a list
        final com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter adapter = new com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter(callback);

        //add the services to adapter
        for (Service s : services) {
            // The icon stays 0 for any spid outside the four handled cases; the switch also
            // throws NullPointerException if getSpid returns null.
            int resource = 0;

            switch (s.getSpid()) {
                case "mtn-ci":
                    resource = R.drawable.mtn;
                    break;
                case "expresso-sn":
                    resource = R.drawable.expresso;
                    break;
                case "orange":
                    resource = R.drawable.orange;
                    break;
                case "airtel-ne":
                    resource = R.drawable.airtel;
                    break;
            }

            // The rows are added in the same order as services, because OperatorSelectionCallback
            // uses the clicked index into that list.
            adapter.add(new com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem.Builder(getActivity()).content(s.getName()).icon(resource).build());
        }

        //instantiate dialog
        operatorDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity()).
                title("Choix opérateur").
                canceledOnTouchOutside(false).
                cancelListener(new OperatorDialogCancelListener(this)).
                adapter(adapter, null).show();
    }
}
