/*
 * Wraps the given ElkEvent in LoadElkEvent and sends it as a view-model intent.
 */
package org.koin.generated.DefaultKy

public suspend fun ELKViewModel.EffectCoroutine(event: ElkEvent) {
    sendIntent(LoadElkEvent(event = event))
}
