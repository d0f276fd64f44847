/*
 * Schedules a delayed stop for work identified by a StartStopToken and lets it be cancelled. Map
 * e, guarded by lock d, keeps each token's pending Runnable so that b can find it and cancel it.
 * The delay c defaults to 90 minutes.
 */
package app.scheduler

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class TimeLimiter @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val c: Long = TimeUnit.MINUTES.toMillis(90),
) {

    private val d = Any()
    private val e = LinkedHashMap<StartStopToken, Runnable>()

    fun b(token: StartStopToken) {
        val previous = synchronized(d) { e.remove(token) }

        // A token that was never scheduled yields null, so nothing is cancelled.
        previous?.let { runnableScheduler.cancel(it) }
    }

    fun c(token: StartStopToken) {
        val runnable = Runnable { launcher.stopWorkWithReason(token, 3) }

        synchronized(d) {
            e.put(token, runnable)
        }

        runnableScheduler.scheduleWithDelay(c, runnable)
    }

}
