package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

import nullness.MaybeNull;
import nullness.NeverNull;

/**
 * Abstract binding for frame_container. It holds a nested ToolbarBinding for the included toolbar
 * alongside the frame and root.
 */
public abstract class FrameContainerBinding
extends ViewDataBinding {
    @NeverNull
    public final FrameLayout container;
    @NeverNull
    public final ToolbarBinding toolbar;
    @NeverNull
    public final ConstraintLayout rootLayout;

    /**
     * Argument order is toolbar, frame, root layout. It differs from field declaration order.
     */
    public FrameContainerBinding(Object object, View view, int n, ToolbarBinding toolbarBinding, FrameLayout frameLayout, ConstraintLayout constraintLayout) {
        super(object, view, n);
        this.toolbar = toolbarBinding;
        this.container = frameLayout;
        this.rootLayout = constraintLayout;
    }

    public static FrameContainerBinding bindView(@NeverNull View view) {
        return FrameContainerBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameContainerBinding bindWithComponent(@NeverNull View object, @MaybeNull Object object2) {
        // The cast only holds when the view's layout is frame_container.
        return (FrameContainerBinding)ViewDataBinding.bind(object2, object, R.layout.frame_container);
    }

    @NeverNull
    public static FrameContainerBinding inflate(@NeverNull LayoutInflater layoutInflater) {
        return FrameContainerBinding.inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NeverNull
    public static FrameContainerBinding inflateWithGroup(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean bl) {
        // bl true attaches the root to viewGroup. A non-null viewGroup also supplies layout params
        // when bl is false.
        return FrameContainerBinding.inflateWithGroupAndComponent(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NeverNull
    public static FrameContainerBinding inflateWithGroupAndComponent(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean bl, @MaybeNull Object object) {
        return (FrameContainerBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.frame_container, viewGroup, bl, object);
    }

    @Deprecated
    @NeverNull
    public static FrameContainerBinding inflateWithComponent(@NeverNull LayoutInflater layoutInflater, @MaybeNull Object object) {
        // No parent is given, so the root's XML layout params are not applied.
        return (FrameContainerBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.frame_container, null, false, object);
    }

}
