/*
 * Forwards process-wide foreground and background changes to native code. The constructor
 * registers this object as an observer of the process lifecycle on the main thread. Each event is
 * reduced to an active flag and passed with nativeId through a JNI call. shutdown posts the
 * removal of the observer to the main thread.
 */
package ru.alneria.sdk.platform

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ru.alneria.sdk.NativeProxy

internal class ApplicationStateManager(private val nativeId: Long) : NativeProxy(nativeId), LifecycleEventObserver {
    init {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            // addObserver and removeObserver are both called on the main thread.
            Handler(Looper.getMainLooper()).post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val isActive = when (event) {
            // ON_CREATE, ON_START and ON_RESUME report active; ON_PAUSE, ON_STOP, ON_DESTROY and
            // ON_ANY report inactive.
            Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> true
            else -> false
        }
        sendApplicationStateChanged(nativeId, isActive)
    }

    fun shutdown() {
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }

    private external fun sendApplicationStateChanged(nativeId: Long, isActive: Boolean)
}
