/*
 * Binds the search screen's list frame, search field, two message views, and back and cancel
 * views, each found by id once at inflation. The one-argument inflate forwards to the
 * three-argument one with no parent, so both paths build the binding the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of the search screen (activity_search). */
public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final FrameLayout frameList;
    @NonNull
    public final EditText edtsearch;
    /**
     * Typed as plain View, so callers can change visibility or clicks but not text without a cast.
     */
    @NonNull
    public final View txtNoDataFound;
    @NonNull
    public final View textSearchMessage;
    @NonNull
    public final View imgBack;
    @NonNull
    public final View cancel;

    private ActivitySearchBinding(@NonNull View root) {
        this.root = root;
        frameList = root.findViewById(R.id.frameList);
        edtsearch = root.findViewById(R.id.edtsearch);
        txtNoDataFound = root.findViewById(R.id.txtNoDataFound);
        textSearchMessage = root.findViewById(R.id.textSearchMessage);
        imgBack = root.findViewById(R.id.imgBack);
        cancel = root.findViewById(R.id.cancel);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params for the
        // root, while attaching is left to the addView below. attachToParent set to true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySearchBinding(root);
    }
}
