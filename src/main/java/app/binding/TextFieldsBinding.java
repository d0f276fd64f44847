/*
 * Concrete data binding built on ListItemTextBinding. The two-argument constructor asks
 * ViewDataBinding.mapBindings to collect views into a ten-slot array, using the id table from the
 * static block. The array constructor casts the slots into the superclass's text views and divider
 * and keeps slot 0 as its own root layout. Nothing is bound to the views, so the dirty-flag
 * methods only record whether a rebind was requested since the last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class TextFieldsBinding
extends ListItemTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, is set to 1 by the constructor's invalidateAll, and is cleared to 0 by
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // View id -> index in the bindings array
        SparseIntArray sparseIntArray;
        // Ids fill slots 1 to 9. Slot 0 is outside the table and is taken as the root, so
        // mapBindings is asked for 10 slots.
        viewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.divider, 1);
        sparseIntArray.put(R.id.text_badge, 2);
        sparseIntArray.put(R.id.text_detail, 3);
        sparseIntArray.put(R.id.text_value, 4);
        sparseIntArray.put(R.id.text_hint, 5);
        sparseIntArray.put(R.id.text_caption, 6);
        sparseIntArray.put(R.id.text_title, 7);
        sparseIntArray.put(R.id.text_subtitle, 8);
        sparseIntArray.put(R.id.text_footer, 9);
    }

    public TextFieldsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewsWithIds));
    }

    public TextFieldsBinding(DataBindingComponent bindingComponent, View view, Object[] arrobject) {
        // Slots are reordered to fit the superclass parameters: text_title (slot 7) becomes
        // titleText, text_subtitle (slot 8) becomes subtitleText, text_badge (slot 2) becomes
        // badgeText, and divider (slot 1) becomes the divider view.
        super(bindingComponent, view, 0, (TextView)arrobject[7], (TextView)arrobject[8], (TextView)arrobject[4], (TextView)arrobject[3], (TextView)arrobject[6], (TextView)arrobject[5], (TextView)arrobject[9], (TextView)arrobject[2], (View)arrobject[1]);
        this.rootLayout = (ConstraintLayout)arrobject[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views are updated, so a rebind just clears the flag.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set to 1 before the rebind request, outside the lock, so the scheduled pass
        // sees pending work.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }
}
