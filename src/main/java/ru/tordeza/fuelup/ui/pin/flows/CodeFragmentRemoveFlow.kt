/*
 * Single constant naming the one stage of a code-removal flow.
 */
package ru.tordeza.fuelup.ui.pin.flows

enum class CodeFragmentRemoveFlow: PinFragmentFlow {
    ENTER_CURRENT_CODE
}
