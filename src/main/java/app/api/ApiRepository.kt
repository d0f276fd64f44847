package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow

class ApiRepository(
	val psApiInterface: ApiService
) {
	/**
	 * SupervisorJob keeps one failed child from cancelling other work in this scope.
	 */
	val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

	/** Emits the reply text of [url]; null when the reply has no body. */
	fun fetchContent(url: String) = flow { emit(psApiInterface.fetchByUrl(url).execute().body()?.string()) }

	/** Emits the reply text of the list at [url]. */
	fun fetchList(url: String) = flow { emit(psApiInterface.fetch(url).execute().body()?.string()) }

	/** Emits the reply of the AI search page at [url]. */
	fun loadPage(url: String) = flow { emit(psApiInterface.requestUrl(url).execute()) }
}
