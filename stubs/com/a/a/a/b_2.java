// Stand-in for Google Play's billing interface stub (IInAppBillingService.Stub), kept under the
// short name its callers use. In-process only: there is no Proxy for remote binders.
package com.a.a.a;

import android.os.Binder;
import android.os.IBinder;

public abstract class b_2 extends Binder implements a_2 {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    public b_2() {
        attachInterface(this, DESCRIPTOR);
    }

    // asInterface: the local implementation behind the binder, or null
    public static a_2 a(IBinder obj) {
        if (obj == null) {
            return null;
        }
        return (a_2) obj.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
