// Stand-in for Glide's RequestManager: here only the lock that request restarts run under.
package com.bumptech.glide;

public final class h_2 {
}
