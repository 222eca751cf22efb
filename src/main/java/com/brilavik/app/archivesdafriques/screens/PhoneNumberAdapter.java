/*
 * Feeds a RecyclerView with saved PhoneNumber rows. onCreateViewHolder and onBindViewHolder only
 * delegate to createHolder and bindHolder. Binding shows the number, loads the Country by the
 * number's countryId to show its name, and loads the Service by registerId to pick an icon from
 * its spid, which Glide then draws. Every lookup goes through the DaoSession from the application
 * context, so that context must be a MyApplication.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Country;
import greendao.PhoneNumber;
import greendao.Service;

import java.util.List;

public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberViewHolder> {
    /**
     * The same list the fragment passed in; RecyclerView positions index it directly.
     */
    private final List<PhoneNumber> phoneNumbers;
    private final TypedValue selectableBackground = new TypedValue();
    private final Context context;
    final SettingsFragment fragment;

    /**
     * resolve the selectable background and keep the phone numbers to show
     */
    public PhoneNumberAdapter(SettingsFragment fragment, Context context, List<PhoneNumber> phoneNumbers) {
        this.fragment = fragment;
        // With resolveRefs set to true, any reference is followed so the TypedValue holds the
        // final resolved value.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, selectableBackground, true);
        this.phoneNumbers = phoneNumbers;
        this.context = context;
    }

    /**
     * Create ViewHolder from template
     */
    public PhoneNumberViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.phone_number_item_layout, parent, false);
        return new PhoneNumberViewHolder(this, view);
    }

    /**
     * bind every element for the holder
     */
    public void bindHolder(final PhoneNumberViewHolder holder, final int position) {
        // The raw number is kept on the holder as well as shown, so the holder does not have to
        // read it back from the TextView.
        holder.phoneNumber = phoneNumbers.get(position).getPhoneNumber();
        holder.phoneNumberText.setText(phoneNumbers.get(position).getPhoneNumber());

        // A number whose countryId has no Country row makes load return null, and this call then
        // throws.
        holder.countryText.setText(((Country) ((MyApplication) this.context.getApplicationContext()).getDaoSession().getCountryDao().load(phoneNumbers.get(position).getCountryId())).getName());

        //choose the service icon for the phone number
        int serviceId = 0;

        // Each branch looks the service up again, so up to four queries run per row; a missing
        // service or a null spid throws.
        if (((Service) ((MyApplication) this.context.getApplicationContext()).getDaoSession().getServiceDao().load(phoneNumbers.get(position).getRegisterId())).getSpid().equals("mtn-ci")) {
            // Only four spid values are checked; any other leaves serviceId at 0, and 0 is what
            // Glide receives below.
            serviceId = R.drawable.mtn;
        } else if (((Service) ((MyApplication) this.context.getApplicationContext()).getDaoSession().getServiceDao().load(phoneNumbers.get(position).getRegisterId())).getSpid().equals("expresso-sn")) {
            serviceId = R.drawable.expresso;
        } else if (((Service) ((MyApplication) this.context.getApplicationContext()).getDaoSession().getServiceDao().load(phoneNumbers.get(position).getRegisterId())).getSpid().equals("orange")) {
            serviceId = R.drawable.orange;
        } else if (((Service) ((MyApplication) this.context.getApplicationContext()).getDaoSession().getServiceDao().load(phoneNumbers.get(position).getRegisterId())).getSpid().equals("airtel-ne")) {
            serviceId = R.drawable.airtel;
        }

        // Integer.valueOf makes Glide treat the value as a drawable resource id, and the
        // placeholder shows until that image is drawn.
        Glide
                .with(holder.image.getContext())
                .load(Integer.valueOf(serviceId))
                .fitCenter()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // With no saved numbers this returns 0, and the fragment shows its own empty-state text in
        // that case.
        return phoneNumbers.size();
    }

    @Override
    public void onBindViewHolder(final PhoneNumberViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
