/*
 * Holds one phone number row: the operator image, the number text and the country text, found once
 * in the constructor. It also keeps the adapter that built it and the raw number string set during
 * binding.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;

public class PhoneNumberViewHolder extends RecyclerView.ViewHolder {
    final PhoneNumberAdapter adapter;
    public final View view;
    public final ImageView image;
    public final TextView phoneNumberText;
    public final TextView countryText;

    /**
     * Set by PhoneNumberAdapter.bindHolder and null until the holder is first bound.
     */
    public String phoneNumber;

    //init holder attributes
    public PhoneNumberViewHolder(PhoneNumberAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        image = (ImageView) view.findViewById(R.id.image_register);
        phoneNumberText = (TextView) view.findViewById(R.id.phone_number);
        countryText = (TextView) view.findViewById(R.id.pn_country);
    }

    //string description for the registered phone number
    @Override
    public String toString() {
        return super.toString() + " '" + phoneNumberText.getText();
    }
}
