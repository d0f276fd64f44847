/*
 * Abstract data-binding base for the list_item_text layout. A subclass constructor supplies eight
 * text views and a divider view, all already resolved. This constructor then looks up six more
 * text views directly on the root: txtSteps, the device id and key texts with their titles, and
 * btnMacKeySkip. The static factories inflate list_item_text or bind an existing view through the
 * androidx ViewDataBinding helpers, which build the concrete binding registered for that layout
 * and return it cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public abstract class ListItemTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    /** The MAC-key login's views (this is its layout). */
    @NonNull
    public final TextView txtSteps;
    @NonNull
    public final TextView txtDeviceIdTitle;
    @NonNull
    public final TextView txtDeviceId;
    @NonNull
    public final TextView txtDeviceKeyTitle;
    @NonNull
    public final TextView txtDeviceKey;
    @NonNull
    public final TextView btnMacKeySkip;

    /**
     * The order of the parameters matters because TextFieldsBinding passes its mapped slots
     * positionally; swapping two parameters would swap which on-screen text each field refers to.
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
        // These lookups use findViewById on the root, which searches the root and its whole
        // subtree and returns null when no view has the id. They do not go through the subclass's
        // id table, so they only need the ids to exist somewhere in the inflated tree.
        this.txtSteps = view.findViewById(R.id.txtSteps);
        this.txtDeviceIdTitle = view.findViewById(R.id.txtDeviceIdTitle);
        this.txtDeviceId = view.findViewById(R.id.txtDeviceId);
        this.txtDeviceKeyTitle = view.findViewById(R.id.txtDeviceKeyTitle);
        this.txtDeviceKey = view.findViewById(R.id.txtDeviceKey);
        this.btnMacKeySkip = view.findViewById(R.id.btnMacKeySkip);
    }

    /**
     * Binds a view that was already inflated from list_item_text, using the default component.
     */
    public static ListItemTextBinding bindView(@NonNull View view) {
        return ListItemTextBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemTextBinding bindWithComponent(@NonNull View object, @Nullable Object object2) {
        return ((ListItemTextBinding)ViewDataBinding.bind(object2, object, R.layout.list_item_text));
    }

    @NonNull
    public static ListItemTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ListItemTextBinding.inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bl decides whether the inflated root is added to viewGroup; the group also supplies the
     * root's LayoutParams.
     */
    @NonNull
    public static ListItemTextBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        return ListItemTextBinding.inflateWithGroupAndComponent(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemTextBinding inflateWithGroupAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl, @Nullable Object object) {
        return (ListItemTextBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_text, viewGroup, bl, object);
    }

    /**
     * Inflates with no parent and no attaching, using the given component.
     */
    @Deprecated
    @NonNull
    public static ListItemTextBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        return (ListItemTextBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_text, null, false, object);
    }

}
