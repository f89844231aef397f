/*
 * Three ordered constants naming the stages of a code-change flow.
 */
package ru.tordeza.fuelup.ui.pin.flows

enum class CodeFragmentChangeFlow: PinFragmentFlow {
    ENTER_CURRENT_CODE, ENTER_NEW_CODE , REPEAT_NEW_CODE,
}
