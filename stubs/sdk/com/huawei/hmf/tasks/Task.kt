// Stand-in for Huawei Mobile Services tasks (com.huawei.hmf.tasks): a task that has failed, as every HMS call does here.
package com.huawei.hmf.tasks

import android.os.Handler
import android.os.Looper

class Task<TResult> internal constructor(private val exception: Exception) {

    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> = this

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        Handler(Looper.getMainLooper()).post { listener.onFailure(exception) }
        return this
    }

    companion object {
        internal fun <TResult> unavailable(): Task<TResult> = Task(Exception("Huawei Mobile Services are not available"))
    }
}

fun interface OnSuccessListener<in TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception?)
}
