/*
 * Abstract data-binding base for the frame_container layout, holding a FrameLayout container, the
 * root ConstraintLayout and a ToolbarBinding for the toolbar. Its static factories inflate
 * frame_container or bind an existing view through the androidx ViewDataBinding helpers. Those
 * helpers build the concrete binding registered for that layout, and the factories return it cast
 * to this type. The variants without a component argument pass DataBindingUtil's default
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public abstract class FrameContainerBinding
extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    /**
     * The toolbar is held as another binding object rather than as a view, so its own views are
     * reached through that binding's fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * object is the binding component and n the local observed-field count passed to
     * ViewDataBinding; the toolbar binding, container and root arrive already resolved from the
     * subclass.
     */
    public FrameContainerBinding(Object object, View view, int n, ToolbarBinding toolbarBinding, FrameLayout frameLayout, ConstraintLayout constraintLayout) {
        super(object, view, n);
        this.toolbar = toolbarBinding;
        this.container = frameLayout;
        this.rootLayout = constraintLayout;
    }

    /**
     * Binds a view that was already inflated from frame_container, using the default component.
     */
    public static FrameContainerBinding bindView(@NonNull View view) {
        return FrameContainerBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameContainerBinding bindWithComponent(@NonNull View object, @Nullable Object object2) {
        return (FrameContainerBinding)ViewDataBinding.bind(object2, object, R.layout.frame_container);
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FrameContainerBinding.inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bl decides whether the inflated root is added to viewGroup; passing the group also lets the
     * root take its LayoutParams.
     */
    @NonNull
    public static FrameContainerBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        return FrameContainerBinding.inflateWithGroupAndComponent(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrameContainerBinding inflateWithGroupAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl, @Nullable Object object) {
        return (FrameContainerBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.frame_container, viewGroup, bl, object);
    }

    /**
     * No parent and no attaching: the caller must add the returned root to a container itself.
     */
    @Deprecated
    @NonNull
    public static FrameContainerBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        return (FrameContainerBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.frame_container, null, false, object);
    }

}
