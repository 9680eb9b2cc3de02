// Stand-in for AndroidX Lifecycle's ViewModel: the base of every view model.
package androidx.lifecycle;

public abstract class N_2 {
}
