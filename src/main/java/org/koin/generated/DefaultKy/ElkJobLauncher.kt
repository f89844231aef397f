/*
 * Waits delayMillis, then starts injecting data's string form into the web view holder. When data
 * has a returnRoute, it also navigates there from the target route.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ElkJobLauncher(
    private val delayMillis: Long,
    private val whileState: ElkWhileState,
    private val data: ElkData,
) {

    suspend fun CoroutineScope.start() {
        delay(delayMillis)
        val wvh = whileState.holder as WebViewHolder
        val link = data.toString()
        val coroutineContext = (wvh.coroutineHolder as ElkCoroutineHolder).scope
        // The launch on the holder's scope is not joined, so the navigation below does not wait
        // for the injection to finish.
        coroutineContext.launch {
            wvh.customInjectPart(link)
        }
        data.returnRoute?.let {
            (whileState.navigationHost as Navigator2).navigate(it, data.target.route)
        }
    }
}
