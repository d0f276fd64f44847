package app.api

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel

/**
 * Saves a user account to a database,
 * then passes [message] to [onComplete] on the main thread.
 *
 * @param [service] a repository that holds the database.
 * @param [user] the user account to save.
 * @param [onComplete] a callback that will update state on the main thread.
 * @param [message] the value handed to [onComplete].
 */
public class SaveUserTask(
    private val service: AuthRepository,
    private val user: PUserModel,
    private val onComplete: (String) -> Unit,
    private val message: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Stores the user model in a database transaction
        service.database.userDao().let {
            it.insertUser(user)
        }
        // Posted only after insertUser returns, so a failed insert never reaches onComplete.
        launchOnMain(ResultNotifier(onComplete, message))
    }
}

/** Hands [message] to [onComplete] on the main thread. */
internal fun ResultNotifier(onComplete: (String) -> Unit, message: String): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { onComplete(message) }
