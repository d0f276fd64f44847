package app.connection;

import android.database.Cursor;

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel;
import com.dorvobex.purplesdk.sdknums.PSConnectionType;
import com.dorvobex.purplesdk.sdknums.PSLoginType;

import app.database.migration.EnumConverters;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the result into one ConnectionInfoModel, or returns null when the result
 * has no rows.
 */
public final class ConnectionInfoQueryCallable implements Callable {
    public final androidx.room.F0_2 statement;
    public final ConnectionDaoImpl dao;

    public ConnectionInfoQueryCallable(ConnectionDaoImpl connectionDaoImpl, androidx.room.F0_2 statement) {
        this.dao = connectionDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor query = E3.b_2.f(this.dao.database, this.statement, false, null);
        try {
            ConnectionInfoModel connectionInfoModel;
            // Each string must match a column name in the result. Renaming a ConnectionInfoModel
            // column means updating the matching string here.
            int uidIndex = E3.a_2.e(query, "uid");
            int playlistNameIndex = E3.a_2.e(query, "playlistName");
            int typeIndex = E3.a_2.e(query, "type");
            int domainUrlIndex = E3.a_2.e(query, "domainUrl");
            int epgUrlIndex = E3.a_2.e(query, "epgUrl");
            int vodUrlIndex = E3.a_2.e(query, "vodUrl");
            int usernameIndex = E3.a_2.e(query, "username");
            int passwordIndex = E3.a_2.e(query, "password");
            int epgModeIndex = E3.a_2.e(query, "epgMode");
            int createdDateIndex = E3.a_2.e(query, "createdDate");
            int lastLoginDateIndex = E3.a_2.e(query, "lastLoginDate");
            int expireDateIndex = E3.a_2.e(query, "expireDate");
            int epgOffsetIndex = E3.a_2.e(query, "epgOffset");
            int groupChannelNumberingIndex = E3.a_2.e(query, "group_channel_numbering");
            int lastLoginIndex = E3.a_2.e(query, "lastLogin");
            int userAgentIndex = E3.a_2.e(query, "userAgent");
            int resolveBeforeDomainIndex = E3.a_2.e(query, "resolveBeforeDomain");
            int codeLoginDataIndex = E3.a_2.e(query, "codeLoginData");
            int codeModeTokenIndex = E3.a_2.e(query, "codeModeToken");
            int isDefaultLoginProfileIndex = E3.a_2.e(query, "isDefaultLoginProfile");
            int isMainProfileIndex = E3.a_2.e(query, "isMainProfile");
            int isSubProfileIndex = E3.a_2.e(query, "isSubProfile");
            int parentProfileIdIndex = E3.a_2.e(query, "parentProfileId");
            int subProfileIdIndex = E3.a_2.e(query, "subProfileId");
            int subProfileNameIndex = E3.a_2.e(query, "subProfileName");
            int isDefaultSubLoginProfileIndex = E3.a_2.e(query, "isDefaultSubLoginProfile");
            int lastSubProfileLoginIndex = E3.a_2.e(query, "lastSubProfileLogin");
            int subProfileIcNameIndex = E3.a_2.e(query, "subProfileIcName");
            int deletedFromLocalIndex = E3.a_2.e(query, "deletedFromLocal");
            int isDeletedFromServerIndex = E3.a_2.e(query, "isDeletedFromServer");
            int loginTypeIndex = E3.a_2.e(query, "loginType");
            int playlistTypeIndex = E3.a_2.e(query, "playlistType");
            int loginCodeIndex = E3.a_2.e(query, "loginCode");
            int playlistIdIndex = E3.a_2.e(query, "playlistId");
            int profileColorIndex = E3.a_2.e(query, "profileColor");
            int userIdIndex = E3.a_2.e(query, "userId");
            int userPlaylistTypeIndex = E3.a_2.e(query, "userPlaylistType");
            int resellerCodeIndex = E3.a_2.e(query, "resellerCode");
            int playlistStatusIndex = E3.a_2.e(query, "playlistStatus");
            int multiProfileIndex = E3.a_2.e(query, "multi_profile");
            int isLocalIndex = E3.a_2.e(query, "isLocal");
            // Only the first row is used. Any further rows are ignored.
            if (query.moveToFirst()) {
                // uid, the three dates, parentProfileId and playlistStatus are read with no isNull
                // check, so a NULL in those columns never becomes a Java null here.
                long uid = query.getLong(uidIndex);
                String playlistName = query.isNull(playlistNameIndex) ? null : query.getString(playlistNameIndex);
                String typeValue = query.isNull(typeIndex) ? null : query.getString(typeIndex);
                // getClass() on the field throws NullPointerException if enumConverters is null.
                // The conversion itself is a static call.
                this.dao.enumConverters.getClass();
                PSConnectionType connectionType = EnumConverters.toConnectionType(typeValue);
                String domainUrl = query.isNull(domainUrlIndex) ? null : query.getString(domainUrlIndex);
                String epgUrl = query.isNull(epgUrlIndex) ? null : query.getString(epgUrlIndex);
                String vodUrl = query.isNull(vodUrlIndex) ? null : query.getString(vodUrlIndex);
                String username = query.isNull(usernameIndex) ? null : query.getString(usernameIndex);
                String password = query.isNull(passwordIndex) ? null : query.getString(passwordIndex);
                String epgMode = query.isNull(epgModeIndex) ? null : query.getString(epgModeIndex);
                long createdDate = query.getLong(createdDateIndex);
                long lastLoginDate = query.getLong(lastLoginDateIndex);
                long expireDate = query.getLong(expireDateIndex);
                String epgOffset = query.isNull(epgOffsetIndex) ? null : query.getString(epgOffsetIndex);
                String groupChannelNumbering = query.isNull(groupChannelNumberingIndex) ? null : query.getString(groupChannelNumberingIndex);
                // Flags are stored as integers. Any nonzero value reads as true, and 0 reads as
                // false.
                boolean lastLogin = query.getInt(lastLoginIndex) != 0;
                String userAgent = query.isNull(userAgentIndex) ? null : query.getString(userAgentIndex);
                String resolveBeforeDomain = query.isNull(resolveBeforeDomainIndex) ? null : query.getString(resolveBeforeDomainIndex);
                String codeLoginData = query.isNull(codeLoginDataIndex) ? null : query.getString(codeLoginDataIndex);
                String codeModeToken = query.isNull(codeModeTokenIndex) ? null : query.getString(codeModeTokenIndex);
                boolean isDefaultLoginProfile = query.getInt(isDefaultLoginProfileIndex) != 0;
                boolean isMainProfile = query.getInt(isMainProfileIndex) != 0;
                boolean isSubProfile = query.getInt(isSubProfileIndex) != 0;
                long parentProfileId = query.getLong(parentProfileIdIndex);
                String subProfileId = query.isNull(subProfileIdIndex) ? null : query.getString(subProfileIdIndex);
                String subProfileName = query.isNull(subProfileNameIndex) ? null : query.getString(subProfileNameIndex);
                boolean isDefaultSubLoginProfile = query.getInt(isDefaultSubLoginProfileIndex) != 0;
                boolean lastSubProfileLogin = query.getInt(lastSubProfileLoginIndex) != 0;
                String subProfileIcName = query.isNull(subProfileIcNameIndex) ? null : query.getString(subProfileIcNameIndex);
                String deletedFromLocal = query.isNull(deletedFromLocalIndex) ? null : query.getString(deletedFromLocalIndex);
                boolean isDeletedFromServer = query.getInt(isDeletedFromServerIndex) != 0;
                String loginTypeValue = query.isNull(loginTypeIndex) ? null : query.getString(loginTypeIndex);
                this.dao.enumConverters.getClass();
                PSLoginType loginType = EnumConverters.toLoginType(loginTypeValue);
                String playlistTypeValue = query.isNull(playlistTypeIndex) ? null : query.getString(playlistTypeIndex);
                this.dao.enumConverters.getClass();
                // The argument order must match the ConnectionInfoModel constructor exactly. Many
                // neighbouring parameters share a type (String, boolean, long), so swapping two of
                // them still compiles but fills the wrong fields. The last nine values are read
                // inline here, with the same null rule as above.
                connectionInfoModel = new ConnectionInfoModel(uid, playlistName, connectionType, domainUrl, epgUrl, vodUrl, username, password, epgMode, createdDate, lastLoginDate, expireDate, epgOffset, groupChannelNumbering, lastLogin, userAgent, resolveBeforeDomain, codeLoginData, codeModeToken, isDefaultLoginProfile, isMainProfile, isSubProfile, parentProfileId, subProfileId, subProfileName, isDefaultSubLoginProfile, lastSubProfileLogin, subProfileIcName, deletedFromLocal, isDeletedFromServer, loginType, EnumConverters.toPlaylistType(playlistTypeValue), query.isNull(loginCodeIndex) ? null : query.getString(loginCodeIndex), query.isNull(playlistIdIndex) ? null : query.getString(playlistIdIndex), query.isNull(profileColorIndex) ? null : query.getString(profileColorIndex), query.isNull(userIdIndex) ? null : query.getString(userIdIndex), query.isNull(userPlaylistTypeIndex) ? null : query.getString(userPlaylistTypeIndex), query.isNull(resellerCodeIndex) ? null : query.getString(resellerCodeIndex), query.getInt(playlistStatusIndex), query.getInt(multiProfileIndex) != 0, query.getInt(isLocalIndex) != 0);
            } else {
                // A result with no rows gives null rather than an exception.
                connectionInfoModel = null;
            }
            return connectionInfoModel;
        } finally {
            // The cursor is closed and the statement released even when mapping throws.
            query.close();
            this.statement.release();
        }
    }
}
