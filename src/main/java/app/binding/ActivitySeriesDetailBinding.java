/*
 * Holds direct references to the views of the series detail layout, so screen code can reach them
 * without repeated lookups. A static inflate call builds the view tree. The private constructor
 * then resolves every child by id once from that root, and getRoot hands the same tree back for
 * the host to show. The one-argument inflate delegates to the three-argument form with no parent.
 * Field values are fixed at construction, so each binding instance belongs to exactly one inflated
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of the series detail screen (activity_series_detail). */
public final class ActivitySeriesDetailBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View imgBack;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView name;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView plot;
    @NonNull
    public final TextView casts;
    @NonNull
    public final TextView director;
    @NonNull
    public final TextView genre;
    @NonNull
    public final TextView fav;
    @NonNull
    public final View ivFav;
    @NonNull
    public final View season;
    @NonNull
    public final RecyclerView relatedmobile;
    @NonNull
    public final VerticalGridView related;

    /**
     * Each findViewById searches the root and its descendants, and its generic result is cast to
     * the field's type. An id that names a different widget class therefore fails with
     * ClassCastException here, at construction.
     */
    private ActivitySeriesDetailBinding(@NonNull View root) {
        this.root = root;
        imgBack = root.findViewById(R.id.imgBack);
        cover = root.findViewById(R.id.cover);
        name = root.findViewById(R.id.name);
        ratingBar = root.findViewById(R.id.ratingBar);
        plot = root.findViewById(R.id.plot);
        casts = root.findViewById(R.id.casts);
        director = root.findViewById(R.id.director);
        genre = root.findViewById(R.id.genre);
        fav = root.findViewById(R.id.fav);
        ivFav = root.findViewById(R.id.ivFav);
        season = root.findViewById(R.id.season);
        relatedmobile = root.findViewById(R.id.relatedmobile);
        related = root.findViewById(R.id.related);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout root's own layout_ attributes are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent, which
        // is the view the binding needs. The parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return new ActivitySeriesDetailBinding(root);
    }
}
