/*
 * Binds the TRACK_SELECTION layout by hand: bindView casts the given root to ScrollView, finds the
 * media3 TrackSelectionView beneath it by id, and fails fast if that child is absent. The inflate
 * overloads inflate the layout and route through bindView, and getRoot returns the root
 * ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.example.purpleiptv.AppResources;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrackSelectionBinding
implements ViewBinding {
    public final ScrollView scrollView;
    public final ScrollView scrollView2;
    public final TrackSelectionView trackSelectionView;

    public TrackSelectionBinding(ScrollView scrollView, ScrollView scrollView2, TrackSelectionView trackSelectionView) {
        this.scrollView = scrollView;
        this.scrollView2 = scrollView2;
        this.trackSelectionView = trackSelectionView;
    }

    public static TrackSelectionBinding bindView(View view) {
        // Throws ClassCastException if the root is not a ScrollView.
        ScrollView scrollView = (ScrollView)view;
        int id = AppResources.Ids.TRACK_SELECTION_VIEW;
        // findChildViewById searches the root's descendants; a null result means the layout lacks
        // this id, and the error names the resource.
        TrackSelectionView trackSelectionView = (TrackSelectionView)ViewBindings.findChildViewById(view, id);
        if (trackSelectionView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // the root view is also the layout's scroll view
        return new TrackSelectionBinding(scrollView, scrollView, trackSelectionView);
    }

    public static TrackSelectionBinding inflateView(LayoutInflater layoutInflater) {
        return TrackSelectionBinding.inflateView(layoutInflater, null, false);
    }

    public static TrackSelectionBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        int layoutId = AppResources.LayoutIds.TRACK_SELECTION;
        // Inflates with attachToParent false so the parent only supplies layout params; the view
        // is added explicitly below, and a null viewGroup with attachToParent true fails at
        // addView.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return TrackSelectionBinding.bindView(view);
    }

    @Override
    public ScrollView getRoot() {
        return this.scrollView;
    }
}
