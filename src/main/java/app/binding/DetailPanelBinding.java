/*
 * Concrete binding for the detail panel, built on DetailInfoBinding. The two-argument constructor
 * has ViewDataBinding.mapBindings collect the inflated views into a nine-slot array, using the id
 * table from the static block. The array constructor then casts each slot and passes it up to
 * DetailInfoBinding. No variables or observable fields are bound, so the dirty-flag methods only
 * record whether a rebind was requested since the last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class DetailPanelBinding
extends DetailInfoBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, becomes 1 when the constructor calls invalidateAll, and drops to 0 in
     * executeBindings; hasPendingBindings treats any non-zero value as pending.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // View id -> index in the bindings array
        SparseIntArray sparseIntArray;
        // Ids fill slots 1 to 8. Slot 0 is not in this table and is read by the constructor as the
        // root layout, which is why mapBindings is asked for 9 slots.
        viewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.scroll_view, 1);
        sparseIntArray.put(R.id.image_backdrop, 2);
        sparseIntArray.put(R.id.image_poster, 3);
        sparseIntArray.put(R.id.info_container, 4);
        sparseIntArray.put(R.id.detail_genre, 5);
        sparseIntArray.put(R.id.detail_subtitle, 6);
        sparseIntArray.put(R.id.detail_title, 7);
        sparseIntArray.put(R.id.detail_description, 8);
    }

    public DetailPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewsWithIds));
    }

    public DetailPanelBinding(DataBindingComponent bindingComponent, View view, Object[] arrobject) {
        // Slots are reordered to match the superclass parameters: R.id.image_poster is slot 3 and
        // becomes posterImage, while R.id.detail_title is slot 7 and becomes titleText.
        super(bindingComponent, view, 0, (ImageView)arrobject[3], (ImageView)arrobject[2], (LinearLayout)arrobject[4], (NestedScrollView)arrobject[1], (TextView)arrobject[7], (TextView)arrobject[6], (TextView)arrobject[5], (TextView)arrobject[8]);
        this.rootLayout = (ConstraintLayout)arrobject[0];
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on the view so the library can find the binding from that view later.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty and schedules its first rebind pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is updated, so a rebind only resets the dirty flag.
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
        // requestRebind runs outside the lock and after the flag is set to 1, so the scheduled
        // pass finds the binding dirty.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }
}
