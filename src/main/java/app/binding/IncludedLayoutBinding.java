/*
 * Wraps an already inflated home header view and looks up its one exposed text view by id, so
 * callers reach the header through a typed object; bind inflates nothing and keeps the given view
 * as the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of the home header (dashboard_header), included in the home layout. */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView imgHeaderRemoveAds;

    private IncludedLayoutBinding(@NonNull View root) {
        this.root = root;
        imgHeaderRemoveAds = root.findViewById(R.id.imgHeaderRemoveAds);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View root) {
        return new IncludedLayoutBinding(root);
    }
}
