/*
 * Inflates the profile dialog and holds four text views (tvApplicationName, tvUser, expiryDateTV,
 * maxConnectionsTV), each found by id once in the private constructor; the binding sets no text
 * and leaves that to whoever holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of the profile_dialog layout. */
public final class ProfileDialogBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView tvApplicationName;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final TextView expiryDateTV;
    @NonNull
    public final TextView maxConnectionsTV;

    private ProfileDialogBinding(@NonNull View root) {
        this.root = root;
        tvApplicationName = root.findViewById(R.id.tvApplicationName);
        tvUser = root.findViewById(R.id.tvUser);
        expiryDateTV = root.findViewById(R.id.expiryDateTV);
        maxConnectionsTV = root.findViewById(R.id.maxConnectionsTV);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false, so the inflater only borrows the parent to build layout params; when
        // attachToParent is true, the root is added in the next step instead.
        View root = inflater.inflate(R.layout.profile_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ProfileDialogBinding(root);
    }
}
