/*
 * Binds a login form with paired labels and inputs for a playlist name, a username and a password,
 * plus a drop-down, a submit button and a change-code button. inflate builds the tree and
 * optionally adds it to a parent. The private constructor resolves all ten views from the root
 * once, and getRoot returns that root. Reading and validating the inputs is left to the code that
 * owns this binding.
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

/** Binding of fragment_dns_code_login (the code-and-credentials login form). */
public final class FragmentDnsCodeLoginBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView txtDnsCodeLogin;
    @NonNull
    public final TextView txtDnsCodeLoginPlaylistName;
    @NonNull
    public final EditText edtDnsCodeLoginPlaylistName;
    @NonNull
    public final TextView txtDnsCodeLoginUsername;
    @NonNull
    public final EditText edtDnsCodeLoginUsername;
    @NonNull
    public final TextView txtDnsCodeLoginPwd;
    @NonNull
    public final EditText edtDnsCodeLoginPwd;
    /**
     * dnsDropDown is a TextView, not a Spinner, so any list of choices it opens must be supplied
     * by code outside this binding.
     */
    @NonNull
    public final TextView dnsDropDown;
    @NonNull
    public final TextView btnDnsCodeLoginSubmit;
    @NonNull
    public final TextView btnDnsCodeLoginChangeCode;

    private FragmentDnsCodeLoginBinding(@NonNull View root) {
        this.root = root;
        txtDnsCodeLogin = root.findViewById(R.id.txtDnsCodeLogin);
        txtDnsCodeLoginPlaylistName = root.findViewById(R.id.txtDnsCodeLoginPlaylistName);
        edtDnsCodeLoginPlaylistName = root.findViewById(R.id.edtDnsCodeLoginPlaylistName);
        txtDnsCodeLoginUsername = root.findViewById(R.id.txtDnsCodeLoginUsername);
        edtDnsCodeLoginUsername = root.findViewById(R.id.edtDnsCodeLoginUsername);
        txtDnsCodeLoginPwd = root.findViewById(R.id.txtDnsCodeLoginPwd);
        edtDnsCodeLoginPwd = root.findViewById(R.id.edtDnsCodeLoginPwd);
        dnsDropDown = root.findViewById(R.id.dnsDropDown);
        btnDnsCodeLoginSubmit = root.findViewById(R.id.btnDnsCodeLoginSubmit);
        btnDnsCodeLoginChangeCode = root.findViewById(R.id.btnDnsCodeLoginChangeCode);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDnsCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dns_code_login, parent, false);
        // The layout root is returned, never the parent; parent must be non-null when
        // attachToParent is true.
        if (attachToParent) parent.addView(root);
        return new FragmentDnsCodeLoginBinding(root);
    }
}
