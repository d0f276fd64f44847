/*
 * Binds the resume-playback settings page: a heading and three options, yes, no and ask at video
 * startup, each a container, a radio image and a label. inflate builds and optionally attaches the
 * layout, and the private constructor resolves all ten views once from the root. Showing which
 * radio image is selected, and saving the choice, are handled by the caller.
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

/** Binding of the resume-playback settings page (general_setting_playback). */
public final class GeneralSettingPlaybackSettingBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView txtResumePlayback;
    @NonNull
    public final View layoutYes;
    @NonNull
    public final ImageView radioYes;
    @NonNull
    public final TextView txtYes;
    @NonNull
    public final View layoutNo;
    @NonNull
    public final ImageView radioNo;
    @NonNull
    public final TextView txtNo;
    @NonNull
    public final View layoutAskAtVideoStartup;
    @NonNull
    public final ImageView radioAskAtVideoStartup;
    @NonNull
    public final TextView txtAskAtVideoStartup;

    private GeneralSettingPlaybackSettingBinding(@NonNull View root) {
        this.root = root;
        txtResumePlayback = root.findViewById(R.id.txtResumePlayback);
        // The three containers use snake_case ids, layout_yes, layout_no and
        // layout_ask_at_video_startup, unlike the other ids here. A layout edit must keep those
        // exact names, or findViewById returns null for these fields.
        layoutYes = root.findViewById(R.id.layout_yes);
        radioYes = root.findViewById(R.id.radioYes);
        txtYes = root.findViewById(R.id.txtYes);
        layoutNo = root.findViewById(R.id.layout_no);
        radioNo = root.findViewById(R.id.radioNo);
        txtNo = root.findViewById(R.id.txtNo);
        layoutAskAtVideoStartup = root.findViewById(R.id.layout_ask_at_video_startup);
        radioAskAtVideoStartup = root.findViewById(R.id.radioAskAtVideoStartup);
        txtAskAtVideoStartup = root.findViewById(R.id.txtAskAtVideoStartup);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static GeneralSettingPlaybackSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the page root comes back even when a parent is
        // given.
        View root = inflater.inflate(R.layout.general_setting_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GeneralSettingPlaybackSettingBinding(root);
    }
}
