// Stand-in: Maven Central lacks android.arch.lifecycle:viewmodel.
package android.arch.lifecycle;

public class ViewModelStore {
    /**
     * Does nothing here, unlike the real store, which clears its ViewModels.
     */
    public final void clear() {
    }
}
