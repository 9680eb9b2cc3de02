// Stand-in for Google Play services' measurement app config message (protobuf lite): the upload subdomain and the sgtm settings; configs are handed in, not fetched.
package com.google.android.gms.internal.measurement;

public final class N0_2 {
    public String subdomain;
    // the sgtm settings are an N0_2 of their own
    public N0_2 sgtm;
    public int rolloutPercent;
    public String uploadUrl;
    public String serverInfo;

    public boolean J() {
        return sgtm != null;
    }

    public N0_2 z() {
        return sgtm;
    }

    public int q() {
        return rolloutPercent;
    }

    public String t() {
        return uploadUrl;
    }

    public String s() {
        return serverInfo;
    }
}
