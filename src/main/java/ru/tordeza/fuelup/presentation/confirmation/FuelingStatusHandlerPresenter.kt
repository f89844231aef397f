package ru.tordeza.fuelup.presentation.confirmation

import ru.tordeza.fuelup.model.entity.order_status.OrderStatus
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

/**
 * Tracks one cancellation at a time by remembering the fueling status that was current when it
 * started.
 */
abstract class FuelingStatusHandlerPresenter< View : FuelingStatusHandlerView > : BasePresenter<View>() {
    private var currentFuelingStatus: OrderStatus? = null
    private var statusInCancelProcess: OrderStatus? = null

    /**
     *  Show the notification dialog of the cancellation process
     */
    fun showCancelInProcess() {
        showCancelProcessView(true)
    }

    /**
     *  Start the cancellation process
     */
    fun startCancelProcess() {
        // If no status has been set yet, this stores null, and isCancelInProcess then returns
        // false.
        statusInCancelProcess = currentFuelingStatus
    }

    /**
     *  End the cancellation process
     */
    open fun endCancelProcess() {
        statusInCancelProcess = null
        showCancelProcessView(false)
    }

    /**
     *  Checking a new status for matching an existing status in the cancellation process
     */
    fun isCancelInProcess( newStatus: OrderStatus ): Boolean {
        // a surrogate status is replaced with the current fueling status
        statusInCancelProcess =
            if ((statusInCancelProcess == OrderStatus.SURROGATE_LOCATION || statusInCancelProcess == OrderStatus.SURROGATE_CHECK_MONEY) && newStatus != OrderStatus.CANCELED) {
                currentFuelingStatus
            } else {
                statusInCancelProcess
            }

        // checking the cancellation process
        when (statusInCancelProcess) {
            // No cancellation was started, or an earlier call already ended it.
            null -> return false
            else -> {
                // For example, if cancellation started at status X, a new X returns true, while a
                // new Y clears the tracking and returns false on every later call.
                return when ( newStatus ) {
                    // CANCELED ends the tracking and returns false.
                    OrderStatus.CANCELED -> {
                        statusInCancelProcess = null
                        false
                    }
                    else -> {
                        // the status has changed, so the cancellation process is over
                        if ( statusInCancelProcess == newStatus ) {
                            true
                        } else {
                            statusInCancelProcess = null
                            false
                        }
                    }
                }
            }
        }
    }

    /**
     *  Show or hide the cancellation process view
     */
    fun showCancelProcessView( needShowCancelProcess: Boolean ) {
        viewState.showCancelProcessDialogView( needShowCancelProcess )
    }

    /**
     * Call this before startCancelProcess, which copies the value.
     */
    fun setNewFuelingStatus( newStatus: OrderStatus ) {
        currentFuelingStatus = newStatus
    }
}
