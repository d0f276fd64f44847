/*
 * Inflates the list screen and holds its views, each looked up by id once in the private
 * constructor: the navigation parts, the list frame with both a RecyclerView and a
 * LoopVerticalGridView, the swap, refresh and search controls, the category title and the no-data
 * view. Screens get the binding through either inflate; the one-argument form inflates without a
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alletec.player.presentation.customviews.views.LoopVerticalGridView;
import com.example.purpleiptv.R;

/** Binding of the movie, series and channel list screen (activity_movie_series_list). */
public final class MovieSeriesListBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View main;
    @NonNull
    public final View baseNavlayout;
    @NonNull
    public final FrameLayout frameList;
    @NonNull
    public final View imgCategories;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final LoopVerticalGridView vgvList;
    @NonNull
    public final View swap;
    @NonNull
    public final View refresh;
    @NonNull
    public final View navOverlay;
    @NonNull
    public final View search;
    @NonNull
    public final TextView txtCategoryTitle;
    @NonNull
    public final View txtNoDataFound;

    private MovieSeriesListBinding(@NonNull View root) {
        this.root = root;
        main = root.findViewById(R.id.main);
        baseNavlayout = root.findViewById(R.id.baseNavlayout);
        frameList = root.findViewById(R.id.frameList);
        imgCategories = root.findViewById(R.id.imgCategories);
        // Both a RecyclerView and a LoopVerticalGridView are kept; this binding does not choose
        // which one shows the items.
        rvList = root.findViewById(R.id.rvList);
        vgvList = root.findViewById(R.id.vgvList);
        swap = root.findViewById(R.id.swap);
        refresh = root.findViewById(R.id.refresh);
        navOverlay = root.findViewById(R.id.navOverlay);
        search = root.findViewById(R.id.search);
        txtCategoryTitle = root.findViewById(R.id.txtCategoryTitle);
        txtNoDataFound = root.findViewById(R.id.txtNoDataFound);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MovieSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so layout
        // attributes set on the root element are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MovieSeriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so the inflater only uses the parent to build layout
        // params; the root is added to the parent below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_movie_series_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MovieSeriesListBinding(root);
    }
}
