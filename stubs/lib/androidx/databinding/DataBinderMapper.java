// Stand-in for the data-binding runtime (androidx.databinding), which Maven Central does not serve.
package androidx.databinding;

import android.view.View;

/**
 * Makes the binding class that belongs to a layout. The app provides it as
 * {@code <package>.DataBinderMapperImpl} (public, no-argument constructor), the class that a
 * data-binding build would generate; DataBindingUtil loads it on first use.
 */
public abstract class DataBinderMapper {
    /** Returns the binding of the inflated layout's root, or null for a layout it does not know. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
