package adsinternal;

import com.google.android.gms.internal.ads.Db;

// The ads SDK's shared parts.
public final class AdsRegistry {
    public static final AdsRegistry instance = new AdsRegistry();
    public final Db exceptionReporter = Db.a(null);
}
