/*
 * Ties the content_row layout to typed fields. inflateWithGroup inflates the layout and may attach
 * it, then hands the root to bind. bind looks up the row grid and the title label and throws at
 * the first one it cannot find. The root view fills both rowLayout and rootLayout, and getRoot
 * returns it to meet the ViewBinding contract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;

import com.example.purpleiptv.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentRowBinding implements ViewBinding {
    @NonNull
    public final HorizontalGridView rowGrid;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final AppCompatTextView rowTitle;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The first argument becomes the view returned by getRoot; bind passes the same
     * ConstraintLayout as the second argument too, so rowLayout and rootLayout refer to one view.
     */
    public ContentRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull HorizontalGridView horizontalGridView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootLayout = constraintLayout;
        this.rowGrid = horizontalGridView;
        this.rowLayout = constraintLayout2;
        this.rowTitle = appCompatTextView;
    }

    @NonNull
    public static ContentRowBinding bind(@NonNull View view) {
        // The cast comes before any child lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any view is searched for.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        // n holds the id of the lookup in progress, so after a failed search it still names the
        // view that was not found.
        int n = R.id.row_grid;
        HorizontalGridView horizontalGridView = (HorizontalGridView)ViewBindings.findChildViewById(view, n);
        if (horizontalGridView != null) {
            n = R.id.row_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
            if (appCompatTextView != null) {
                return new ContentRowBinding(constraintLayout, constraintLayout, horizontalGridView, appCompatTextView);
            }
        }
        // Example: row_grid is found but row_title is not; n was just set to R.id.row_title, so
        // the exception message carries that id's full resource name. Lookups stop at the first
        // miss.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ContentRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ContentRowBinding.inflateWithGroup(layoutInflater, null, false);
    }

    @NonNull
    public static ContentRowBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Passing the parent lets the root take LayoutParams from it, but attachToRoot is false;
        // the view is added by hand only when bl is true, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.content_row, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ContentRowBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
