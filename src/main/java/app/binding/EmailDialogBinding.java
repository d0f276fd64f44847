/*
 * Exposes an email dialog's address field and its submit and OK buttons on top of the
 * LayoutBinding base, for code that already holds the inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the dialog_email layout. */
public class EmailDialogBinding extends LayoutBinding {
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button btnOk;

    /**
     * Lookups happen after super returns, so the superclass constructor sees these fields
     * unassigned.
     */
    public EmailDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        etEmail = root.findViewById(R.id.etEmail);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        btnOk = root.findViewById(R.id.btnOk);
    }
}
