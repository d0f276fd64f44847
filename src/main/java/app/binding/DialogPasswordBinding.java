/*
 * Gives a password prompt dialog typed access to its input field and its confirm and cancel
 * buttons, extending the shared LayoutBinding base.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the dialog_password layout. */
public class DialogPasswordBinding extends LayoutBinding {
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;

    /**
     * The caller passes a root that is already inflated; the three fields are looked up from it
     * right after the superclass constructor returns.
     */
    public DialogPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        passwordInput = root.findViewById(R.id.passwordInput);
        confirmButton = root.findViewById(R.id.confirmButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
