/*
 * Passes context and ad unit id to the superclass, keeps the request Bundle and callback, and on
 * load hands both to the inherited c.
 */
package appopen;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.Cl;
import com.google.android.gms.internal.ads.E9_2;

// Loads an app-open ad for its unit.
public final class AppOpenLoader extends E9_2 {
    final Bundle request;
    final Cl callback;

    public AppOpenLoader(Context context, String adUnitId, Bundle request, Cl callback) {
        super(context, adUnitId);
        this.request = request;
        this.callback = callback;
    }

    public void load() {
        c(request, callback);
    }
}
