/*
 * Pairs an in-process ReentrantLock, shared per name, with an optional OS file lock on
 * "<name>.lck" in lockDir. Threads are serialized on each name, and when exclusive so are
 * processes. unlock must follow lock on the same thread.
 */
package app.lock

import android.annotation.SuppressLint
import android.util.Log
import androidx.annotation.RestrictTo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class NamedFileLock(name: String, lockDir: File?, private val exclusive: Boolean) {

    private var channel: FileChannel? = null

    private val lockFile: File? = lockDir?.let { File(lockDir, "$name.lck") }

    // One in-process lock per name, shared by every instance
    @SuppressLint("SyntheticAccessor")
    private val threadLock: Lock = getThreadLock(name)

    /**
     * The thread lock comes first because FileChannel.lock throws OverlappingFileLockException
     * while this process already holds that file. On IOException the thread lock stays held, so
     * unlock is still required.
     */
    fun lock(exclusive: Boolean = this.exclusive) {
        threadLock.lock()
        if (exclusive) {
            try {
                val lockFile = lockFile ?: throw IOException("No lock directory was provided.")
                lockFile.parentFile?.mkdirs()
                channel = FileOutputStream(lockFile).channel.apply { lock() }
            } catch (e: IOException) {
                Log.w(TAG, "Unable to grab file lock.", e)
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            channel?.close()
        } catch (e: IOException) {}
        threadLock.unlock()
    }

    companion object {
        private const val TAG = "SupportSQLiteLock"
        /**
         * Entries are never removed, so every distinct name keeps its lock for the life of the
         * process.
         */
        private val threadLocks: MutableMap<String, Lock> = HashMap()

        private fun getThreadLock(name: String): Lock = synchronized(threadLocks) {
            threadLocks.getOrPut(name) { ReentrantLock() }
        }
    }
}
