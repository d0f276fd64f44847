/*
 * Binds the four auto-update rows of the settings page, for channels, movies, shows and the TV
 * guide, each made of a container, a radio image and a label. The caller inflates through inflate,
 * which may attach the result to a given parent. The private constructor then looks up all twelve
 * views from the root once. Settings code reads and styles these fields directly; nothing here
 * holds or persists the chosen options.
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

/** Binding of the daily-refresh settings page (auto_update_setting). */
public final class AutoUpdateSettingBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View layoutAutoUpdateChannel;
    /**
     * The radio is an ImageView rather than a RadioButton, so its checked look comes from whatever
     * image the settings code sets, not from any built-in checked state.
     */
    @NonNull
    public final ImageView radioAutoUpdateChannel;
    @NonNull
    public final TextView txtAutoUpdateChannel;
    @NonNull
    public final View layoutAutoUpdateMovies;
    @NonNull
    public final ImageView radioAutoUpdateMovies;
    @NonNull
    public final TextView txtAutoUpdateMovies;
    @NonNull
    public final View layoutAutoUpdateShow;
    @NonNull
    public final ImageView radioAutoUpdateShow;
    @NonNull
    public final TextView txtAutoUpdateShow;
    @NonNull
    public final View layoutAutoUpdateTVGuide;
    @NonNull
    public final ImageView radioAutoUpdateTVGuide;
    @NonNull
    public final TextView txtAutoUpdateTVGuide;

    private AutoUpdateSettingBinding(@NonNull View root) {
        this.root = root;
        layoutAutoUpdateChannel = root.findViewById(R.id.layoutAutoUpdateChannel);
        radioAutoUpdateChannel = root.findViewById(R.id.radioAutoUpdateChannel);
        txtAutoUpdateChannel = root.findViewById(R.id.txtAutoUpdateChannel);
        layoutAutoUpdateMovies = root.findViewById(R.id.layoutAutoUpdateMovies);
        radioAutoUpdateMovies = root.findViewById(R.id.radioAutoUpdateMovies);
        txtAutoUpdateMovies = root.findViewById(R.id.txtAutoUpdateMovies);
        layoutAutoUpdateShow = root.findViewById(R.id.layoutAutoUpdateShow);
        radioAutoUpdateShow = root.findViewById(R.id.radioAutoUpdateShow);
        txtAutoUpdateShow = root.findViewById(R.id.txtAutoUpdateShow);
        layoutAutoUpdateTVGuide = root.findViewById(R.id.layoutAutoUpdateTVGuide);
        radioAutoUpdateTVGuide = root.findViewById(R.id.radioAutoUpdateTVGuide);
        txtAutoUpdateTVGuide = root.findViewById(R.id.txtAutoUpdateTVGuide);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AutoUpdateSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here and the view is added by hand afterwards, so the method
        // returns the layout root even when attaching. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.auto_update_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AutoUpdateSettingBinding(root);
    }
}
