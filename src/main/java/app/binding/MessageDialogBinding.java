/*
 * Holds the title and message text views and the positive and negative buttons of an inflated
 * dialog view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.purpleiptv.R;

/** Binding of the message_dialog layout. */
public class MessageDialogBinding extends LayoutBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;

    public MessageDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The base constructor tags the root with this binding before the lookups; each view is
        // searched by id once and kept in a final field, so views swapped into the tree later are
        // not seen.
        super(bindingComponent, root);
        titleText = root.findViewById(R.id.titleText);
        messageText = root.findViewById(R.id.messageText);
        positiveButton = root.findViewById(R.id.positiveButton);
        negativeButton = root.findViewById(R.id.negativeButton);
    }
}
