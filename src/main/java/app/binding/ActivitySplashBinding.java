/*
 * Gives splash screen code typed handles on the intro video, the logo and splash images, the
 * agreement controls, the legal and privacy texts, the exit button and the loader. inflate creates
 * the tree with no parent and passes it to the private constructor, which looks each view up once
 * by id. getRoot returns that same tree for display. Because there is no parent, the root's
 * layout_ attributes are not applied against a container, and this is the only entry point for
 * building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of activity_splash (the splash: intro video, branding, the first run's agreement and the loader). */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final View root;
    /**
     * Typed as a plain View, which is enough for toggling visibility; the agreement's checkbox and
     * accept button have their own fields below.
     */
    @NonNull
    public final View grpIAgree;
    @NonNull
    public final View splashLoader;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final View logoContainer;
    @NonNull
    public final TextView btnExit;
    @NonNull
    public final View contentArea;
    @NonNull
    public final TextView txtHeaderLayoutTitle;
    @NonNull
    public final CheckBox chkAgree;
    @NonNull
    public final TextView btnAccept;
    @NonNull
    public final TextView txtPrivacy;
    @NonNull
    public final TextView txtTerms;
    @NonNull
    public final TextView txtLegalMsg;
    @NonNull
    public final TextView lblAgree;
    @NonNull
    public final TextView txtVpnConnectMsg;
    @NonNull
    public final ImageView imgAppLogo;
    @NonNull
    public final ImageView imgSplash;

    /**
     * All sixteen lookups run against the single root, so the fields refer to views of the same
     * inflation. A view of another widget type under one of these ids throws ClassCastException
     * here.
     */
    private ActivitySplashBinding(@NonNull View root) {
        this.root = root;
        grpIAgree = root.findViewById(R.id.grpIAgree);
        splashLoader = root.findViewById(R.id.splashLoader);
        videoView = root.findViewById(R.id.videoView);
        logoContainer = root.findViewById(R.id.logoContainer);
        btnExit = root.findViewById(R.id.btnExit);
        contentArea = root.findViewById(R.id.contentArea);
        txtHeaderLayoutTitle = root.findViewById(R.id.txtHeaderLayoutTitle);
        chkAgree = root.findViewById(R.id.chkAgree);
        btnAccept = root.findViewById(R.id.btnAccept);
        txtPrivacy = root.findViewById(R.id.txtPrivacy);
        txtTerms = root.findViewById(R.id.txtTerms);
        txtLegalMsg = root.findViewById(R.id.txtLegalMsg);
        lblAgree = root.findViewById(R.id.lblAgree);
        txtVpnConnectMsg = root.findViewById(R.id.txtVpnConnectMsg);
        imgAppLogo = root.findViewById(R.id.imgAppLogo);
        imgSplash = root.findViewById(R.id.imgSplash);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}
