/*
 * Reads and writes UserDataManageModel rows through Room to record favourites and category lock or
 * hide settings for content items. Each writer looks up the stored row for an item, then updates a
 * copy of that row or inserts the item if no row exists. Every write runs as its own transaction.
 * The batch methods first load candidate rows once with queryMatchingUserData and match them to
 * items in memory. refreshFavourites also loads the current favourites before writing, so it can
 * clear those whose content is no longer listed.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel

object UserDataFavouriteUpdater {

    /**
     * Returns whatever the insert or update callable yields. A matching row keeps its other fields
     * and only gains favourite = true and the new favouriteId.
     */
    @JvmStatic
    suspend fun updateFavourite(dao: UserDataDaoContract, value: UserDataManageModel): Any {
        val profileId = value.profileId
        val contentId = value.contentId
        val connectionId = value.connectionId
        val localProfileId = value.localProfileId
        val contentType = value.contentType
        val favouriteId = value.favouriteId

        // Throws ClassCastException unless dao is UserDataManageDao, whose database handle the
        // writes use.
        val impl = dao as UserDataManageDao
        // The row is found by connection, local profile, profile, content id and content type
        // together, so each such combination maps to at most one row.
        return when (val data = (dao as UserDataDaoContract).queryUserData(connectionId, localProfileId, profileId, contentId, contentType)) {
            // With no stored row, value is inserted exactly as passed and its own favourite field
            // is kept.
            null -> CoroutinesRoom.execute(impl.database, true, UserDataInsertCallable(impl, value))
            else -> CoroutinesRoom.execute(
                impl.database,
                true,
                UserDataUpdateCallable(impl, data.copy(favourite = true, favouriteId = favouriteId)),
            )
        }
    }

    /**
     * Updates a stored row with the hide, lock, control, category title, content id and URL from
     * value and tags both types as "category". When no row exists, value is inserted unchanged.
     */
    @JvmStatic
    suspend fun updateCategoryFields(
        dao: UserDataDaoContract,
        value: UserDataManageModel,
    ): Any {
        val profileId = value.profileId
        val contentId = value.contentId
        val connectionId = value.connectionId
        val localProfileId = value.localProfileId
        val contentType = value.contentType
        val impl = dao as UserDataManageDao
        return when (val data = (dao as UserDataDaoContract).queryUserData(connectionId, localProfileId, profileId, contentId, contentType)) {
            null -> CoroutinesRoom.execute(impl.database, true, UserDataInsertCallable(impl, value))
            else -> CoroutinesRoom.execute(
                impl.database,
                true,
                UserDataUpdateCallable(
                    impl,
                    data.copy(
                        hide = value.hide, lockType = "category",
                        hiddenType = "category",
                        lock = value.lock, controlId = value.controlId, categoryTitle = value.categoryTitle,
                        contentId = value.contentId, contentUrl = value.contentUrl,
                    ),
                ),
            )
        }
    }

    // Inserts new items and, for rows already stored, refreshes their category, lock and hide fields.
    @JvmStatic
    suspend fun updateCategoryPlaylist(
        dao: UserDataDaoContract,
        value: List<UserDataManageModel>,
        playlistId: String?,
        localProfileId: Long,
    ) {
        // ifEmpty keeps every list non-empty so each IN clause gets at least one placeholder. For
        // an empty value the lists become [-1], [""] and [""].
        val connectionIds = value.map { it.connectionId }.ifEmpty { listOf(-1L) }
        val contentIds = value.mapNotNull { it.contentId }.ifEmpty { listOf("") }
        val profileIds = value.mapNotNull { it.profileId }.ifEmpty { listOf("") }

        val existingData = queryMatchingUserData(
            dao, connectionIds, contentIds, profileIds,
            connectionIds.isEmpty(), contentIds.isEmpty(), profileIds.isEmpty(),
        )
        val impl = dao as UserDataManageDao

        // Each item gets its own write. An item whose profileId or contentId is null is skipped.
        for (data in value) {
            val profileId = data.profileId ?: continue
            val contentId = data.contentId ?: continue
            val connectionId = data.connectionId

            // The query does not filter on localProfileId, so this in-memory match adds it. A null
            // existingData sends every item to the insert branch.
            val match = existingData?.firstOrNull {
                it.connectionId == connectionId && it.contentId == contentId
                    && it.profileId == profileId && it.localProfileId == localProfileId
            }

            if (match != null) {
                CoroutinesRoom.execute(
                    impl.database,
                    true,
                    UserDataUpdateCallable(
                        impl,
                        match.copy(
                            hide = data.hide,
                            lockType = "category",
                            lock = data.lock,
                            hiddenType = "category",
                            controlId = data.controlId,
                            categoryTitle = data.categoryTitle,
                            contentId = data.contentId,
                            contentUrl = data.contentUrl,
                        ),
                    ),
                )
            } else {
                // The caller's object is changed in place before it is inserted.
                data.playlistId = playlistId
                data.lockType = "category"
                data.hiddenType = "category"
                CoroutinesRoom.execute(impl.database, true, UserDataInsertCallable(impl, data))
            }
        }
    }

    // Inserts new items, sets the favourite flag on stored rows from [value] and clears it
    // on stored favourites whose content is no longer in [value].
    @Suppress("LongParameterList")
    @JvmStatic
    suspend fun refreshFavourites(
        dao: UserDataDaoContract,
        value: List<UserDataManageModel>,
        playlistId: String?,
        profileId: String?,
        localProfileId: Long,
        connectionId: Long,
    ) {
        val connectionIds = value.map { it.connectionId }.ifEmpty { listOf(-1L) }
        val contentIds = value.mapNotNull { it.contentId }.ifEmpty { listOf("") }
        val profileIds = value.mapNotNull { it.profileId }.ifEmpty { listOf("") }

        val existingData = queryMatchingUserData(
            dao, connectionIds, contentIds, profileIds,
            connectionIds.isEmpty(), contentIds.isEmpty(), profileIds.isEmpty(),
        )

        // Holds the content ids of the incoming favourites; later checks use it to decide which
        // stored favourites stay set.
        val favouriteContentIds = value.mapNotNull { it.contentId }.toSet()
        val impl = dao as UserDataManageDao
        // Selects current favourites for one connection and local profile. Positions 2 and 3 both
        // take profileId: a null profileId matches rows whose profileId is NULL, and any other
        // value matches rows equal to it.
        val favouritesQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM UserDataManageModel WHERE favourite = 1 AND connectionId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND localProfileId =?",
            4,
        )
        val connectionIdArg: Long? = connectionId
        if (connectionIdArg == null) {
            favouritesQuery.bindNull(1)
        } else {
            favouritesQuery.bindLong(1, connectionIdArg)
        }
        if (profileId == null) {
            favouritesQuery.bindNull(2)
        } else {
            favouritesQuery.bindString(2, profileId)
        }
        if (profileId == null) {
            favouritesQuery.bindNull(3)
        } else {
            favouritesQuery.bindString(3, profileId)
        }
        favouritesQuery.bindLong(4, localProfileId)
        val favouritesSignal = createCancellationSignal()
        // Loaded before the loop writes anything, so the cleanup below only sees favourites that
        // were stored when the call began.
        val existingFavourites = CoroutinesRoom.execute(
            impl.database,
            false,
            favouritesSignal,
            MatchingUserDataQueryCallable(impl, favouritesQuery),
        )

        for (data in value) {
            val pid = data.profileId ?: continue
            val cid = data.contentId ?: continue
            // Despite its name, cType holds the item's connectionId and is compared with the
            // stored connectionId.
            val cType = data.connectionId

            val match = existingData?.firstOrNull {
                it.connectionId == cType && it.contentId == cid
                    && it.profileId == pid && it.localProfileId == localProfileId
            }

            // The favourite test is true for every match, because match.contentId equals cid,
            // which comes from value. The favouriteId is replaced with the item's value.
            if (match != null) {
                CoroutinesRoom.execute(
                    impl.database,
                    true,
                    UserDataUpdateCallable(
                        impl,
                        match.copy(
                            favourite = match.contentId in favouriteContentIds,
                            favouriteId = data.favouriteId,
                        ),
                    ),
                )
            } else {
                // Unmatched items are inserted with the given playlistId; their favourite field is
                // kept as the caller set it.
                data.playlistId = playlistId
                CoroutinesRoom.execute(impl.database, true, UserDataInsertCallable(impl, data))
            }
        }

        // Clears the flag only when all three hold. A stored favourite with contentId "b" and
        // favouriteId "7" is cleared if "b" is not among the incoming ids, while one whose
        // favouriteId is null stays a favourite.
        existingFavourites?.forEach { existing ->
            if (existing.contentId !in favouriteContentIds && existing.favourite && existing.favouriteId != null) {
                CoroutinesRoom.execute(
                    impl.database,
                    true,
                    UserDataUpdateCallable(impl, existing.copy(favourite = false)),
                )
            }
        }
    }

    // Loads stored rows whose connection, content and profile ids are in the given lists;
    // a set "empty" flag makes its list match every row.
    @Suppress("LongParameterList")
    @JvmStatic
    suspend fun queryMatchingUserData(
        dao: UserDataDaoContract,
        connectionIds: List<Long>,
        contentIds: List<String?>,
        profileIds: List<String?>,
        connectionIdsEmpty: Boolean,
        contentIdsEmpty: Boolean,
        profileIdsEmpty: Boolean,
    ): List<UserDataManageModel>? {
        // A SQL IN list never matches NULL, so this flag enables the separate "contentId IS NULL"
        // branch whenever the list holds a null.
        val hasNullContentId = if (contentIds.contains(null)) 1L else 0L
        val hasNullProfileId = if (profileIds.contains(null)) 1L else 0L
        val impl = dao as UserDataManageDao
        // Builds the query text. Each group is "flag OR column IN (...)", plus a NULL branch for
        // content and profile, and one placeholder is added per list element.
        val builder = newStringBuilder()
        builder.append("\n")
        builder.append("    SELECT * FROM UserDataManageModel")
        builder.append("\n")
        builder.append("    WHERE ")
        builder.append("\n")
        builder.append("        (")
        builder.append("?")
        builder.append(" OR connectionId IN (")
        val connectionIdCount = connectionIds.size
        appendPlaceholders(builder, connectionIdCount)
        builder.append("))")
        builder.append("\n")
        builder.append("        AND ")
        builder.append("\n")
        builder.append("        (")
        builder.append("\n")
        builder.append("            ")
        builder.append("?")
        builder.append(" ")
        builder.append("\n")
        builder.append("            OR contentId IN (")
        val contentIdCount = contentIds.size
        appendPlaceholders(builder, contentIdCount)
        builder.append(") ")
        builder.append("\n")
        builder.append("            OR (contentId IS NULL AND ")
        builder.append("?")
        builder.append(")")
        builder.append("\n")
        builder.append("        )")
        builder.append("\n")
        builder.append("        AND ")
        builder.append("\n")
        builder.append("        (")
        builder.append("\n")
        builder.append("            ")
        builder.append("?")
        builder.append(" ")
        builder.append("\n")
        builder.append("            OR profileId IN (")
        val profileIdCount = profileIds.size
        appendPlaceholders(builder, profileIdCount)
        val sql = builder.append(") ").append("\n").append("            OR (profileId IS NULL AND ").append("?")
            .append(")").append("\n").append("        )").append("\n").toString()

        // Bind positions: connection flag, connection ids, content flag, content ids, null-content flag,
        // profile flag, profile ids, null-profile flag.
        val profileStart = connectionIdCount + 5 + contentIdCount
        val argCount = profileIdCount + profileStart
        val query = RoomSQLiteQuery.acquire(sql, argCount)
        // A flag bound as 1 makes its whole group true, so that list no longer restricts the rows.
        query.bindLong(1, if (connectionIdsEmpty) 1L else 0L)
        var connectionIndex = 2
        for (id in connectionIds) {
            query.bindLong(connectionIndex, id)
            connectionIndex++
        }
        query.bindLong(connectionIdCount + 2, if (contentIdsEmpty) 1L else 0L)
        val contentStart = connectionIdCount + 3
        var contentIndex = contentStart
        for (id in contentIds) {
            if (id == null) {
                query.bindNull(contentIndex)
            } else {
                query.bindString(contentIndex, id)
            }
            contentIndex++
        }
        // Bound at the position just after the last content id.
        query.bindLong(contentStart + contentIdCount, hasNullContentId)
        // Bound at the position just after the null-content flag.
        query.bindLong(connectionIdCount + 4 + contentIdCount, if (profileIdsEmpty) 1L else 0L)
        var profileIndex = profileStart
        for (id in profileIds) {
            if (id == null) {
                query.bindNull(profileIndex)
            } else {
                query.bindString(profileIndex, id)
            }
            profileIndex++
        }
        // The null-profile flag is always the last argument, so its position equals argCount.
        query.bindLong(argCount, hasNullProfileId)
        val signal = createCancellationSignal()
        // Runs outside a transaction with a cancellation signal, and MatchingUserDataQueryCallable
        // turns the cursor rows into models.
        return CoroutinesRoom.execute(impl.database, false, signal, MatchingUserDataQueryCallable(impl, query))
    }
}
