package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

import nullness.MaybeNull;
import nullness.NeverNull;

/**
 * Abstract binding for the list_item_text layout. A subclass supplies the nine views, usually
 * taken from the mapped bindings array.
 */
public abstract class ListItemTextBinding extends ViewDataBinding {
    @NeverNull
    public final TextView badgeText;
    @NeverNull
    public final TextView captionText;
    @NeverNull
    public final View divider;
    @NeverNull
    public final TextView footerText;
    @NeverNull
    public final TextView hintText;
    @NeverNull
    public final TextView detailText;
    @NeverNull
    public final TextView subtitleText;
    @NeverNull
    public final TextView titleText;
    @NeverNull
    public final TextView valueText;

    /**
     * Parameter order is not field order: title, subtitle, value, detail, caption, hint, footer,
     * badge, then divider. Eight of these are TextView, so passing them in the wrong order still
     * compiles and silently swaps fields.
     */
    public ListItemTextBinding(Object object, View view, int n, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view2) {
        super(object, view, n);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.detailText = textView4;
        this.captionText = textView5;
        this.hintText = textView6;
        this.footerText = textView7;
        this.badgeText = textView8;
        this.divider = view2;
    }

    public static ListItemTextBinding bindView(@NeverNull View view) {
        return ListItemTextBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemTextBinding bindWithComponent(@NeverNull View object, @MaybeNull Object object2) {
        // The cast only holds when the view's layout is list_item_text.
        return ((ListItemTextBinding)ViewDataBinding.bind(object2, object, R.layout.list_item_text));
    }

    @NeverNull
    public static ListItemTextBinding inflate(@NeverNull LayoutInflater layoutInflater) {
        return ListItemTextBinding.inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NeverNull
    public static ListItemTextBinding inflateWithGroup(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean bl) {
        // When bl is true the inflated root is attached to viewGroup. A non-null viewGroup also
        // supplies layout params even when bl is false.
        return ListItemTextBinding.inflateWithGroupAndComponent(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NeverNull
    public static ListItemTextBinding inflateWithGroupAndComponent(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean bl, @MaybeNull Object object) {
        return (ListItemTextBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_text, viewGroup, bl, object);
    }

    @Deprecated
    @NeverNull
    public static ListItemTextBinding inflateWithComponent(@NeverNull LayoutInflater layoutInflater, @MaybeNull Object object) {
        // With no parent, the root's layout params from XML are not applied, and the view is not
        // attached anywhere.
        return (ListItemTextBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_text, null, false, object);
    }

}
