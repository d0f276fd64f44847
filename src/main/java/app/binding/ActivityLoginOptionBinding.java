/*
 * Gives typed access to the seven login-method buttons of activity_login_option, each looked up
 * once by id when the layout is inflated. The constructor is private, so inflate is the only way
 * to get an instance. getRoot returns the view to put on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of activity_login_option (the choice of login methods). */
public final class ActivityLoginOptionBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView btnM3u;
    @NonNull
    public final TextView btnXstream;
    @NonNull
    public final TextView btnUserIdPin;
    @NonNull
    public final TextView btnQrCode;
    @NonNull
    public final TextView btnDnsCode;
    @NonNull
    public final TextView btnActivateDevice;
    @NonNull
    public final TextView btnMacKey;

    private ActivityLoginOptionBinding(@NonNull View root) {
        // Each id below must be present in activity_login_option for its field to be set.
        this.root = root;
        btnM3u = root.findViewById(R.id.btnM3u);
        btnXstream = root.findViewById(R.id.btnXstream);
        btnUserIdPin = root.findViewById(R.id.btnUserIdPin);
        btnQrCode = root.findViewById(R.id.btnQrCode);
        btnDnsCode = root.findViewById(R.id.btnDnsCode);
        btnActivateDevice = root.findViewById(R.id.btnActivateDevice);
        btnMacKey = root.findViewById(R.id.btnMacKey);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLoginOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes are dropped until the caller
        // adds it to a container.
        return new ActivityLoginOptionBinding(inflater.inflate(R.layout.activity_login_option, null, false));
    }
}
