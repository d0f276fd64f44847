/*
 * View binding for the title_item layout. inflateWithGroup inflates the layout and may attach it.
 * bind then checks for the one required child, title_label, and throws a NullPointerException
 * naming that id when it is absent. The root ConstraintLayout fills both titleLayout and
 * rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.purpleiptv.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public TitleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.titleLayout = constraintLayout2;
        this.titleText = textView;
    }

    @NonNull
    public static TitleBinding bind(@NonNull View view) {
        // The root is cast before the lookup, so a root of another type fails with
        // ClassCastException first.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        int n = R.id.title_label;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, n);
        if (textView != null) {
            // The same root is passed twice, so titleLayout and rootLayout are one view.
            return new TitleBinding(constraintLayout, constraintLayout, textView);
        }
        String resourceName = view.getResources().getResourceName(n);
        // n only ever holds R.id.title_label here, so this message always names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return TitleBinding.inflateWithGroup(layoutInflater, null, false);
    }

    @NonNull
    public static TitleBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // The parent supplies LayoutParams, but the root is attached by hand only when bl is true,
        // which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.title_item, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return TitleBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
