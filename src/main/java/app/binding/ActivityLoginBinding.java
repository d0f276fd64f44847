/*
 * Holds the login screen's root and two of its views, each found once by id. Instances come only
 * from inflate, since the constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of activity_login (the login screen: the frame of its login form and the legal text). */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View fragmentLoginFrame;
    @NonNull
    public final TextView txtLegalMsg;

    private ActivityLoginBinding(@NonNull View root) {
        this.root = root;
        fragmentLoginFrame = root.findViewById(R.id.fragment_login_frame);
        txtLegalMsg = root.findViewById(R.id.txtLegalMsg);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied, and the caller must
        // attach the returned root itself.
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }
}
