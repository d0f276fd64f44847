package app.connection;

import android.os.CancellationSignal;

import androidx.room.B0_2;
import androidx.room.C0_2;
import androidx.room.F0_2;
import androidx.room.j_2;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel;

import java.util.ArrayList;
import java.util.List;

public final class UserDataManageDao implements UserDataDaoContract {
    public final B0_2 database;
    public final UserDataInsertStatement insertUserData;
    public final UserDataUpdateStatement updateUserData;
    public final UserDataDeleteStatement deleteUserData;
    public final UserDataClearStatement clearUserData;
    public final UserDataQueryStatement queryUserDataByRange;

    public UserDataManageDao(PSDatabase database) {
        this.database = database;
        insertUserData = new UserDataInsertStatement(database);
        updateUserData = new UserDataUpdateStatement(database);
        deleteUserData = new UserDataDeleteStatement(database);
        clearUserData = new UserDataClearStatement(database);
        queryUserDataByRange = new UserDataQueryStatement(database);
        new UserDataCleanupStatement(database);
    }

    /**
     * Delegates to UserDataFavouriteUpdater.updateFavourite with this DAO.
     */
    public final Object insertUserDataModel(UserDataManageModel userDataManageModel, O8.f_2 continuation) {
        return UserDataFavouriteUpdater.updateFavourite(this, userDataManageModel, continuation);
    }

    /**
     * Queries UserDataManageModel for one content item, scoped by connection, profile and local
     * profile.
     */
    public final Object queryUserData(Long connectionId, long localProfileId, String profileId, String contentId, String contentType, O8.f_2 continuation) {
        // Six placeholders in order: connectionId, contentId, contentType, profileId, profileId,
        // localProfileId. Positions 4 and 5 carry the same value, so a null profileId matches rows
        // whose profileId is NULL.
        F0_2 query = F0_2.d("SELECT * FROM UserDataManageModel WHERE connectionId = ? AND contentId = ? AND contentType = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND localProfileId =?", 6);
        // A null connectionId, contentId or contentType is bound as NULL. "= NULL" is never true
        // in SQL, so such a call matches no rows.
        if (connectionId == null) {
            query.i4(1);
        } else {
            query.w3(1, connectionId);
        }
        if (contentId == null) {
            query.i4(2);
        } else {
            query.N2(2, contentId);
        }
        if (contentType == null) {
            query.i4(3);
        } else {
            query.N2(3, contentType);
        }
        if (profileId == null) {
            query.i4(4);
        } else {
            query.N2(4, profileId);
        }
        if (profileId == null) {
            query.i4(5);
        } else {
            query.N2(5, profileId);
        }
        // localProfileId is a primitive, so it is always bound as a value.
        query.w3(6, localProfileId);
        CancellationSignal signal = E3.b_2.a();
        return j_2.b(database, false, signal, new UserDataQueryCallable(this, query), continuation);
    }

    public final Object replaceUserDataList(ArrayList list, String filter, String secondaryFilter, long id, long secondaryId, O8.f_2 continuation) {
        // The list and all filters go unchanged to deleteUserDataByIds.
        return C0_2.e(database, transactionContinuation -> deleteUserDataByIds(list, filter, secondaryFilter, id, secondaryId, transactionContinuation), continuation);
    }

    public final Object removeUserData(List list, O8.f_2 continuation) {
        return C0_2.e(database, transactionContinuation -> deleteUserDataList(list, transactionContinuation), continuation);
    }

    public final Object deleteUserDataByIds(List list, String filter, String secondaryFilter, long id, long secondaryId, O8.f_2 continuation) {
        return UserDataFavouriteUpdater.queryMatchingUserData(this, list, filter, secondaryFilter, id, secondaryId, continuation);
    }

    public final Object updateUserDataModel(UserDataManageModel userDataManageModel, O8.f_2 continuation) {
        return UserDataFavouriteUpdater.updateCategoryFields(this, userDataManageModel, continuation);
    }

    public final Object replaceUserDataRange(ArrayList list, String filter, String secondaryFilter, long id, long secondaryId, O8.f_2 continuation) {
        return C0_2.e(database, transactionContinuation -> deleteUserDataRange(list, filter, secondaryFilter, id, secondaryId, transactionContinuation), continuation);
    }

    /**
     * Neither path returns the raw result unless it equals d_2.l(). Every other result is replaced
     * by E8.Y0_2.a.
     */
    public final Object deleteUserDataList(List list, O8.f_2 continuation) {
        if (list != null && !list.isEmpty()) {
            Object result = j_2.c(database, true, new UserDataListDeleteCallable(this, list), continuation);
            if (result == kotlin.coroutines.intrinsics.d_2.l()) {
                return result;
            }
            return E8.Y0_2.a;
        }
        // A null or empty list falls through to the variant that takes no list.
        Object result = j_2.c(database, true, new UserDataDeleteAllCallable(this), continuation);
        if (result == kotlin.coroutines.intrinsics.d_2.l()) {
            return result;
        }
        return E8.Y0_2.a;
    }

    public final Object deleteUserDataRange(List list, String filter, String secondaryFilter, long id, long secondaryId, O8.f_2 continuation) {
        return UserDataFavouriteUpdater.updateCategoryPlaylist(this, list, filter, id, continuation);
    }

    public final Object insertUserDataTransaction(UserDataManageModel userDataManageModel, O8.f_2 continuation) {
        return C0_2.e(database, transactionContinuation -> insertUserDataModel(userDataManageModel, transactionContinuation), continuation);
    }

    public final Object updateUserDataTransaction(UserDataManageModel userDataManageModel, O8.f_2 continuation) {
        return C0_2.e(database, transactionContinuation -> updateUserDataModel(userDataManageModel, transactionContinuation), continuation);
    }
}
