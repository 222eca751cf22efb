/*
 * Parses a JSON array of countries, each carrying a code, a name, a "flag" array and a "service"
 * array. For each country whose code is not stored yet, it inserts the Country, then each of its
 * Services linked by the country's id, then each service's Subscriptions linked by the service's
 * id. Parents are inserted before their children so that the id read from each parent is the one
 * greenDAO assigned on insert. A country already stored is skipped as a whole, services included.
 * A DataRefreshEvent is posted only when the request fails; a successful pass and any error only
 * log.
 */
package com.brilavik.app.archivesdafriques.services;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import greendao.Country;
import greendao.CountryDao;
import greendao.Service;
import greendao.Subscription;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

import de.greenrobot.event.EventBus;
import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;

class ServiceCallback implements Callback {

    final RetrieveService retrieveService;

    ServiceCallback(RetrieveService retrieveService) {
        this.retrieveService = retrieveService;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("Retrieve services", "request failed. " + e.getMessage());
        EventBus.getDefault().post(new DataRefreshEvent());
    }

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            try {

                JSONArray paysarray = new JSONArray(response.body().string());

                for (int j = 0; j < paysarray.length(); j++) {


                    // The country code is the duplicate key for the whole subtree of services and
                    // subscriptions.
                    String pays_code = paysarray.getJSONObject(j).getString("code");
                    List payslist = retrieveService.daoSession
                            .getCountryDao()
                            .queryBuilder().where(CountryDao.Properties.Code.eq(pays_code)).list();

                    if (payslist.isEmpty()) {

                        Country pays = new Country();
                        pays.setCode(pays_code);
                        // Takes the element at index 3 of the flag array. An array with fewer than
                        // four elements throws, which ends the whole pass.
                        pays.setFlag(paysarray.getJSONObject(j).getJSONArray("flag").getString(3));
                        pays.setName(paysarray.getJSONObject(j).getString("name"));

                        // The country is inserted before its services, so pays.getId() holds the
                        // new row's key when it is read below.
                        retrieveService.daoSession.insert(pays);

                        for (int i = 0; i < (paysarray.getJSONObject(j).getJSONArray("service").length()); i++) {
                            Service service = new Service();

                            service.setName(paysarray.getJSONObject(j).getJSONArray("service").getJSONObject(i).getString("name"));
                            // Links each service to its country through the key set by the insert
                            // above.
                            service.setCountryId(pays.getId());
                            service.setCurrency(paysarray.getJSONObject(j).getJSONArray("service").getJSONObject(i).getString("currency"));
                            service.setSpid(paysarray.getJSONObject(j).getJSONArray("service").getJSONObject(i).getString("spid"));

                            // The service is inserted before its subscriptions so that
                            // service.getId() is set when they read it.
                            retrieveService.daoSession.insert(service);
                            Log.d("insert Service", service.getName());

                            // the server sends the text "null" when a service has no subscriptions
                            if (!paysarray.getJSONObject(j).getJSONArray("service").getJSONObject(i).getString("subscription").equals("null")) {
                                // Here the same field is read as an array; any value other than a
                                // JSON array throws, which ends the pass.
                                JSONArray subsarray = paysarray.getJSONObject(j).getJSONArray("service").getJSONObject(i).getJSONArray("subscription");

                                for (int k = 0; k < subsarray.length(); k++) {
                                    Subscription sub = new Subscription();
                                    sub.setServiceId(service.getId());
                                    sub.setName(subsarray.getJSONObject(k).getString("name"));
                                    sub.setInterval(subsarray.getJSONObject(k).getString("interval"));
                                    // The amount is read as an int, so a value that cannot be read
                                    // as a number throws.
                                    sub.setAmount(subsarray.getJSONObject(k).getInt("amount"));
                                    sub.setDescription(subsarray.getJSONObject(k).getString("desc"));

                                    retrieveService.daoSession.insert(sub);
                                    Log.d("insert subs", sub.getName());


                                }
                            }

                        }

                        Log.d("insert Country", pays.getName());

                    }

                }
            } catch (Exception e) {
                // Rows inserted before the exception remain; the entries after it are not
                // processed.
                Log.e("insert Service Except", e.toString());
            }
        } else {
            Log.e("Response Error", response.toString());
        }
    }

}
