/*
 * Carries an optional download storage path, which defaults to null.
 */
package ru.alneria.sdk.platform

data class StorageOptions(
    val downloadStoragePath: String? = null
) {
    companion object
}
