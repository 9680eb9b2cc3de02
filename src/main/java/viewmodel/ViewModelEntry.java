package viewmodel;

import androidx.lifecycle.I_2;

/**
 * Registers the initializer that creates view models of modelClass.
 */
public final class ViewModelEntry {
    public final Class modelClass;
    public final I_2 initializer;

    public ViewModelEntry(Class modelClass, I_2 initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
