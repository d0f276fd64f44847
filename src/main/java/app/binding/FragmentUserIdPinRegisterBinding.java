/*
 * Binds the user-id and PIN registration form: id and PIN inputs, a register button and a button
 * back to login. The caller inflates through inflate, which can attach the layout to a parent. The
 * private constructor then looks up the four views once from the root. Nothing here checks the
 * entered id or PIN; that belongs to the owning code.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of fragment_user_id_pin_register (the user-id and PIN registration form). */
public final class FragmentUserIdPinRegisterBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final EditText edtRegisterId;
    @NonNull
    public final EditText edtRegisterPin;
    @NonNull
    public final TextView btnRegister;
    @NonNull
    public final TextView btnBackToLogin;

    private FragmentUserIdPinRegisterBinding(@NonNull View root) {
        this.root = root;
        edtRegisterId = root.findViewById(R.id.edtRegisterId);
        edtRegisterPin = root.findViewById(R.id.edtRegisterPin);
        btnRegister = root.findViewById(R.id.btnRegister);
        btnBackToLogin = root.findViewById(R.id.btnBackToLogin);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentUserIdPinRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_user_id_pin_register, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentUserIdPinRegisterBinding(root);
    }
}
