// Stand-in for AndroidX Lifecycle's view-model initializer function: creates a model from the creation extras.
package androidx.lifecycle;

import viewmodel.CreationData;

public interface I_2 {
    N_2 invoke(CreationData extras);
}
