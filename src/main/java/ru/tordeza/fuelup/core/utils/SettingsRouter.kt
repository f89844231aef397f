/*
 * A distinct router type for settings that adds nothing beyond CustomRouter.
 */
package ru.tordeza.fuelup.core.utils

class SettingsRouter : CustomRouter()
