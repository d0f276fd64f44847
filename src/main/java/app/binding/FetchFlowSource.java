/*
 * Binds a registration form: first and last name, email, a password and its confirmation, a submit
 * button and a button leading to the app login. inflate builds the layout, optionally attaches it,
 * and the private constructor resolves all seven views once. Nothing here validates input, so
 * comparing passwordInput with confirmPasswordInput is left to the caller.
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

/** Binding of fragment_register (the cloud account's registration form). */
public final class FetchFlowSource implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final EditText firstNameInput;
    @NonNull
    public final EditText lastNameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText confirmPasswordInput;
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final TextView btnAppLogin;

    private FetchFlowSource(@NonNull View root) {
        this.root = root;
        firstNameInput = root.findViewById(R.id.firstNameInput);
        lastNameInput = root.findViewById(R.id.lastNameInput);
        emailInput = root.findViewById(R.id.emailInput);
        passwordInput = root.findViewById(R.id.passwordInput);
        confirmPasswordInput = root.findViewById(R.id.confirmPasswordInput);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        btnAppLogin = root.findViewById(R.id.btnAppLogin);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FetchFlowSource inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned root is the form itself. A true attachToParent
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) parent.addView(root);
        return new FetchFlowSource(root);
    }
}
