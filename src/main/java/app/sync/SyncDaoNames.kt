package app.sync

import app.connection.ConnectionDao3
import app.connection.RefreshDataDao
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel

// The database calls of the sync jobs under the names that the jobs use; each is the PSDatabase or
// DAO call of the same meaning.

fun PSDatabase.epgDescriptionDao() = epgDao()

suspend fun ConnectionDao3.deleteByConnectionId(connectionId: Long) = deleteAllByConnectionId(connectionId)
suspend fun ConnectionDao3.insertAll(programmes: List<EPGModelDescription>) = insert(programmes)
suspend fun ConnectionDao3.fetchFirstProgrammes() = getAllEpg()
suspend fun ConnectionDao3.fetchLatestProgramme() = getLastInsertedModel()!!
suspend fun ConnectionDao3.insertProgramme(programme: EPGModelDescription) = insert(programme)
suspend fun ConnectionDao3.replaceAll(programmes: List<EPGModelDescription>) = insert(programmes)

suspend fun RefreshDataDao.replaceRefreshData(model: RefreshDataModel) = upsertRefreshData(model)
