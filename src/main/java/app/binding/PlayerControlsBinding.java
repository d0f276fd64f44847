/*
 * Concrete data binding for the player controls, built on ComponentBinding. The two-argument
 * constructor has ViewDataBinding.mapBindings gather the inflated views into a 19-slot array,
 * using the id table from the static block. The array constructor casts each slot and hands it to
 * ComponentBinding, wrapping the header slot in an IncludedLayoutBinding instead of passing a
 * plain view. No variables or observable fields are bound, so the dirty flag only records whether
 * a rebind was requested since the last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.BluePlayerView;

import com.example.purpleiptv.R;
import com.alletec.player.presentation.customviews.views.ImageTextButtonConstraintVertical;
import com.alletec.player.presentation.customviews.views.ImageTextButtonVertical;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class PlayerControlsBinding
extends ComponentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, becomes 1 when the constructor calls invalidateAll, and drops to 0 after
     * executeBindings; any non-zero value counts as pending.
     */
    public long mDirtyFlags = -1L;

    static {
        // View id -> index in the bindings array
        SparseIntArray sparseIntArray;
        // Ids map to slots 1 to 18. Slot 0 is not in the table and is read as the root
        // ConstraintLayout, giving 19 slots in all.
        viewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.player_header, 1);
        sparseIntArray.put(R.id.options_container, 2);
        sparseIntArray.put(R.id.option_row_first, 3);
        sparseIntArray.put(R.id.option_icon_first, 4);
        sparseIntArray.put(R.id.option_row_second, 5);
        sparseIntArray.put(R.id.option_icon_second, 6);
        sparseIntArray.put(R.id.option_row_third, 7);
        sparseIntArray.put(R.id.option_icon_third, 8);
        sparseIntArray.put(R.id.option_row_fourth, 9);
        sparseIntArray.put(R.id.option_icon_fourth, 10);
        sparseIntArray.put(R.id.buttons_container, 11);
        sparseIntArray.put(R.id.button_first, 12);
        sparseIntArray.put(R.id.button_second, 13);
        sparseIntArray.put(R.id.button_third, 14);
        sparseIntArray.put(R.id.button_fourth, 15);
        sparseIntArray.put(R.id.button_fifth, 16);
        sparseIntArray.put(R.id.button_sixth, 17);
        sparseIntArray.put(R.id.player_view, 18);
    }

    public PlayerControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // includedLayouts is null, so the header is collected by its id like any other view and is
        // turned into a binding later, in the array constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, includedLayouts, viewsWithIds));
    }

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View view, Object[] arrobject) {
        // Slots are passed in ComponentBinding's parameter order, not in id order: slot 18
        // (player_view) goes first as the BluePlayerView. Slot 14 (button_third) is the one cast
        // to ImageTextButtonConstraintVertical, while the other five buttons are cast to
        // ImageTextButtonVertical. A null header slot yields a null header binding rather than a
        // bind call on null.
        super(bindingComponent, view, 0, (BluePlayerView)arrobject[18], (ImageTextButtonConstraintVertical)arrobject[14], (ImageTextButtonVertical)arrobject[15], (ImageTextButtonVertical)arrobject[13], (ImageTextButtonVertical)arrobject[16], (ImageTextButtonVertical)arrobject[12], (ImageTextButtonVertical)arrobject[17], (ConstraintLayout)arrobject[0], (AppCompatImageView)arrobject[4], (AppCompatImageView)arrobject[10], (AppCompatImageView)arrobject[6], (AppCompatImageView)arrobject[8], arrobject[1] != null ? IncludedLayoutBinding.bind((View)arrobject[1]) : null, (LinearLayout)arrobject[11], (LinearLayout)arrobject[3], (LinearLayout)arrobject[9], (LinearLayout)arrobject[5], (LinearLayout)arrobject[7], (LinearLayout)arrobject[2]);
        // rootLayout comes from ComponentBinding. Its tag is cleared after mapping, and setRootTag
        // stores this binding on the root view so the library can find the binding from that view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views are updated here; a rebind only clears the dirty flag.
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
        // requestRebind runs after the lock is released and after the flag is set to 1, so the
        // scheduled pass finds the binding dirty.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Reports every variable id as handled without storing it.
        return true;
    }
}
