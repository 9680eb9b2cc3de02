// Stand-in for Google Mobile Ads' rewarded interstitial and app-open load callbacks.
package com.google.android.gms.internal.ads;

import app.tasks.LoadCallback;

public interface Cl extends LoadCallback {
}
