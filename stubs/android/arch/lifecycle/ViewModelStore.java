// Stand-in for android.arch.lifecycle:viewmodel, which appcompat 28 needs and Maven Central lacks.
package android.arch.lifecycle;

public class ViewModelStore {
    public final void clear() {
    }
}
