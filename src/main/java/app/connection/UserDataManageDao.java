/*
 * Gathers user-data operations over one Room database: single-model inserts and updates, a lookup
 * by connection, content and profile, and list deletions. Several public methods only open a Room
 * transaction with withTransaction and run a sibling method inside it, which then delegates to
 * UserDataFavouriteUpdater or runs a callable through CoroutinesRoom. Every public method other
 * than the constructor takes a Continuation and returns Object, so a result may be
 * COROUTINE_SUSPENDED instead of a value.
 */
package app.connection;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;


import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The statement fields are public and built once against the same database, so any helper handed
 * this object can reach them.
 */
public final class UserDataManageDao implements UserDataDaoContract {
    public final RoomDatabase database;
    public final UserDataInsertStatement insertUserData;
    public final UserDataUpdateStatement updateUserData;
    public final UserDataDeleteStatement deleteUserData;
    public final UserDataClearStatement clearUserData;

    public UserDataManageDao(PSDatabase database) {
        this.database = database;
        insertUserData = new UserDataInsertStatement(database);
        updateUserData = new UserDataUpdateStatement(database);
        deleteUserData = new UserDataDeleteStatement(database);
        clearUserData = new UserDataClearStatement(database);
    }

    /**
     * Opens no transaction of its own; insertUserDataTransaction wraps this same call in a Room
     * transaction.
     */
    public final Object insertUserDataModel(UserDataManageModel userDataManageModel, Continuation continuation) {
        return UserDataFavouriteUpdater.updateFavourite(this, userDataManageModel, continuation);
    }

    public final Object queryUserData(Long connectionId, long localProfileId, String profileId, String contentId, String contentType, Continuation continuation) {
        // Six placeholders: connection, content id, content type, profile id twice, then local
        // profile. AND binds tighter than OR, so with profileId null only rows whose profileId is
        // NULL match, since profileId = NULL is never true; with profileId "p1" only rows equal to
        // "p1" match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserDataManageModel WHERE connectionId = ? AND contentId = ? AND contentType = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND localProfileId =?", 6);
        if (connectionId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, connectionId);
        }
        if (contentId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, contentId);
        }
        if (contentType == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, contentType);
        }
        // The profile id is bound to both slots 4 and 5 so the null test and the equality test see
        // the same value.
        if (profileId == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, profileId);
        }
        if (profileId == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, profileId);
        }
        // localProfileId is a primitive long, so it needs no null branch.
        query.bindLong(6, localProfileId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false runs the callable outside a transaction, and the cancellation signal lets Room
        // stop the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, new UserDataQueryCallable(this, query), continuation);
    }

    public final Object replaceUserDataList(List list, String filter, String secondaryFilter, long id, long secondaryId, Continuation continuation) {
        // withTransaction opens a transaction and runs deleteUserDataByIds inside it with the
        // transaction's continuation, so its work commits or rolls back together.
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> deleteUserDataByIds(list, filter, secondaryFilter, id, secondaryId, transactionContinuation), continuation);
    }

    public final Object removeUserData(List list, Continuation continuation) {
        // Wraps deleteUserDataList in one transaction, so whichever delete branch it takes commits
        // or rolls back as a unit.
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> deleteUserDataList(list, transactionContinuation), continuation);
    }

    public final Object deleteUserDataByIds(List list, String filter, String secondaryFilter, long id, long secondaryId, Continuation continuation) {
        return UserDataFavouriteUpdater.refreshFavourites(this, list, filter, secondaryFilter, id, secondaryId, continuation);
    }

    public final Object updateUserDataModel(UserDataManageModel userDataManageModel, Continuation continuation) {
        return UserDataFavouriteUpdater.updateCategoryFields(this, userDataManageModel, continuation);
    }

    public final Object replaceUserDataRange(ArrayList list, String filter, String secondaryFilter, long id, long secondaryId, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> deleteUserDataRange(list, filter, secondaryFilter, id, secondaryId, transactionContinuation), continuation);
    }

    /**
     * Neither path returns the raw result unless it is COROUTINE_SUSPENDED. Every other result is
     * replaced by Unit.
     */
    public final Object deleteUserDataList(List list, Continuation continuation) {
        // A non-empty list goes to the callable that receives it; the true flag makes Room run
        // that callable inside a transaction.
        if (list != null && !list.isEmpty()) {
            Object result = CoroutinesRoom.execute(database, true, new UserDataListDeleteCallable(this, list), continuation);
            if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            return kotlin.Unit.INSTANCE;
        }
        // A null or empty list falls through to the variant that takes no list.
        Object result = CoroutinesRoom.execute(database, true, new UserDataDeleteAllCallable(this), continuation);
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    public final Object deleteUserDataRange(List list, String filter, String secondaryFilter, long id, long secondaryId, Continuation continuation) {
        return UserDataFavouriteUpdater.updateCategoryPlaylist(this, list, filter, id, continuation);
    }

    public final Object insertUserDataTransaction(UserDataManageModel userDataManageModel, Continuation continuation) {
        // insertUserDataModel opens no transaction itself, so this method is the path that runs
        // the delegated insert inside a Room transaction.
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> insertUserDataModel(userDataManageModel, transactionContinuation), continuation);
    }

    public final Object updateUserDataTransaction(UserDataManageModel userDataManageModel, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(database, transactionContinuation -> updateUserDataModel(userDataManageModel, transactionContinuation), continuation);
    }
}
