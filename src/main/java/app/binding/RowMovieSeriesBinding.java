/*
 * Inflates one grid cell and holds its ConstraintLayout container, its image, its name text and a
 * plain View, each found by id once in the private constructor. Each cell gets its own binding
 * from inflate, so the views it holds belong to that cell only.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of one poster of the content grids (row_movie_series). */
public final class RowMovieSeriesBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final ConstraintLayout clRowMovieSeries;
    @NonNull
    public final ImageView imgMovie;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final View viewGuideLine;

    private RowMovieSeriesBinding(@NonNull View root) {
        this.root = root;
        clRowMovieSeries = root.findViewById(R.id.clRowMovieSeries);
        imgMovie = root.findViewById(R.id.imgMovie);
        txtName = root.findViewById(R.id.txtName);
        viewGuideLine = root.findViewById(R.id.viewGuideLine);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RowMovieSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so that the cell's width and height attributes become layout params
        // generated by that parent; attaching stays false because the caller decides it through
        // attachToParent.
        View root = inflater.inflate(R.layout.row_movie_series, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RowMovieSeriesBinding(root);
    }
}
