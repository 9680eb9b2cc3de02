// Stand-in for AndroidX Lifecycle's ViewModelProvider.Factory: creates a view model of a class, with or without creation extras.
package androidx.lifecycle;

import viewmodel.CreationData;

public interface P_2 {
    N_2 d(Class modelClass);

    N_2 i(Class modelClass, CreationData extras);
}
