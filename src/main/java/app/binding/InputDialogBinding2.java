/*
 * Exposes the single text input and the submit and cancel buttons of an inflated dialog view; each
 * is looked up by id once, after the base constructor has tagged the root with this binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the dialog_input layout. */
public class InputDialogBinding2 extends LayoutBinding {
    @NonNull
    public final EditText edtInput;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button btnCancel;

    public InputDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        edtInput = root.findViewById(R.id.edtInput);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        btnCancel = root.findViewById(R.id.btnCancel);
    }
}
