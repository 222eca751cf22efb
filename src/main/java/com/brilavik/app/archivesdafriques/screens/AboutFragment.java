/*
 * Shows the about screen and records an analytics screen view each time its view is built. Four
 * rows get click listeners constructed with this fragment. performFirstAction and
 * performSecondAction are package-private, so classes in this package can call them.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * About fragment: editor, legal notice, rate the app and share the app
 */
public class AboutFragment extends Fragment {

    //store page of the app on the web
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Analytics tracking
        Tracker tracker = ((MyApplication) getActivity().getApplication()).getTracker();
        // The screen name is set on the shared tracker before the send, so this hit and later ones
        // carry it.
        tracker.setScreenName("A propos");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        View view = inflater.inflate(R.layout.fragment_about, container, false);

        view.findViewById(R.id.about_editor).setOnClickListener(new EditorClickListener(this));
        view.findViewById(R.id.about_legal_notice).setOnClickListener(new LegalNoticeClickListener(this));
        view.findViewById(R.id.about_first_action).setOnClickListener(new FirstActionClickListener(this));
        view.findViewById(R.id.about_second_action).setOnClickListener(new SecondActionClickListener(this));

        return view;
    }

    //open the store page of the app
    void performFirstAction() {
        // The market scheme needs an app that handles it; without one, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getString(R.string.package_name))));
    }

    //share the app
    void performSecondAction() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The text is the app name, a space, then STORE_URL with the package name appended, which
        // gives a web link that opens even where no store app is installed.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + STORE_URL + getString(R.string.package_name));
        // createChooser lets the user pick the sharing app each time instead of using a default.
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }
}
