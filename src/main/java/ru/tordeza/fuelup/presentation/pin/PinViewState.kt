/*
 * Relays each PinView call to every attached view and records it as a command, so a view that
 * attaches later is brought up to date by replaying the queue. Each override builds a command
 * object and passes it to viewCommands.beforeApply so the strategy can place it. It then forwards
 * the call straight to the views and finally calls afterApply so the strategy can drop commands
 * that must not be replayed. The inner command classes hold the call's arguments plus a tag and a
 * strategy class, and their apply re-invokes the matching PinView method during replay.
 */
package ru.tordeza.fuelup.presentation.pin

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.tordeza.fuelup.ui.pin.flows.PinFragmentFlow

class `PinView$$State`:
    MvpViewState<PinView>(),
    PinView {

    override fun setFlowType(flowType: Class<out PinFragmentFlow>) {
        val command = SetFlowTypeCommand(flowType)
        // beforeApply runs before the early return so that a call made while no view is attached
        // is still queued for the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().setFlowType(flowType)
        }

        // afterApply is reached only when views received the call; for the one-shot
        // startBiometrics command this is the step that removes it from the queue.
        viewCommands.afterApply(command)
    }

    override fun updateCodeState(length: Int) {
        val command = UpdateCodeStateCommand(length)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().updateCodeState(length)
        }
        viewCommands.afterApply(command)
    }

    override fun setNewStep(step: PinFragmentFlow) {
        val command = SetNewStepCommand(step)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().setNewStep(step)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorNotEqualCodes() {
        val command = ShowErrorNotEqualCodesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().showErrorNotEqualCodes()
        }
        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().hideError()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorRetryCount(count: Int) {
        val command = ShowErrorRetryCountCommand(count)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().showErrorRetryCount(count)
        }
        viewCommands.afterApply(command)
    }

    override fun startBiometrics() {
        val command = StartBiometricsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().startBiometrics()
        }
        viewCommands.afterApply(command)
    }


    /**
     * The tag string groups commands: with AddToEndSingleStrategy, a new setFlowType call replaces
     * the earlier queued one, so only the latest flow type is replayed.
     */
    inner class SetFlowTypeCommand(val flowType: Class<out PinFragmentFlow>) : ViewCommand<PinView>(
        "setFlowType", AddToEndSingleStrategy::class.java ) {

        override fun apply(view: PinView) {
            view.setFlowType(flowType)
        }
    }



    inner class UpdateCodeStateCommand(val length: Int) : ViewCommand<PinView>(
        "updateCodeState", AddToEndSingleStrategy::class.java ) {

        override fun apply(view: PinView) {
            view.updateCodeState(length)
        }
    }


    inner class SetNewStepCommand(val step: PinFragmentFlow) : ViewCommand<PinView>(
        "setNewStep", AddToEndSingleStrategy::class.java ) {

        override fun apply(view: PinView) {
            view.setNewStep(step)
        }
    }





    /**
     * Error commands have their own tags, so they do not replace each other. After
     * showErrorNotEqualCodes and then hideError, the queue holds both, and replay shows the error
     * and then hides it.
     */
    inner class ShowErrorNotEqualCodesCommand : ViewCommand<PinView>(
        "showErrorNotEqualCodes", AddToEndSingleStrategy::class.java ) {

        override fun apply(view: PinView) {
            view.showErrorNotEqualCodes()
        }
    }


    inner class HideErrorCommand : ViewCommand<PinView>(
        "hideError", AddToEndSingleStrategy::class.java ) {

        override fun apply(view: PinView) {
            view.hideError()
        }
    }



    inner class ShowErrorRetryCountCommand(val count: Int) : ViewCommand<PinView>(
        "showErrorRetryCount", AddToEndSingleStrategy::class.java ) {

        override fun apply(view: PinView) {
            view.showErrorRetryCount(count)
        }
    }

    /**
     * Unlike the other commands it uses the one-shot strategy, so it is removed after it runs once
     * instead of being kept for replay.
     */
    inner class StartBiometricsCommand() : ViewCommand<PinView>(
        "startBiometrics", OneExecutionStateStrategy::class.java ) {

        override fun apply(view: PinView) {
            view.startBiometrics()
        }
    }

}
