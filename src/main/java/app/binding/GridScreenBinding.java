/*
 * View binding for the grid_screen layout. inflateWithGroup inflates the layout and may attach it,
 * then bind resolves seven required children of the root and wraps them with the root. The seven
 * are a progress bar, three text views and three vertical grids. Lookups run in a fixed order and
 * stop at the first absent id, which is reported in a NullPointerException. getRoot exposes the
 * root ConstraintLayout to meet the ViewBinding contract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import com.example.purpleiptv.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridScreenBinding implements ViewBinding {
    @NonNull
    public final VerticalGridView vgvPCLiveTv;
    @NonNull
    public final VerticalGridView vgvPCMovie;
    @NonNull
    public final VerticalGridView vgvPCSeries;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ProgressBar progressBarPlayer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView headerText;

    /**
     * Argument order follows bind: first_grid becomes vgvPCLiveTv, second_grid vgvPCMovie and
     * third_grid vgvPCSeries, while loading_bar becomes progressBarPlayer and header_text becomes
     * headerText.
     */
    public GridScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull VerticalGridView verticalGridView, @NonNull VerticalGridView verticalGridView2, @NonNull VerticalGridView verticalGridView3) {
        this.rootLayout = constraintLayout;
        this.progressBarPlayer = progressBar;
        this.headerText = textView;
        this.countText = textView2;
        this.emptyText = textView3;
        this.vgvPCLiveTv = verticalGridView;
        this.vgvPCMovie = verticalGridView2;
        this.vgvPCSeries = verticalGridView3;
    }

    @NonNull
    public static GridScreenBinding bind(@NonNull View view) {
        // n is updated before each lookup, so when one fails it still holds the id that was not
        // found.
        int n = R.id.loading_bar;
        // findChildViewById searches the root's children and returns null when none has the id;
        // the root itself is never matched.
        Object object = ViewBindings.findChildViewById(view, n);
        if (object != null) {
            ProgressBar progressBar = (ProgressBar)object;
            n = R.id.header_text;
            object = ViewBindings.findChildViewById(view, n);
            if (object != null) {
                TextView textView = (TextView)object;
                n = R.id.count_text;
                object = ViewBindings.findChildViewById(view, n);
                if (object != null) {
                    TextView textView2 = (TextView)object;
                    n = R.id.empty_text;
                    object = ViewBindings.findChildViewById(view, n);
                    if (object != null) {
                        TextView textView3 = (TextView)object;
                        n = R.id.first_grid;
                        object = ViewBindings.findChildViewById(view, n);
                        if (object != null) {
                            VerticalGridView verticalGridView = (VerticalGridView)object;
                            n = R.id.second_grid;
                            object = ViewBindings.findChildViewById(view, n);
                            if (object != null) {
                                VerticalGridView verticalGridView2 = (VerticalGridView)object;
                                n = R.id.third_grid;
                                object = ViewBindings.findChildViewById(view, n);
                                if (object != null) {
                                    // The root is cast only here, after every child was found, so
                                    // a root that is not a ConstraintLayout throws
                                    // ClassCastException only when all seven lookups succeeded.
                                    return new GridScreenBinding((ConstraintLayout)view, progressBar, textView, textView2, textView3, verticalGridView, verticalGridView2, (VerticalGridView)object);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: loading_bar and header_text exist but count_text does not; n is
        // R.id.count_text, the message names it, and the remaining grids are never searched.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static GridScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return GridScreenBinding.inflateWithGroup(layoutInflater, null, false);
    }

    @NonNull
    public static GridScreenBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // The parent is passed so the root takes its LayoutParams, but the root is not attached;
        // it is added by hand only when bl is true, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.grid_screen, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return GridScreenBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
