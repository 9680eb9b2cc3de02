// Stand-in for the ads player's audio attributes.
package com.google.android.gms.internal.ads;

public final class tA {
}
