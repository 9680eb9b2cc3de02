// Stand-in for the ads library's SDK-level constant.
package com.google.android.gms.internal.ads;

public final class bp {
    public static final int a = base.BuildVersion.sdkInt;
}
