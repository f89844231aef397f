/*
 * Lists the biometric options: none, fingerprint, face, or both.
 */
package ru.tordeza.fuelup.ui.pin

enum class BioType {
    NONE,
    FINGERPRINT,
    FACE,
    BOTH
}
