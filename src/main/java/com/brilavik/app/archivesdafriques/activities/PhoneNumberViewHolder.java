/*
 * View holder for one row of PhoneNumberAdapter. It looks up the logo, number and country views
 * once, when the row is inflated, so binds do not repeat findViewById. It also carries the raw
 * number string set during bind.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;

//You provide access to all the views for a data item in a view holder

public class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

    /**
     * Back reference to the adapter that created this holder.
     */
    final PhoneNumberAdapter adapter;
    public final View rootView;
    public final ImageView logoImage;
    public final TextView phoneNumberText;
    public final TextView countryText;

    /**
     * Set by PhoneNumberAdapter.bindHolder on each bind, so it follows whichever row the holder
     * currently shows.
     */
    public String number;

    public PhoneNumberViewHolder(PhoneNumberAdapter phoneNumberAdapter, final View view) {
        super(view);
        adapter = phoneNumberAdapter;
        rootView = view;
        logoImage = (ImageView) view.findViewById(R.id.image_register);
        phoneNumberText = (TextView) view.findViewById(R.id.phone_number);
        countryText = (TextView) view.findViewById(R.id.pn_country);
    }

    @Override
    public String toString() {
        // Adds a single quote and the displayed number to the default description, for logging.
        return super.toString() + " '" + phoneNumberText.getText();
    }
}
