// Stand-in for the map SDK: told when the power-saving mode changes.
package ru.alneria.sdk.platform

interface BatteryChangedListener {
    fun onPowerSavingModeChanged(enabled: Boolean)
}
