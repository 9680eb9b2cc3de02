// Stand-in for the ads player's audio capabilities, read from an HDMI audio plug broadcast.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public final class WD {
    public final int[] encodings;
    public final int maxChannels;

    WD(int[] encodings, int maxChannels) {
        this.encodings = encodings;
        this.maxChannels = maxChannels;
    }

    // A plugged HDMI sink gives its encodings and channel count; otherwise plain PCM (2) on 8 channels.
    public static WD c(Context context, Intent intent, tA attributes, bE device) {
        if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
            return new WD(intent.getIntArrayExtra("android.media.extra.ENCODINGS"), intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
        }
        return new WD(new int[]{2}, 8);
    }
}
