// Stand-in for android.arch.lifecycle:viewmodel.
package android.arch.lifecycle;

public class ViewModelStore {
    public final void clear() {
    }
}
