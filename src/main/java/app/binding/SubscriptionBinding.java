/*
 * Holds the plan, activation and expiry text views and the confirm button of an inflated
 * subscription view, each looked up by id once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the subscription layout. */
public class SubscriptionBinding extends LayoutBinding {
    @NonNull
    public final TextView textPlan;
    @NonNull
    public final TextView textActivated;
    @NonNull
    public final TextView textExpired;
    @NonNull
    public final Button btnConfirm;

    public SubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Java's rules make the base constructor run first; it tags the root with this binding,
        // and the field lookups follow.
        super(bindingComponent, root);
        textPlan = root.findViewById(R.id.textPlan);
        textActivated = root.findViewById(R.id.textActivated);
        textExpired = root.findViewById(R.id.textExpired);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }
}
