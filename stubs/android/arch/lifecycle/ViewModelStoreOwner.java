// Stand-in: Maven Central lacks android.arch.lifecycle:viewmodel.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
