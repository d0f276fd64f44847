/*
 * Reads connection records from a Room query into ConnectionInfoModel objects. call runs the
 * prepared statement on the DAO's database and maps only the first row, giving null for an empty
 * result. readRow does the mapping: it resolves each column index by name, reads nullable text
 * through an isNull check, turns integer flags into booleans by testing for nonzero, and converts
 * the type, loginType and playlistType text into enum values through EnumConverters. The cursor is
 * closed and the statement released in a finally block, so both are given back even when mapping
 * throws.
 */
package app.connection;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel;
import com.dorvobex.purplesdk.sdknums.PSConnectionType;
import com.dorvobex.purplesdk.sdknums.PSLoginType;

import app.database.migration.EnumConverters;

import java.util.concurrent.Callable;

/**
 * Pairs one prepared query with the DAO whose database runs it and whose enum converters readRow
 * checks.
 */
public final class ConnectionInfoQueryCallable implements Callable<ConnectionInfoModel> {
    /**
     * Released at the end of call, so this statement should not be run again afterwards.
     */
    public final RoomSQLiteQuery statement;
    public final ConnectionDaoImpl dao;

    public ConnectionInfoQueryCallable(ConnectionDaoImpl connectionDaoImpl, RoomSQLiteQuery statement) {
        this.dao = connectionDaoImpl;
        this.statement = statement;
    }

    @Override
    public final ConnectionInfoModel call() {
        // Passing false keeps Room from copying the cursor into memory, and the null means no
        // cancellation signal can stop the query.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Only the first row is used. Any further rows are ignored. A result with no rows
            // gives null rather than an exception.
            return query.moveToFirst() ? readRow(query, this.dao) : null;
        } finally {
            // The cursor is closed before the statement is released, and both steps run whether
            // mapping returns or throws; release hands the query object back to Room's shared
            // pool.
            query.close();
            this.statement.release();
        }
    }

    /** Maps the row the cursor stands on; ConnectionQueryCallable reads whole lists with it. */
    public static ConnectionInfoModel readRow(Cursor query, ConnectionDaoImpl dao) {
            ConnectionInfoModel connectionInfoModel;
            // Indexes are resolved by column name, so the mapping does not depend on column order
            // in the SELECT, and a result lacking any of these columns throws instead of reading
            // the wrong field. Because call reaches readRow only after moveToFirst succeeds, an
            // empty result returns null before any lookup is made.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int playlistNameIndex = CursorUtil.getColumnIndexOrThrow(query, "playlistName");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int domainUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "domainUrl");
            int epgUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "epgUrl");
            int vodUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "vodUrl");
            int usernameIndex = CursorUtil.getColumnIndexOrThrow(query, "username");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(query, "password");
            int epgModeIndex = CursorUtil.getColumnIndexOrThrow(query, "epgMode");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
            int lastLoginDateIndex = CursorUtil.getColumnIndexOrThrow(query, "lastLoginDate");
            int expireDateIndex = CursorUtil.getColumnIndexOrThrow(query, "expireDate");
            int epgOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "epgOffset");
            int groupChannelNumberingIndex = CursorUtil.getColumnIndexOrThrow(query, "group_channel_numbering");
            int lastLoginIndex = CursorUtil.getColumnIndexOrThrow(query, "lastLogin");
            int userAgentIndex = CursorUtil.getColumnIndexOrThrow(query, "userAgent");
            int resolveBeforeDomainIndex = CursorUtil.getColumnIndexOrThrow(query, "resolveBeforeDomain");
            int codeLoginDataIndex = CursorUtil.getColumnIndexOrThrow(query, "codeLoginData");
            int codeModeTokenIndex = CursorUtil.getColumnIndexOrThrow(query, "codeModeToken");
            int isDefaultLoginProfileIndex = CursorUtil.getColumnIndexOrThrow(query, "isDefaultLoginProfile");
            int isMainProfileIndex = CursorUtil.getColumnIndexOrThrow(query, "isMainProfile");
            int isSubProfileIndex = CursorUtil.getColumnIndexOrThrow(query, "isSubProfile");
            int parentProfileIdIndex = CursorUtil.getColumnIndexOrThrow(query, "parentProfileId");
            int subProfileIdIndex = CursorUtil.getColumnIndexOrThrow(query, "subProfileId");
            int subProfileNameIndex = CursorUtil.getColumnIndexOrThrow(query, "subProfileName");
            int isDefaultSubLoginProfileIndex = CursorUtil.getColumnIndexOrThrow(query, "isDefaultSubLoginProfile");
            int lastSubProfileLoginIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSubProfileLogin");
            int subProfileIcNameIndex = CursorUtil.getColumnIndexOrThrow(query, "subProfileIcName");
            int deletedFromLocalIndex = CursorUtil.getColumnIndexOrThrow(query, "deletedFromLocal");
            int isDeletedFromServerIndex = CursorUtil.getColumnIndexOrThrow(query, "isDeletedFromServer");
            int loginTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "loginType");
            int playlistTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "playlistType");
            int loginCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "loginCode");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(query, "playlistId");
            int profileColorIndex = CursorUtil.getColumnIndexOrThrow(query, "profileColor");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int userPlaylistTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "userPlaylistType");
            int resellerCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "resellerCode");
            int playlistStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "playlistStatus");
            int multiProfileIndex = CursorUtil.getColumnIndexOrThrow(query, "multi_profile");
            int isLocalIndex = CursorUtil.getColumnIndexOrThrow(query, "isLocal");
            {
                long uid = query.getLong(uidIndex);
                // Every nullable text column follows this pattern: an SQL NULL becomes a Java
                // null, and any other value is read as a string.
                String playlistName = query.isNull(playlistNameIndex) ? null : query.getString(playlistNameIndex);
                String typeValue = query.isNull(typeIndex) ? null : query.getString(typeIndex);
                // getClass here throws only if the DAO's enumConverters is null; the conversion
                // itself is a static call on EnumConverters, so the same check is repeated before
                // each enum field.
                dao.enumConverters.getClass();
                PSConnectionType connectionType = EnumConverters.toConnectionType(typeValue);
                String domainUrl = query.isNull(domainUrlIndex) ? null : query.getString(domainUrlIndex);
                String epgUrl = query.isNull(epgUrlIndex) ? null : query.getString(epgUrlIndex);
                String vodUrl = query.isNull(vodUrlIndex) ? null : query.getString(vodUrlIndex);
                String username = query.isNull(usernameIndex) ? null : query.getString(usernameIndex);
                String password = query.isNull(passwordIndex) ? null : query.getString(passwordIndex);
                String epgMode = query.isNull(epgModeIndex) ? null : query.getString(epgModeIndex);
                // The three date columns are read as raw longs, with no null check or conversion.
                long createdDate = query.getLong(createdDateIndex);
                long lastLoginDate = query.getLong(lastLoginDateIndex);
                long expireDate = query.getLong(expireDateIndex);
                String epgOffset = query.isNull(epgOffsetIndex) ? null : query.getString(epgOffsetIndex);
                String groupChannelNumbering = query.isNull(groupChannelNumberingIndex) ? null : query.getString(groupChannelNumberingIndex);
                // Integer flags become true for any nonzero value: a stored 1 or 2 gives true, and
                // 0 gives false.
                boolean lastLogin = query.getInt(lastLoginIndex) != 0;
                String userAgent = query.isNull(userAgentIndex) ? null : query.getString(userAgentIndex);
                String resolveBeforeDomain = query.isNull(resolveBeforeDomainIndex) ? null : query.getString(resolveBeforeDomainIndex);
                String codeLoginData = query.isNull(codeLoginDataIndex) ? null : query.getString(codeLoginDataIndex);
                String codeModeToken = query.isNull(codeModeTokenIndex) ? null : query.getString(codeModeTokenIndex);
                boolean isDefaultLoginProfile = query.getInt(isDefaultLoginProfileIndex) != 0;
                boolean isMainProfile = query.getInt(isMainProfileIndex) != 0;
                boolean isSubProfile = query.getInt(isSubProfileIndex) != 0;
                // parentProfileId is a long read with no null check, unlike subProfileId just
                // below, which is nullable text.
                long parentProfileId = query.getLong(parentProfileIdIndex);
                String subProfileId = query.isNull(subProfileIdIndex) ? null : query.getString(subProfileIdIndex);
                String subProfileName = query.isNull(subProfileNameIndex) ? null : query.getString(subProfileNameIndex);
                boolean isDefaultSubLoginProfile = query.getInt(isDefaultSubLoginProfileIndex) != 0;
                boolean lastSubProfileLogin = query.getInt(lastSubProfileLoginIndex) != 0;
                String subProfileIcName = query.isNull(subProfileIcNameIndex) ? null : query.getString(subProfileIcNameIndex);
                // deletedFromLocal is read as text, while its neighbour isDeletedFromServer is
                // read as an integer flag.
                String deletedFromLocal = query.isNull(deletedFromLocalIndex) ? null : query.getString(deletedFromLocalIndex);
                boolean isDeletedFromServer = query.getInt(isDeletedFromServerIndex) != 0;
                String loginTypeValue = query.isNull(loginTypeIndex) ? null : query.getString(loginTypeIndex);
                dao.enumConverters.getClass();
                PSLoginType loginType = EnumConverters.toLoginType(loginTypeValue);
                String playlistTypeValue = query.isNull(playlistTypeIndex) ? null : query.getString(playlistTypeIndex);
                dao.enumConverters.getClass();
                // Arguments are passed by position, so their order must match the
                // ConnectionInfoModel constructor. playlistType and the nine columns after it are
                // read inline, with playlistStatus kept as a plain int and multi_profile and
                // isLocal turned into booleans.
                connectionInfoModel = new ConnectionInfoModel(uid, playlistName, connectionType, domainUrl, epgUrl, vodUrl, username, password, epgMode, createdDate, lastLoginDate, expireDate, epgOffset, groupChannelNumbering, lastLogin, userAgent, resolveBeforeDomain, codeLoginData, codeModeToken, isDefaultLoginProfile, isMainProfile, isSubProfile, parentProfileId, subProfileId, subProfileName, isDefaultSubLoginProfile, lastSubProfileLogin, subProfileIcName, deletedFromLocal, isDeletedFromServer, loginType, EnumConverters.toPlaylistType(playlistTypeValue), query.isNull(loginCodeIndex) ? null : query.getString(loginCodeIndex), query.isNull(playlistIdIndex) ? null : query.getString(playlistIdIndex), query.isNull(profileColorIndex) ? null : query.getString(profileColorIndex), query.isNull(userIdIndex) ? null : query.getString(userIdIndex), query.isNull(userPlaylistTypeIndex) ? null : query.getString(userPlaylistTypeIndex), query.isNull(resellerCodeIndex) ? null : query.getString(resellerCodeIndex), query.getInt(playlistStatusIndex), query.getInt(multiProfileIndex) != 0, query.getInt(isLocalIndex) != 0);
            }
            return connectionInfoModel;
    }
}
