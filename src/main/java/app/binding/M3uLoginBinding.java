/*
 * Inflates the M3U login form and holds its title, its playlist name, playlist URL and EPG URL
 * inputs and its submit view, each found by id once when the binding is built. The constructor is
 * private, so inflate is the only way to create the binding.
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

/** Binding of m3u_login (the M3U login form). */
public final class M3uLoginBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView txtTitleM3u;
    @NonNull
    public final EditText edtPlayListName;
    @NonNull
    public final EditText edtPlaylistUrl;
    @NonNull
    public final EditText edtEpgUrl;
    @NonNull
    public final TextView btnAddPlaylistSubmit;

    private M3uLoginBinding(@NonNull View root) {
        this.root = root;
        txtTitleM3u = root.findViewById(R.id.txtTitleM3u);
        edtPlayListName = root.findViewById(R.id.edtPlayListName);
        edtPlaylistUrl = root.findViewById(R.id.edtPlaylistUrl);
        edtEpgUrl = root.findViewById(R.id.edtEpgUrl);
        btnAddPlaylistSubmit = root.findViewById(R.id.btnAddPlaylistSubmit);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static M3uLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it;
        // false keeps the inflater from attaching, and the next line attaches the root only when
        // asked.
        View root = inflater.inflate(R.layout.m3u_login, parent, false);
        if (attachToParent) parent.addView(root);
        return new M3uLoginBinding(root);
    }
}
