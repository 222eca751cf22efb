/*
 * RecyclerView adapter listing the saved phone numbers. Each row shows the number, the country
 * name and an operator logo. Country and Service rows are loaded through the application's
 * DaoSession during each bind. The operator logo is picked from the service's spid string and
 * loaded into the row with Glide.
 */
package com.brilavik.app.archivesdafriques.activities;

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

/**
 * Extends the raw RecyclerView.Adapter, so the two overrides at the bottom cast to
 * PhoneNumberViewHolder and hand off to createHolder and bindHolder.
 */
public class PhoneNumberAdapter extends RecyclerView.Adapter {
    final PhoneNumbersActivity activity;
    private final Context context;
    /**
     * Kept as the caller's list, so any change to it needs a notify call to show on screen.
     */
    private final List<PhoneNumber> phoneNumbers;
    private final TypedValue outValue = new TypedValue();

    public PhoneNumberAdapter(final PhoneNumbersActivity activity, Context context, List phoneNumbers) {
        this.activity = activity;
        // Resolves the theme's selectableItemBackground into outValue once, when the adapter is
        // built.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        this.phoneNumbers = phoneNumbers;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    public PhoneNumberViewHolder createHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.phone_number_item_layout, parent, false);

        // The view was inflated with attachToRoot false, because RecyclerView attaches row views
        // itself.
        return new PhoneNumberViewHolder(this, v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    public void bindHolder(final PhoneNumberViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.number = phoneNumbers.get(position).getPhoneNumber();
        holder.phoneNumberText.setText(phoneNumbers.get(position).getPhoneNumber());
        // The country's name comes from a DAO load by countryId, done on every bind of this row.
        holder.countryText.setText(((Country) (((MyApplication) context.getApplicationContext())
                .getDaoSession()
                .getCountryDao()
                .load((phoneNumbers.get
                        (position)
                        .getCountryId())))).getName());
        // Each test loads the Service again. Examples: spid "mtn-ci" gives mtn, "expresso-sn"
        // gives expresso and "orange" gives orange. "airtel-ne" and any other value give airtel.
        int logoId = ((Service) (((MyApplication) context.getApplicationContext())
                .getDaoSession()
                .getServiceDao()
                .load((phoneNumbers.get
                        (position)
                        .getRegisterId()))))
                .getSpid().equals("mtn-ci") ? R.drawable.mtn : ((Service) (((MyApplication) context.getApplicationContext())
                .getDaoSession()
                .getServiceDao()
                .load((phoneNumbers.get
                        (position)
                        .getRegisterId())))).getSpid().equals("expresso-sn") ? R.drawable.expresso : ((Service) (((MyApplication) context.getApplicationContext())
                .getDaoSession()
                .getServiceDao()
                .load((phoneNumbers.get
                        (position)
                        .getRegisterId())))).getSpid().equals("orange") ? R.drawable.orange : ((Service) (((MyApplication) context.getApplicationContext())
                .getDaoSession()
                .getServiceDao()
                .load((phoneNumbers.get
                        (position)
                        .getRegisterId())))).getSpid().equals("airtel-ne") ? R.drawable.airtel : R.drawable.airtel;
        // The placeholder shows until Glide has loaded the chosen drawable.
        Glide.with(holder.logoImage.getContext())
                .load(logoId).fitCenter().centerCrop().placeholder(R.drawable.placeholder).into
                (holder.logoImage);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return phoneNumbers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PhoneNumberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
