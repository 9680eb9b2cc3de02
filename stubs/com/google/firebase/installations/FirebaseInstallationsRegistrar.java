// Stand-in for Firebase Installations' registrar: builds the installations component locally, with its own id.
package com.google.firebase.installations;

import android.content.Context;

import java.util.UUID;

import registry.ComponentLookup;

public final class FirebaseInstallationsRegistrar {
    public final Context context;
    public final String id = UUID.randomUUID().toString();

    FirebaseInstallationsRegistrar(Context context) {
        this.context = context;
    }

    public static Object a(ComponentLookup lookup) {
        return new FirebaseInstallationsRegistrar((Context) lookup.get(Context.class));
    }
}
