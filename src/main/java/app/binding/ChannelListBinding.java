/*
 * Declares typed, non-null references to the views of the channel_list layout on top of the
 * data-binding base class. Each inflateView overload ends in inflateInternal with
 * R.layout.channel_list, and each bindView overload ends in the base bind with that same layout
 * id. The overloads without a component fill it in from DataBindingUtil.getDefaultComponent. The
 * class is abstract: the object returned is whatever binding the data-binding library creates for
 * that layout, cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

public abstract class ChannelListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.leanback.widget.VerticalGridView channelGrid;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView channelList;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView emptyVodImage;
    @NonNull
    public final android.widget.LinearLayout groupsListContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainConstraintLayout;
    @NonNull
    public final android.widget.LinearLayout myListHeader;

    /**
     * bindingComponent, root and localFieldCount go to ViewDataBinding; the remaining arguments
     * are stored as given in the matching fields, in parameter order.
     */
    public ChannelListBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.leanback.widget.VerticalGridView channelGrid, androidx.recyclerview.widget.RecyclerView channelList, android.widget.FrameLayout contentFrame, androidx.appcompat.widget.AppCompatTextView emptyText, androidx.appcompat.widget.AppCompatImageView emptyVodImage, android.widget.LinearLayout groupsListContainer, androidx.constraintlayout.widget.ConstraintLayout mainConstraintLayout, android.widget.LinearLayout myListHeader) {
        super(bindingComponent, root, localFieldCount);
        this.channelGrid = channelGrid;
        this.channelList = channelList;
        this.contentFrame = contentFrame;
        this.emptyText = emptyText;
        this.emptyVodImage = emptyVodImage;
        this.groupsListContainer = groupsListContainer;
        this.mainConstraintLayout = mainConstraintLayout;
        this.myListHeader = myListHeader;
    }

    @NonNull
    public static ChannelListBinding inflateView(@NonNull final LayoutInflater inflater) {
        // Shortcut for the detached case: no parent, not attached, default component.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChannelListBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Casts the library's result; if the binding created for channel_list is not a subclass of
        // this type, the cast throws ClassCastException.
        return (ChannelListBinding) inflateInternal(inflater, R.layout.channel_list, null, false,
                bindingComponent);
    }

    @NonNull
    public static ChannelListBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToParent) {
        return inflateView(inflater, viewGroup, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChannelListBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // viewGroup and attachToParent are passed straight through, so attaching is left to the
        // library rather than done here.
        return (ChannelListBinding) inflateInternal(inflater, R.layout.channel_list, viewGroup, attachToParent,
                bindingComponent);
    }

    public static ChannelListBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChannelListBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (ChannelListBinding) bind(bindingComponent, view, R.layout.channel_list);
    }
}
