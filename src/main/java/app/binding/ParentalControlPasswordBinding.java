/*
 * Inflates the parental PIN entry page and holds its PIN input and its submit and forgot-PIN
 * views, each looked up by id once when inflate builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of the parental PIN entry page (parental_control_password). */
public final class ParentalControlPasswordBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final EditText edtPCPwd;
    @NonNull
    public final View submitButton;
    @NonNull
    public final View forgotPinButton;

    private ParentalControlPasswordBinding(@NonNull View root) {
        this.root = root;
        edtPCPwd = root.findViewById(R.id.edtPCPwd);
        submitButton = root.findViewById(R.id.submitButton);
        forgotPinButton = root.findViewById(R.id.forgotPinButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ParentalControlPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only to build the root's layout params; attach stays false
        // so that the addView below is the single place where the root joins the parent.
        View root = inflater.inflate(R.layout.parental_control_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ParentalControlPasswordBinding(root);
    }
}
