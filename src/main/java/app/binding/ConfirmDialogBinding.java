/*
 * Adds typed references to a confirmation dialog's message, note and two buttons on top of the
 * shared LayoutBinding base.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the dialog_confirm layout. */
public class ConfirmDialogBinding extends LayoutBinding {
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtNote;
    @NonNull
    public final Button btnPositive;
    @NonNull
    public final Button btnNegative;

    /**
     * There is no inflate method, so the caller supplies an already inflated root. The four
     * lookups run after the superclass constructor returns, so these fields are still unassigned
     * while that constructor runs.
     */
    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        txtMessage = root.findViewById(R.id.txtMessage);
        txtNote = root.findViewById(R.id.txtNote);
        btnPositive = root.findViewById(R.id.btnPositive);
        btnNegative = root.findViewById(R.id.btnNegative);
    }
}
