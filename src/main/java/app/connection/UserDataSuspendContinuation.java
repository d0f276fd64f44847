/*
 * Stores the fields a suspended UserPlaylistSync.syncUserPlaylist call keeps between resumptions,
 * plus its last result and a step label.
 */
package app.connection;

import java.util.Iterator;

public final class UserDataSuspendContinuation extends Q8.d_2 {
    public ConnectionDao owner;
    public Object list;
    public Object model;
    public Iterator iterator;
    public Object result;
    public int label;

    public UserDataSuspendContinuation(O8.f_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before syncUserPlaylist is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return UserPlaylistSync.syncUserPlaylist(null, null, this);
    }
}
