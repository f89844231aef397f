/*
 * Pairs a subtitle string with a nullable icon resource id.
 */
package ru.tordeza.fuelup.ui.pin

data class BioHint(
    val subtitle: String,
    val iconRes: Int?
)
