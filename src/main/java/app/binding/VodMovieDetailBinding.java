/*
 * Inflates the movie detail screen and holds its views, each found by id once in the private
 * constructor: the heading, season and bottom containers, the back control, the cover image, the
 * name, rating bar, plot, cast, director and genre views, the play and play-as controls, the
 * favourite text and icon, and two related lists. Both inflate forms end in the three-argument
 * one.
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

/** Binding of the movie (or M3U channel) detail screen (vod_movie_detail). */
public final class VodMovieDetailBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View headings;
    @NonNull
    public final View seasonname;
    @NonNull
    public final View bottomlayout;
    @NonNull
    public final View imgBack;
    @NonNull
    public final ImageView cover;
    /**
     * Nothing here sets the name, rating, plot or other texts; they keep the layout's values until
     * the caller sets them.
     */
    @NonNull
    public final TextView name;
    @NonNull
    public final RatingBar rating;
    @NonNull
    public final TextView plot;
    @NonNull
    public final TextView cast;
    @NonNull
    public final TextView director;
    @NonNull
    public final TextView genre;
    @NonNull
    public final View play;
    @NonNull
    public final View playas;
    @NonNull
    public final TextView fav;
    @NonNull
    public final View ivFav;
    /**
     * Two related lists are kept, a RecyclerView and a leanback VerticalGridView; this binding
     * fills neither and does not choose which one shows.
     */
    @NonNull
    public final RecyclerView relatedmobile;
    @NonNull
    public final VerticalGridView related;

    private VodMovieDetailBinding(@NonNull View root) {
        this.root = root;
        headings = root.findViewById(R.id.headings);
        seasonname = root.findViewById(R.id.seasonname);
        bottomlayout = root.findViewById(R.id.bottomlayout);
        imgBack = root.findViewById(R.id.imgBack);
        cover = root.findViewById(R.id.cover);
        name = root.findViewById(R.id.name);
        rating = root.findViewById(R.id.rating);
        plot = root.findViewById(R.id.plot);
        cast = root.findViewById(R.id.cast);
        director = root.findViewById(R.id.director);
        genre = root.findViewById(R.id.genre);
        play = root.findViewById(R.id.play);
        playas = root.findViewById(R.id.playas);
        fav = root.findViewById(R.id.fav);
        ivFav = root.findViewById(R.id.ivFav);
        relatedmobile = root.findViewById(R.id.relatedmobile);
        related = root.findViewById(R.id.related);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VodMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root element's layout attributes unapplied and attaches
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VodMovieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attach false keeps the add under the
        // attachToParent check.
        View root = inflater.inflate(R.layout.vod_movie_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VodMovieDetailBinding(root);
    }
}
