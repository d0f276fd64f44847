/*
 * Holds the two text inputs and the submit and cancel buttons of an inflated dialog view, each
 * found by id once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the input_dialog layout. */
public class InputDialogBinding extends LayoutBinding {
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button cancelButton;

    public InputDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The base constructor runs first and tags the root with this binding; the layout has no
        // variables, so these four lookups are all the state the binding keeps.
        super(bindingComponent, root);
        firstInput = root.findViewById(R.id.firstInput);
        secondInput = root.findViewById(R.id.secondInput);
        submitButton = root.findViewById(R.id.submitButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
