/*
 * Inflates the parental PIN change page and holds its old, new and confirm inputs and its back and
 * save views, each found by id once in the private constructor. The binding compares nothing;
 * reading and checking the three inputs is up to whoever uses it.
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

/** Binding of the parental PIN change page (parental_control_change_password). */
public final class ParentalControlChangePasswordBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final EditText edtOldPwd;
    @NonNull
    public final EditText edtNewPwd;
    @NonNull
    public final EditText edtConfirmNewPwd;
    @NonNull
    public final View btnBack;
    @NonNull
    public final View btnSave;

    private ParentalControlChangePasswordBinding(@NonNull View root) {
        this.root = root;
        edtOldPwd = root.findViewById(R.id.edtOldPwd);
        edtNewPwd = root.findViewById(R.id.edtNewPwd);
        edtConfirmNewPwd = root.findViewById(R.id.edtConfirmNewPwd);
        btnBack = root.findViewById(R.id.btnBack);
        btnSave = root.findViewById(R.id.btnSave);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ParentalControlChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build the root's layout params
        // from it; the root is then added to the parent only if attachToParent is true.
        View root = inflater.inflate(R.layout.parental_control_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ParentalControlChangePasswordBinding(root);
    }
}
