/*
 * Binding for the player screen. It maps 24 ids to slots 1 to 24 of a 25-slot array, casts each
 * slot to its view type and passes them to PlayerBindingBase. Slot 0, which the id map leaves out,
 * is passed as a ConstraintLayout. Slot 1 holds an included layout, wrapped with
 * IncludedLayoutBinding.bind when present. A dirty flag, read and written under
 * synchronized(this), tracks a pending rebind. The constructor ends with invalidateAll, and
 * executeBindings only clears the flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

public class PlayerControlsBinding2 extends PlayerBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    // Maps each view id to its slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // playerInfoInclude's slot 1 is not passed on as a raw view; the constructor wraps it with
        // IncludedLayoutBinding.bind.
        sViewsWithIds.put(R.id.playerInfoInclude, 1);
        sViewsWithIds.put(R.id.topBarLayout, 2);
        sViewsWithIds.put(R.id.firstItemBackground, 3);
        sViewsWithIds.put(R.id.firstItemCard, 4);
        sViewsWithIds.put(R.id.firstItemImage, 5);
        sViewsWithIds.put(R.id.secondItemBackground, 6);
        sViewsWithIds.put(R.id.secondItemCard, 7);
        sViewsWithIds.put(R.id.secondItemImage, 8);
        sViewsWithIds.put(R.id.thirdItemBackground, 9);
        sViewsWithIds.put(R.id.thirdItemCard, 10);
        sViewsWithIds.put(R.id.thirdItemImage, 11);
        sViewsWithIds.put(R.id.firstLabelText, 12);
        sViewsWithIds.put(R.id.fourthItemBackground, 13);
        sViewsWithIds.put(R.id.fourthItemCard, 14);
        sViewsWithIds.put(R.id.fourthItemImage, 15);
        sViewsWithIds.put(R.id.secondLabelText, 16);
        sViewsWithIds.put(R.id.buttonBarLayout, 17);
        sViewsWithIds.put(R.id.firstActionButton, 18);
        sViewsWithIds.put(R.id.secondActionButton, 19);
        sViewsWithIds.put(R.id.thirdActionButton, 20);
        sViewsWithIds.put(R.id.fourthActionButton, 21);
        sViewsWithIds.put(R.id.fifthActionButton, 22);
        sViewsWithIds.put(R.id.sixthActionButton, 23);
        // playerView takes the highest slot, 24, so the array built by mapBindings needs 25
        // entries.
        sViewsWithIds.put(R.id.playerView, 24);
    }

    /**
     * The initial -1 is nonzero, so the binding counts as pending even before invalidateAll sets
     * the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public PlayerControlsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The size 25 must stay one more than the largest slot in sViewsWithIds; a slot of 25 or
        // more would not fit the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes,
                sViewsWithIds));
    }

    public PlayerControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PlayerBindingBase's parameter order, not slot order. For example, the
        // first argument is slot 24 (playerView), and the second is slot 20 (thirdActionButton),
        // cast to ImageTextButtonConstraintVertical while the other action buttons are
        // ImageTextButtonVertical. When slot 1 is null, the included binding is passed as null.
        super(bindingComponent, root, 0
                , (com.evlador.ads.vsdk.BluePlayerView)bindings[24]
                , (com.alletec.player.presentation.customviews.views.ImageTextButtonConstraintVertical)bindings[20]
                , (com.alletec.player.presentation.customviews.views.ImageTextButtonVertical)bindings[21]
                , (com.alletec.player.presentation.customviews.views.ImageTextButtonVertical)bindings[19]
                , (com.alletec.player.presentation.customviews.views.ImageTextButtonVertical)bindings[22]
                , (com.alletec.player.presentation.customviews.views.ImageTextButtonVertical)bindings[18]
                , (com.alletec.player.presentation.customviews.views.ImageTextButtonVertical)bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView)bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView)bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView)bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView)bindings[11]
                , (bindings[1] != null) ? IncludedLayoutBinding.bind((android.view.View) bindings[1]) : null
                , (android.widget.LinearLayout)bindings[17]
                , (android.view.View)bindings[3]
                , (android.view.View)bindings[13]
                , (com.alletec.player.presentation.customviews.SkyRoundCornerLayout)bindings[4]
                , (com.alletec.player.presentation.customviews.SkyRoundCornerLayout)bindings[14]
                , (com.alletec.player.presentation.customviews.SkyRoundCornerLayout)bindings[7]
                , (com.alletec.player.presentation.customviews.SkyRoundCornerLayout)bindings[10]
                , (android.view.View)bindings[6]
                , (android.view.View)bindings[9]
                , (android.widget.LinearLayout)bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView)bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView)bindings[12]
        );
        // layoutMain comes from PlayerBindingBase; its tag is cleared before setRootTag registers
        // this binding on root.
        this.layoutMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Does no view work; clearing the flag makes hasPendingBindings return false until the next
     * invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
