/*
 * Inflates the other-settings page and holds two container views, two ImageViews and two
 * TextViews, each found by id once in the private constructor. inflate is the only way to create
 * the binding, and it attaches the root to the parent only when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of the other settings page (other_setting). */
public final class OtherSettingBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View layoutPressOkToPlay;
    @NonNull
    public final ImageView radioEnableDisable;
    @NonNull
    public final TextView txtEnableDisable;
    @NonNull
    public final View layoutEnableBoot;
    @NonNull
    public final ImageView radioEnableBoot;
    @NonNull
    public final TextView txtEnableBoot;

    private OtherSettingBinding(@NonNull View root) {
        this.root = root;
        layoutPressOkToPlay = root.findViewById(R.id.layoutPressOkToPlay);
        radioEnableDisable = root.findViewById(R.id.radioEnableDisable);
        txtEnableDisable = root.findViewById(R.id.txtEnableDisable);
        layoutEnableBoot = root.findViewById(R.id.layoutEnableBoot);
        radioEnableBoot = root.findViewById(R.id.radioEnableBoot);
        txtEnableBoot = root.findViewById(R.id.txtEnableBoot);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static OtherSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but with attach false lets the inflater build the root's
        // layout params from that parent without adding it; addView follows only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.other_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OtherSettingBinding(root);
    }
}
