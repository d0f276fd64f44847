/*
 * Binds the two catch-up server choices, Xtream and Streamcreed, each as a container, a radio
 * image and a label. inflate builds the layout, optionally adds it to a parent, and hands the root
 * to the private constructor, which resolves the six views once. No selection state lives here;
 * the caller decides which radio image shows as chosen.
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

/** Binding of the catch-up server settings page (catch_up_setting). */
public final class CatchUpSettingBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View layoutCatchUpXtream;
    @NonNull
    public final ImageView radioCatchUpXtream;
    @NonNull
    public final TextView txtCatchUpXtream;
    @NonNull
    public final View layoutCatchUpStreamcreed;
    @NonNull
    public final ImageView radioCatchUpStreamcreed;
    @NonNull
    public final TextView txtCatchUpStreamcreed;

    private CatchUpSettingBinding(@NonNull View root) {
        this.root = root;
        layoutCatchUpXtream = root.findViewById(R.id.layoutCatchUpXtream);
        radioCatchUpXtream = root.findViewById(R.id.radioCatchUpXtream);
        txtCatchUpXtream = root.findViewById(R.id.txtCatchUpXtream);
        layoutCatchUpStreamcreed = root.findViewById(R.id.layoutCatchUpStreamcreed);
        radioCatchUpStreamcreed = root.findViewById(R.id.radioCatchUpStreamcreed);
        txtCatchUpStreamcreed = root.findViewById(R.id.txtCatchUpStreamcreed);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CatchUpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, supplies layout params during inflation. With attachToParent true,
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.catch_up_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CatchUpSettingBinding(root);
    }
}
