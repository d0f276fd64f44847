/*
 * Binds the login-code form: an input for the code, a login button and a VPN connect button, with
 * both buttons typed as TextViews. inflate produces the tree, and the private constructor resolves
 * the three views from it once. getRoot returns the same root for the host.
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

/** Binding of dns_code (the login-code form). */
public final class DnsCodeBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final EditText edtLoginCode;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnVPNConnect;

    private DnsCodeBinding(@NonNull View root) {
        this.root = root;
        edtLoginCode = root.findViewById(R.id.edtLoginCode);
        btnLogin = root.findViewById(R.id.btnLogin);
        btnVPNConnect = root.findViewById(R.id.btnVPNConnect);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DnsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dns_code, parent, false);
        // With attachToParent true, parent must not be null or addView throws
        // NullPointerException. Either way, the returned binding's root is the inflated layout,
        // not the parent.
        if (attachToParent) parent.addView(root);
        return new DnsCodeBinding(root);
    }
}
