/*
 * Exposes the channel_logo layout's icon, container and message views as typed fields on the
 * data-binding base class. The inflateView overloads inflate R.layout.channel_logo, and the
 * bindView overloads attach to an existing root of that layout. Both paths go through
 * ViewDataBinding and cast the result to this abstract type. The short overloads supply
 * DataBindingUtil.getDefaultComponent before delegating to the longer, deprecated ones.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

public abstract class ChannelLogoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView channelIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView neededMessage;

    /**
     * Stores the three views in parameter order after handing the component, root and field count
     * to the base class.
     */
    public ChannelLogoBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView channelIcon, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView neededMessage) {
        super(bindingComponent, root, localFieldCount);
        this.channelIcon = channelIcon;
        this.container = container;
        this.neededMessage = neededMessage;
    }

    @NonNull
    public static ChannelLogoBinding inflateView(@NonNull final LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChannelLogoBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root is created detached and without parent layout
        // params.
        return (ChannelLogoBinding) inflateInternal(inflater, R.layout.channel_logo, null, false,
                bindingComponent);
    }

    @NonNull
    public static ChannelLogoBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToParent) {
        return inflateView(inflater, viewGroup, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChannelLogoBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ChannelLogoBinding) inflateInternal(inflater, R.layout.channel_logo, viewGroup, attachToParent,
                bindingComponent);
    }

    public static ChannelLogoBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChannelLogoBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding produced for this view is not a
        // ChannelLogoBinding.
        return (ChannelLogoBinding) bind(bindingComponent, view, R.layout.channel_logo);
    }
}
