// Stand-in for the data-binding runtime (androidx.databinding), which Maven Central does not serve.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and hands its root to the binding class that the app's mapper names for it.
 */
public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    /** The app sets no default component, so this is null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Attached, inflate returns the parent; the layout's root is its last child.
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper(root.getContext()).getDataBinder(bindingComponent, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper(Context context) {
        if (sMapper == null) {
            String name = context.getPackageName() + ".DataBinderMapperImpl";
            try {
                sMapper = (DataBinderMapper) Class.forName(name).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The app provides no " + name, e);
            }
        }
        return sMapper;
    }
}
