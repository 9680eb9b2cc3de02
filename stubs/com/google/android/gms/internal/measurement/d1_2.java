// Stand-in for the builder of Google Play services' measurement event message (protobuf lite).
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public final class d1_2 {
    public e1_2 E = new e1_2();
    private boolean built;

    // copy on write: a message already built is copied before it changes
    public void d() {
        if (built) {
            e1_2 copy = new e1_2();
            try {
                copy.merge(E.c());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            E = copy;
            built = false;
        }
    }

    public Object b() {
        built = true;
        return E;
    }
}
