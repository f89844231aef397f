/*
 * Single constant naming the one stage of a code-entry flow.
 */
package ru.tordeza.fuelup.ui.pin.flows

enum class PinFragmentEnterFlow: PinFragmentFlow {
    ENTER_CURRENT_CODE,
}
