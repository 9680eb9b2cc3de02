// Stand-in for Google Play services' measurement result callback: the answer (a boolean, bytes or a bundle) comes in a bundle under "r".
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface S_2 {
    void a(Bundle result);
}
