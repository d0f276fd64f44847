/*
 * Binds a two-entry PIN form on top of the LayoutBinding base. It holds a title, a first PIN
 * input, a label before the repeat, a second PIN input, and confirm and cancel buttons.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the fetch_flow1 layout. */
public class FetchFlow extends LayoutBinding {
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final EditText firstPinView;
    @NonNull
    public final TextView textRePinLbl;
    @NonNull
    public final EditText secondPinView;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final Button btnCancel;

    /**
     * The root must already be inflated by the caller; every field is resolved from it once, after
     * the superclass constructor has run.
     */
    public FetchFlow(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        textTitle = root.findViewById(R.id.textTitle);
        firstPinView = root.findViewById(R.id.firstPinView);
        textRePinLbl = root.findViewById(R.id.textRePinLbl);
        secondPinView = root.findViewById(R.id.secondPinView);
        btnConfirm = root.findViewById(R.id.btnConfirm);
        btnCancel = root.findViewById(R.id.btnCancel);
    }
}
