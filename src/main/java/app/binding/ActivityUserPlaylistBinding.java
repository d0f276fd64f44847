/*
 * Exposes the playlist manager's grid and its three action rows, each row paired with its icon, to
 * the screen code. inflate builds the layout without a parent, and the private constructor
 * resolves all seven views by id from that root in one pass. getRoot returns the tree for display.
 * There is no overload that attaches the layout to a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.example.purpleiptv.R;

/** Binding of activity_user_playlist (the playlist manager: the playlist grid and its edit, delete and send-to-cloud actions). */
public final class ActivityUserPlaylistBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final VerticalGridView vgvPlaylist;
    @NonNull
    public final View linearEdit;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final View linearDelete;
    @NonNull
    public final ImageView ivDelete;
    /**
     * The row container is a plain View and its icon is an ImageView; because they are separate
     * fields, a listener or focus state can be set on either one.
     */
    @NonNull
    public final View linearSendToCloud;
    @NonNull
    public final ImageView ivSendToCloud;

    private ActivityUserPlaylistBinding(@NonNull View root) {
        this.root = root;
        vgvPlaylist = root.findViewById(R.id.vgvPlaylist);
        linearEdit = root.findViewById(R.id.linearEdit);
        ivEdit = root.findViewById(R.id.ivEdit);
        linearDelete = root.findViewById(R.id.linearDelete);
        ivDelete = root.findViewById(R.id.ivDelete);
        linearSendToCloud = root.findViewById(R.id.linearSendToCloud);
        ivSendToCloud = root.findViewById(R.id.ivSendToCloud);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUserPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityUserPlaylistBinding(inflater.inflate(R.layout.activity_user_playlist, null, false));
    }
}
