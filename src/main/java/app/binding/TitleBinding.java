package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.purpleiptv.R;

import nullness.MaybeNull;
import nullness.NeverNull;
import views.BindingRoot;
import views.ChildViewFinder;

/**
 * Binding over title_item with one required child.
 */
public final class TitleBinding implements BindingRoot {
    @NeverNull
    public final ConstraintLayout titleLayout;
    @NeverNull
    public final ConstraintLayout rootLayout;
    @NeverNull
    public final TextView titleText;

    public TitleBinding(@NeverNull ConstraintLayout constraintLayout, @NeverNull ConstraintLayout constraintLayout2, @NeverNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.titleLayout = constraintLayout2;
        this.titleText = textView;
    }

    @NeverNull
    public static TitleBinding bind(@NeverNull View view) {
        // The root must be a ConstraintLayout. It fills both rootLayout and titleLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        int n = R.id.title_label;
        TextView textView = (TextView)ChildViewFinder.findChildViewById(view, n);
        if (textView != null) {
            return new TitleBinding(constraintLayout, constraintLayout, textView);
        }
        // Reached only when title_label is missing, and the message names that id.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NeverNull
    public static TitleBinding inflate(@NeverNull LayoutInflater layoutInflater) {
        return TitleBinding.inflateWithGroup(layoutInflater, null, false);
    }

    @NeverNull
    public static TitleBinding inflateWithGroup(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean bl) {
        // Always inflated unattached, then added by hand when bl is true. bl true with a null
        // viewGroup throws NullPointerException.
        View view = layoutInflater.inflate(R.layout.title_item, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return TitleBinding.bind(view);
    }

    @Override
    @NeverNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
