/*
 * Holds the PIN input and the submit and cancel buttons of an inflated parental PIN dialog, each
 * looked up by id once after the base constructor has tagged the root with this binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the dialog_parental_pin layout. */
public class PinDialogBinding extends LayoutBinding {
    @NonNull
    public final EditText edtPCPwd;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button btnCancel;

    public PinDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        edtPCPwd = root.findViewById(R.id.edtPCPwd);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        btnCancel = root.findViewById(R.id.btnCancel);
    }
}
