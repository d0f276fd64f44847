package com.dorvobex.purplesdk.sdkdatabase

import android.app.Application
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.HistoryDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.HistoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.PSContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The per-profile builders: each reads only what its connection and profile stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileDataBuildersTest : DbTestSupport() {
    private val conn = ConnectionInfoModel(uid = 3)
    private val profile = UserProfileModel(uid = 7, profileId = "p7")

    @Test
    fun watchHistoryPerProfile() {
        val b = HistoryDaoBuilder(scope, db, conn, profile)
        val series = PSContentType.SERIES.type
        await<Unit> { cb -> b.insert(HistoryModel(connectionId = 3, localProfileId = 7, profileId = "p7", contentId = "m1", contentType = "movie")) { cb(Unit) } }
        await<Unit> { cb -> b.insert(HistoryModel(connectionId = 3, localProfileId = 7, profileId = "p7", contentId = "s1", contentType = series, season = "1", episode = "2")) { cb(Unit) } }
        await<Unit> { cb -> b.insert(HistoryModel(connectionId = 3, localProfileId = 0, contentId = "other")) { cb(Unit) } }
        assertEquals(setOf("m1", "s1"), await<List<HistoryModel>?> { b.getAllHistory(it) }!!.map { it.contentId }.toSet())
        assertEquals("movie", await<HistoryModel?> { b.getHistoryByStreamId("m1", PSContentType.MOVIE, it) }!!.contentType)
        assertNull(await<HistoryModel?> { b.getHistoryByStreamId("other", PSContentType.MOVIE, it) })
        var watched = listOf<Boolean>()
        b.isEpisodeWatched("s1", "1", "2") { watched += it }
        b.isEpisodeWatched("s1", "1", "3") { watched += it }
        b.isSeasonWatched("s1", "1") { watched += it }
        assertEquals(listOf(true, false, true), watched)
    }
}
