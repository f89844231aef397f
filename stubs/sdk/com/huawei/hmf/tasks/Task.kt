// Stand-in for Huawei Mobile Services tasks (com.huawei.hmf.tasks): a finished task, succeeded or failed; listeners run on the main looper.
package com.huawei.hmf.tasks

import android.os.Handler
import android.os.Looper

/**
 * Every task here is already finished when created; a Huawei task may still be pending when
 * listeners are added.
 */
class Task<TResult> private constructor(private val result: TResult?, private val exception: Exception?) {

    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) Handler(Looper.getMainLooper()).post { listener.onSuccess(result as TResult) }
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        if (exception != null) Handler(Looper.getMainLooper()).post { listener.onFailure(exception) }
        return this
    }

    companion object {
        internal fun <TResult> succeeded(result: TResult?): Task<TResult> = Task(result, null)

        internal fun <TResult> failed(exception: Exception): Task<TResult> = Task(null, exception)
    }
}

fun interface OnSuccessListener<in TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception?)
}
