/*
 * Binds the user-id and PIN login form: two inputs plus login, switch and cancel buttons, with all
 * three buttons typed as TextViews. inflate builds the layout, and the private constructor
 * resolves the five views once from the root. getRoot returns that root for the host.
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

/** Binding of fragment_user_id_pin_login (the user-id and PIN login form). */
public final class FragmentUserIdPinLoginBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final EditText edtLoginId;
    @NonNull
    public final EditText edtLoginPwd;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnSwitch;
    @NonNull
    public final TextView btnCancel;

    private FragmentUserIdPinLoginBinding(@NonNull View root) {
        this.root = root;
        edtLoginId = root.findViewById(R.id.edtLoginId);
        edtLoginPwd = root.findViewById(R.id.edtLoginPwd);
        btnLogin = root.findViewById(R.id.btnLogin);
        btnSwitch = root.findViewById(R.id.btnSwitch);
        btnCancel = root.findViewById(R.id.btnCancel);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentUserIdPinLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_id_pin_login, parent, false);
        // addView runs only when asked and needs a non-null parent; the binding always wraps the
        // inflated layout root.
        if (attachToParent) parent.addView(root);
        return new FragmentUserIdPinLoginBinding(root);
    }
}
