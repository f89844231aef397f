/*
 * Process-wide holder of pending notification redirect values; clearData resets every field.
 */
package ru.tordeza.fuelup.di

object NotificationRedirectionData {

    var type = ""

    var id = ""

    var url = ""

    var flash = false

    fun clearData() {
        type = ""
        id = ""
        url = ""
        flash = false
    }
}
