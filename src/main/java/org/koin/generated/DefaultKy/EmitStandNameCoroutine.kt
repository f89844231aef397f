/*
 * Emits the given stand name into standNameFlow, suspending for as long as emit suspends.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.StandName

public suspend fun ElkConfig.StandNameCoroutine(standName: StandName) {
    standNameFlow.emit(value = standName)
}
