/*
 * Wraps a blocking avatar-list call for the query in a cold flow; each collection executes once
 * and emits the raw Response.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.AvatarListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal class AvatarListFetcher(
	private val repository: ApiRepository,
	private val query: String
) {
	fun fetch(): Flow<Response<AvatarListModel>> = flow {
		repository.psApiInterface.getAvatarList(query).execute().let {
			emit(it)
		}
	}
}
