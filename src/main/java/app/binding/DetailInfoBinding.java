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

import nullness.MaybeNull;
import nullness.NeverNull;

/**
 * Abstract binding for the detail_info layout. A subclass supplies the eight views from its mapped
 * array.
 */
public abstract class DetailInfoBinding
extends ViewDataBinding {
    @NeverNull
    public final ImageView backdropImage;
    @NeverNull
    public final LinearLayout infoContainer;
    @NeverNull
    public final ImageView posterImage;
    @NeverNull
    public final NestedScrollView scrollView;
    @NeverNull
    public final TextView descriptionText;
    @NeverNull
    public final TextView genreText;
    @NeverNull
    public final TextView subtitleText;
    @NeverNull
    public final TextView titleText;

    /**
     * Order is poster, backdrop, container, scroll, then title, subtitle, genre, description. Two
     * ImageViews and four TextViews share types, so a swapped argument compiles and binds the
     * wrong view.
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

    public static DetailInfoBinding bindView(@NeverNull View view) {
        return DetailInfoBinding.bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailInfoBinding bindWithComponent(@NeverNull View object, @MaybeNull Object object2) {
        // The cast only holds for a view whose layout is detail_info.
        return (DetailInfoBinding)ViewDataBinding.bind(object2, object, R.layout.detail_info);
    }

    @NeverNull
    public static DetailInfoBinding inflate(@NeverNull LayoutInflater layoutInflater) {
        return DetailInfoBinding.inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NeverNull
    public static DetailInfoBinding inflateWithGroup(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean bl) {
        // bl true attaches the root to viewGroup. A non-null viewGroup also provides layout params
        // when bl is false.
        return DetailInfoBinding.inflateWithGroupAndComponent(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NeverNull
    public static DetailInfoBinding inflateWithGroupAndComponent(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean bl, @MaybeNull Object object) {
        return (DetailInfoBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.detail_info, viewGroup, bl, object);
    }

    @Deprecated
    @NeverNull
    public static DetailInfoBinding inflateWithComponent(@NeverNull LayoutInflater layoutInflater, @MaybeNull Object object) {
        // With no parent, layout params from the XML root are not applied, and nothing is
        // attached.
        return (DetailInfoBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.detail_info, null, false, object);
    }

}
