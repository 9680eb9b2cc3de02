// Stand-in for protobuf lite's repeated field list of measurement parameters.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class r2_2 extends ArrayList<h1_2> {
}
