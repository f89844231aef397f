/*
 * Two ordered constants naming the stages of setting a code.
 */
package ru.tordeza.fuelup.ui.pin.flows

enum class CodeFragmentSetFlow: PinFragmentFlow {
    ENTER_CODE, REPEAT_CODE
}
