/*
 * Keeps listeners through weak references so that registering them does not keep them alive, and
 * runs an action on whichever are still reachable. setCallbacks replaces the whole set.
 * notifyCallbacks and activeCallbackCount both prune cleared references, so the list shrinks
 * lazily.
 */
package ru.alneria.sdk.directory

import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference
import ru.alneria.sdk.Logger

/**
 * Represents weak callback manager to store and notify callbacks.
 *
 * @property callbacks Weak list of callbacks.
 */
internal class CallbackManager<T : Any> {
    private var callbacks: MutableList<WeakReference<T>> = mutableListOf()

    fun setCallbacks(cbs: List<T>) {
        callbacks = cbs.map { WeakReference(it) }.toMutableList()

        // Remove already dead refs from the list
        cleanupDeadReferences()
    }

    fun notifyCallbacks(action: T.() -> Unit) {
        // Strong references are taken first, so no callback can be collected partway through the
        // loop.
        val aliveCallbacks = callbacks.mapNotNull { it.get() }

        aliveCallbacks.forEach { callback ->
            try {
                callback.apply(action)
            } catch (ex: Exception) {
                // A throwing callback is logged and skipped, and the remaining callbacks still
                // run.
                Logger.e("Failed to invoke callback $callback: ", ex)
            }
        }

        cleanupDeadReferences()
    }

    private fun cleanupDeadReferences() {
        with(callbacks.iterator()) {
            while (hasNext()) {
                val item = next()

                if (item.get() == null) {
                    remove()
                }
            }
        }
    }

    @VisibleForTesting
    internal val activeCallbackCount: Int
        get() {
            cleanupDeadReferences()
            return callbacks.size
        }

    @VisibleForTesting
    internal fun imitateGc(callback: T) {
        // Compares with equals, so every entry equal to the argument is cleared, not just the
        // first.
        callbacks.forEach {
            if (it.get() == callback) {
                it.clear()
            }
        }
    }
}
