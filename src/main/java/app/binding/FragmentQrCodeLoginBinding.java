/*
 * Binds the QR login page: instruction texts, a QR container with its image, a progress indicator,
 * a text form of the code, and retry and back buttons. inflate builds and optionally attaches the
 * layout, and the private constructor resolves all nine views from it once. Which of progressBar,
 * layoutQr and btnRetry is visible is left to the owning code; nothing here changes visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of fragment_qr_code_login (the QR login). */
public final class FragmentQrCodeLoginBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView txtSteps;
    @NonNull
    public final TextView txtScanQr;
    @NonNull
    public final TextView txtScanQrMsg;
    @NonNull
    public final View layoutQr;
    @NonNull
    public final ImageView ivQrCode;
    /**
     * progressBar is held as a plain View, so only View methods such as setVisibility are
     * available without a cast.
     */
    @NonNull
    public final View progressBar;
    @NonNull
    public final TextView tvQrCode;
    @NonNull
    public final TextView btnRetry;
    @NonNull
    public final TextView btnBack;

    private FragmentQrCodeLoginBinding(@NonNull View root) {
        this.root = root;
        txtSteps = root.findViewById(R.id.txtSteps);
        txtScanQr = root.findViewById(R.id.txtScanQr);
        txtScanQrMsg = root.findViewById(R.id.txtScanQrMsg);
        layoutQr = root.findViewById(R.id.layoutQr);
        ivQrCode = root.findViewById(R.id.ivQrCode);
        progressBar = root.findViewById(R.id.progressBar);
        tvQrCode = root.findViewById(R.id.tvQrCode);
        btnRetry = root.findViewById(R.id.btnRetry);
        btnBack = root.findViewById(R.id.btnBack);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_qr_code_login, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentQrCodeLoginBinding(root);
    }
}
