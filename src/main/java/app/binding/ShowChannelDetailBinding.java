/*
 * Inflates the live channel screen and holds the channel name, a constraint Group, an extra text
 * view, a SeekBar, the EPG RecyclerView and two LinearLayout lists, each found by id once in the
 * private constructor. Both inflate forms end in the same three-argument method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of the live channel screen (show_channel_detail). */
public final class ShowChannelDetailBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView txtChannelName;
    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references, so several views can be shown or hidden together.
     */
    @NonNull
    public final Group groupRemainingProgramme;
    @NonNull
    public final TextView extraTextD;
    @NonNull
    public final SeekBar brightnessSeekBar;
    @NonNull
    public final RecyclerView rvEpg;
    @NonNull
    public final LinearLayout categoryList;
    @NonNull
    public final LinearLayout channelList;

    private ShowChannelDetailBinding(@NonNull View root) {
        this.root = root;
        txtChannelName = root.findViewById(R.id.txtChannelName);
        groupRemainingProgramme = root.findViewById(R.id.groupRemainingProgramme);
        extraTextD = root.findViewById(R.id.extraTextD);
        brightnessSeekBar = root.findViewById(R.id.brightnessSeekBar);
        rvEpg = root.findViewById(R.id.rvEpg);
        categoryList = root.findViewById(R.id.categoryList);
        channelList = root.findViewById(R.id.channelList);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ShowChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout attributes on the root element are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowChannelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false here, with the addView below, keeps the attaching in one place.
        View root = inflater.inflate(R.layout.show_channel_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ShowChannelDetailBinding(root);
    }
}
