/*
 * Binding for a dialog layout that collects the layout's views into a five-slot array. It hands
 * slots 1 to 4 to DialogButtonsBinding and keeps slot 0 as frameContainer. A single dirty flag
 * tracks whether a rebind is pending. The constructor ends by calling invalidateAll, which sets
 * the flag and requests a rebind, and executeBindings clears it. onFieldChange returns false and
 * executeBindings touches no view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

public class DialogFrameBinding extends DialogButtonsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    // Maps each view id to its slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogTitleText, 1);
        sViewsWithIds.put(R.id.dialogMessageText, 2);
        sViewsWithIds.put(R.id.dialogConfirmButton, 3);
        sViewsWithIds.put(R.id.dialogCancelButton, 4);
    }
    @NonNull
    public final android.widget.FrameLayout frameContainer;

    /**
     * Starts at -1 (all bits set); invalidateAll narrows it to 1 and executeBindings clears it to
     * 0, and any nonzero value counts as pending.
     */
    public long mDirtyFlags = -1L;

    public DialogFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills an array of 5 slots; ids in sViewsWithIds go to slots 1 to 4, and slot
        // 0, which the map does not cover, becomes frameContainer.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes,
                sViewsWithIds));
    }

    public DialogFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order. For
        // example, dialogCancelButton in slot 4 arrives as cancelButton and ends up in
        // txtDialogBtn2, while dialogTitleText in slot 1 ends up in txtDialogMsg.
        super(bindingComponent, root, 0
                , (android.widget.Button)bindings[4]
                , (android.widget.Button)bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView)bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView)bindings[1]
        );
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        // Clears frameContainer's tag once the slot is filled; setRootTag then registers this
        // binding on the root view.
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only inside synchronized(this) blocks, here and in
        // hasPendingBindings and executeBindings.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
