/*
 * Moxy presenter binder for OrderParamsFragment. It declares one presenter field named "presenter"
 * with no tag, and creates a new OrderParamsPresenter whenever Moxy asks for one. It then stores
 * the presenter Moxy hands back into the fragment's field.
 */
package ru.tordeza.fuelup.ui.orderparams.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.orderparams.presenter.OrderParamsPresenter

class `OrderParamsFragment$$PresentersBinder` : moxy.PresenterBinder<OrderParamsFragment>() {
    override fun getPresenterFields() = listOf(
        PresenterBinder()
    )
    inner class PresenterBinder: PresenterField<OrderParamsFragment>("presenter", null, OrderParamsPresenter::class.java) {
        override fun bind(target: OrderParamsFragment, presenter: MvpPresenter<*>)  {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as OrderParamsPresenter
        }

        override fun providePresenter(delegateTarget: OrderParamsFragment): OrderParamsPresenter =
            OrderParamsPresenter()
    }
}
