/*
 * Holds the title text and two buttons of an inflated skip dialog; each view is looked up by id
 * once, after the base constructor has tagged the root with this binding, and nothing is ever
 * rebound.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the dialog_skip layout. */
public class SkipDialogBinding extends LayoutBinding {
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final Button txtDialogBtn1;
    @NonNull
    public final Button txtDialogBtn2;

    public SkipDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        txtTitle = root.findViewById(R.id.txtTitle);
        txtDialogBtn1 = root.findViewById(R.id.txtDialogBtn1);
        txtDialogBtn2 = root.findViewById(R.id.txtDialogBtn2);
    }
}
