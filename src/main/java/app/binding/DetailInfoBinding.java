/*
 * Abstract data-binding base for the detail_info layout, holding poster and backdrop images, an
 * info container, a scroll view and four text views, all handed in by a subclass constructor. The
 * static factories either inflate detail_info or bind an existing view through the androidx
 * ViewDataBinding helpers. Those helpers build the concrete binding registered for that layout id,
 * and the factories return it cast to this type. The variants without a component argument pass
 * DataBindingUtil's default component, which is null unless one was set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public abstract class DetailInfoBinding
extends ViewDataBinding {
    @NonNull
    public final ImageView backdropImage;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView genreText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * object is the binding component and n the local observed-field count passed on to
     * ViewDataBinding. The views arrive already resolved, in the order poster, backdrop,
     * container, scroll view, then title, subtitle, genre and description text.
     */
    public DetailInfoBinding(Object object, View view, int n, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(object, view, n);
        this.posterImage = imageView;
        this.backdropImage = imageView2;
        this.infoContainer = linearLayout;
        this.scrollView = nestedScrollView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.genreText = textView3;
        this.descriptionText = textView4;
    }

    public static DetailInfoBinding bindView(@NonNull View view) {
        return DetailInfoBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from detail_info; the layout id tells the library
     * which concrete binding to construct for it.
     */
    @Deprecated
    public static DetailInfoBinding bindWithComponent(@NonNull View object, @Nullable Object object2) {
        return (DetailInfoBinding)ViewDataBinding.bind(object2, object, R.layout.detail_info);
    }

    @NonNull
    public static DetailInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return DetailInfoBinding.inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailInfoBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        return DetailInfoBinding.inflateWithGroupAndComponent(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing viewGroup lets the inflated root take LayoutParams from it; bl decides whether the
     * root is also added to that group.
     */
    @Deprecated
    @NonNull
    public static DetailInfoBinding inflateWithGroupAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl, @Nullable Object object) {
        return (DetailInfoBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.detail_info, viewGroup, bl, object);
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no parent LayoutParams until the
     * caller adds it somewhere.
     */
    @Deprecated
    @NonNull
    public static DetailInfoBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        return (DetailInfoBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.detail_info, null, false, object);
    }

}
