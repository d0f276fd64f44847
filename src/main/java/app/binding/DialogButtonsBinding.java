/*
 * Holds the two buttons and two text views of the dialog_buttons layout as typed fields on the
 * data-binding base class. The short overloads add the default component. The deprecated ones call
 * inflateInternal or bind with R.layout.dialog_buttons and cast the result to this type.
 * DialogFrameBinding supplies its views by calling this constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.purpleiptv.R;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button txtDialogBtn2;
    @NonNull
    public final android.widget.Button txtDialogBtn1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtDialogMsg;

    /**
     * Parameter names differ from field names: cancelButton is stored in txtDialogBtn2,
     * confirmButton in txtDialogBtn1 and titleText in txtDialogMsg; only messageText keeps its
     * name. Callers must pass views in this parameter order, not in field order.
     */
    public DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.Button cancelButton, android.widget.Button confirmButton, androidx.appcompat.widget.AppCompatTextView messageText, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.txtDialogBtn2 = cancelButton;
        this.txtDialogBtn1 = confirmButton;
        this.messageText = messageText;
        this.txtDialogMsg = titleText;
    }

    @NonNull
    public static DialogButtonsBinding inflateView(@NonNull final LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogButtonsBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogButtonsBinding) inflateInternal(inflater, R.layout.dialog_buttons, null, false,
                bindingComponent);
    }

    @NonNull
    public static DialogButtonsBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToParent) {
        return inflateView(inflater, viewGroup, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogButtonsBinding inflateView(@NonNull final LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // viewGroup may be null here; attachToParent is passed to inflateInternal unchanged.
        return (DialogButtonsBinding) inflateInternal(inflater, R.layout.dialog_buttons, viewGroup, attachToParent,
                bindingComponent);
    }

    /**
     * Wraps an existing dialog_buttons root using the default component.
     */
    public static DialogButtonsBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogButtonsBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogButtonsBinding) bind(bindingComponent, view, R.layout.dialog_buttons);
    }
}
