package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class ApiRepository(
	val psApiInterface: ApiService
) {
	/**
	 * SupervisorJob keeps one failed child from cancelling other work in this scope.
	 */
	val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
