/*
 * Holds typed references to the views of the INFO_PANEL layout and offers static factories that
 * either bind an existing view tree or inflate that layout through the data binding runtime. Every
 * factory ends in ViewDataBinding.bind or inflateInternal with AppResources.LayoutIds.INFO_PANEL,
 * and the result is cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and defer to the form that takes one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.AppResources;

public abstract class InfoPanelBinding
extends ViewDataBinding {
    public final TextView textView;
    public final TextView textView2;
    public final ConstraintLayout constraintLayout;
    public final Group group;
    public final View view;
    public final HeaderBinding headerBinding;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;

    /**
     * The view argument is the root handed to ViewDataBinding along with localFieldCount; the
     * field named view is filled from view2, so the two must not be swapped if the argument order
     * changes.
     */
    public InfoPanelBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TextView textView2, ConstraintLayout constraintLayout, Group group, View view2, HeaderBinding headerBinding, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        super(bindingComponent, view, localFieldCount);
        this.textView = textView;
        this.textView2 = textView2;
        this.constraintLayout = constraintLayout;
        this.group = group;
        this.view = view2;
        this.headerBinding = headerBinding;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    /**
     * Expects the root of a tree inflated from INFO_PANEL, since the layout id passed on is fixed
     * rather than read from the view.
     */
    public static InfoPanelBinding bindView(View view) {
        return InfoPanelBinding.bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InfoPanelBinding bindView(View view, Object bindingComponent) {
        return (InfoPanelBinding)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.INFO_PANEL);
    }

    public static InfoPanelBinding inflateView(LayoutInflater layoutInflater) {
        return InfoPanelBinding.inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static InfoPanelBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return InfoPanelBinding.inflateView(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InfoPanelBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (InfoPanelBinding)ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.INFO_PANEL, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static InfoPanelBinding inflateView(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent until it is added somewhere.
        return (InfoPanelBinding)ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.INFO_PANEL, null, false, bindingComponent);
    }
}
