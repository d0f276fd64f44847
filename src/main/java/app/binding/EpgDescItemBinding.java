/*
 * Holds the views of one programme entry in the guide list: its container, the title, description
 * and time texts, and a playing marker. An adapter can fill a row through these fields without
 * repeated lookups. The parent passed to inflate gives the row layout params that fit the list. A
 * list that adds rows itself needs attachToParent false, or the row would be added twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of one programme of the guide list (epg_desc_item). */
public final class EpgDescItemBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView timeText;
    /**
     * txtEpgPlaying is a plain View, so only its visibility or general appearance can be changed
     * through this field without a cast.
     */
    @NonNull
    public final View txtEpgPlaying;

    private EpgDescItemBinding(@NonNull View root) {
        this.root = root;
        container = root.findViewById(R.id.container);
        titleText = root.findViewById(R.id.titleText);
        descText = root.findViewById(R.id.descText);
        timeText = root.findViewById(R.id.timeText);
        txtEpgPlaying = root.findViewById(R.id.txtEpgPlaying);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EpgDescItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.epg_desc_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new EpgDescItemBinding(root);
    }
}
