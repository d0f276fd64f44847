/*
 * Binds the Xstream login form: a title text, inputs for playlist name, server URL, username and
 * password, and a submit button. inflate builds the layout and optionally attaches it. The private
 * constructor resolves the six views once, and getRoot returns the tree for the host. Reading the
 * inputs, checking the URL and submitting all happen outside this class.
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

/** Binding of fragment_xstream_login (the Xstream login form). */
public final class FragmentXstreamLoginBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView txtTitleM3u;
    @NonNull
    public final EditText edtXstreamPlaylistName;
    @NonNull
    public final EditText edtXstreamUrl;
    @NonNull
    public final EditText edtXstreamUsername;
    @NonNull
    public final EditText edtXstreamPwd;
    @NonNull
    public final TextView btnXstreamSubmit;

    private FragmentXstreamLoginBinding(@NonNull View root) {
        this.root = root;
        txtTitleM3u = root.findViewById(R.id.txtTitleM3u);
        edtXstreamPlaylistName = root.findViewById(R.id.edtXstreamPlaylistName);
        edtXstreamUrl = root.findViewById(R.id.edtXstreamUrl);
        edtXstreamUsername = root.findViewById(R.id.edtXstreamUsername);
        edtXstreamPwd = root.findViewById(R.id.edtXstreamPwd);
        btnXstreamSubmit = root.findViewById(R.id.btnXstreamSubmit);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentXstreamLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned binding wraps the form root. Pass a non-null
        // parent when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_xstream_login, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentXstreamLoginBinding(root);
    }
}
