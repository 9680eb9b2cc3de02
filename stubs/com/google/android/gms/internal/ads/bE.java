// Stand-in for the ads player's routed audio device.
package com.google.android.gms.internal.ads;

public final class bE {
}
