/*
 * Extends Cicerone's Router with dialog and to-top commands, toasts shown through a stored
 * Context, and a result channel keyed by integer codes. One screen registers a listener under a
 * code. Another screen then calls exitWithResult with that code, which closes the current screen
 * and passes the result to the listener. Toasts appear only after setAppContext has supplied a
 * context.
 */
package ru.tordeza.fuelup.core.utils

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

abstract class CustomRouter : Router() {
    var context: Context? = null
    private val resultListeners = HashMap<Int, ResultListener>()

    fun showDialogView(screen: Screen) {
        executeCommands(ShowDialogCommand(screen))
    }

    fun setAppContext(context: Context) {
        this.context = context
    }

    fun showSystemMessage(message: String?) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showSystemMessage(stringResId: Int) {
        context?.let { context ->
            val message = context.resources.getString(stringResId)
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    open fun setResultListener(resultCode: Int?, listener: ResultListener?) {
        // Both arguments must be non-null, or the !! throws NullPointerException, and registering
        // a second listener under the same code replaces the first.
        this.resultListeners[resultCode!!] = listener!!
    }

    open fun removeResultListener(resultCode: Int?) {
        this.resultListeners.remove(resultCode)
    }

    /**
     * Returns false when no listener is registered under the code, so the result is silently
     * dropped.
     */
    protected fun sendResult(resultCode: Int?, result: Any?): Boolean {
        val listener = resultListeners[resultCode]
        return if (listener != null) {
            listener.onResult(result)
            true
        } else false
    }

    open fun exitWithResult(resultCode: Int?, result: Any?) {
        exit()
        sendResult(resultCode, result)
    }

    fun toTop(screen: Screen) {
        executeCommands(ToTopCommand(screen, null))
    }
}
