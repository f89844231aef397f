/*
 * Marker type shared by the flow enums, making their constants Serializable.
 */
package ru.tordeza.fuelup.ui.pin.flows

import java.io.Serializable

interface PinFragmentFlow: Serializable
