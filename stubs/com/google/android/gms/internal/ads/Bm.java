// Stand-in for the network type observer's telephony callback: on SDK 31+ a 4G connection is told apart from 5G NSA by the display info.
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import base.NetworkTypeReporter;

public final class Bm extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    /** 0: target is an ads `in`; 1: a NetworkTypeReporter (the same job). */
    public final int kind;
    public final Object target;

    public Bm(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean nsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == 4 /* NR_NSA_MMWAVE */
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        NetworkTypeReporter.report((NetworkTypeReporter) target, nsa ? 10 : 5);
    }
}
