/*
 * Wraps the category picker dialog's single leanback grid, so dialog code can set its adapter and
 * focus without looking it up. inflate creates the layout and optionally attaches it to a parent.
 * The private constructor then resolves the grid from that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of the category picker dialog (dialog_content_category). */
public final class DialogContentCategoryBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final VerticalGridView vgvCategories;

    private DialogContentCategoryBinding(@NonNull View root) {
        this.root = root;
        vgvCategories = root.findViewById(R.id.vgvCategories);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogContentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is returned rather than the parent, even when attaching, because inflation uses
        // attachToRoot false and the view is added separately afterwards.
        View root = inflater.inflate(R.layout.dialog_content_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogContentCategoryBinding(root);
    }
}
