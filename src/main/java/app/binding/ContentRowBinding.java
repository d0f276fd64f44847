package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;

import com.example.purpleiptv.R;

import nullness.MaybeNull;
import nullness.NeverNull;
import views.BindingRoot;
import views.ChildViewFinder;

/**
 * Binding over content_row. The required children are located by id, and there are no data-binding
 * variables.
 */
public final class ContentRowBinding implements BindingRoot {
    @NeverNull
    public final HorizontalGridView rowGrid;
    @NeverNull
    public final ConstraintLayout rowLayout;
    @NeverNull
    public final AppCompatTextView rowTitle;
    @NeverNull
    public final ConstraintLayout rootLayout;

    public ContentRowBinding(@NeverNull ConstraintLayout constraintLayout, @NeverNull ConstraintLayout constraintLayout2, @NeverNull HorizontalGridView horizontalGridView, @NeverNull AppCompatTextView appCompatTextView) {
        this.rootLayout = constraintLayout;
        this.rowGrid = horizontalGridView;
        this.rowLayout = constraintLayout2;
        this.rowTitle = appCompatTextView;
    }

    @NeverNull
    public static ContentRowBinding bind(@NeverNull View view) {
        // The root must itself be a ConstraintLayout, or this cast throws ClassCastException. The
        // same object serves as both rootLayout and rowLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        int n = R.id.row_grid;
        // n always holds the id currently being searched, so a failure reports the id that was
        // missing.
        HorizontalGridView horizontalGridView = (HorizontalGridView)ChildViewFinder.findChildViewById(view, n);
        if (horizontalGridView != null) {
            n = R.id.row_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView)ChildViewFinder.findChildViewById(view, n);
            if (appCompatTextView != null) {
                return new ContentRowBinding(constraintLayout, constraintLayout, horizontalGridView, appCompatTextView);
            }
        }
        // Reached only when a required child is absent. For example, if row_grid is found but
        // row_title is not, the message names row_title.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NeverNull
    public static ContentRowBinding inflate(@NeverNull LayoutInflater layoutInflater) {
        return ContentRowBinding.inflateWithGroup(layoutInflater, null, false);
    }

    @NeverNull
    public static ContentRowBinding inflateWithGroup(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean bl) {
        // Inflates with attachToRoot false and adds the view by hand, so the returned root is the
        // row, not the parent. bl true with a null viewGroup throws NullPointerException.
        View view = layoutInflater.inflate(R.layout.content_row, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ContentRowBinding.bind(view);
    }

    @Override
    @NeverNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
