package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

// Добавляет запрошенную часть в набор загруженных частей под мьютексом владельца.
class PartRegistrar(
    val owner: WebViewHolder,
    val requestedPart: String
) {
    suspend fun register() {
        // The check and the emit run under one mutex, so two concurrent calls cannot both add the
        // same part or overwrite each other's update.
        owner.mutex.withLock {
            if (requestedPart !in owner.loadedParts.value) {
                owner.loadedParts.emit(owner.loadedParts.value + requestedPart)
            }
        }
    }
}
