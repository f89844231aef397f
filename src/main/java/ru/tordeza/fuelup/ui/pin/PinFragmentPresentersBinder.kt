/*
 * Moxy binder for PinFragment, reporting its single presenter field; it creates a PinPresenter and
 * assigns it to the fragment's presenter.
 */
package ru.tordeza.fuelup.ui.pin

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.pin.PinPresenter

class `PinFragment$$PresentersBinder` : moxy.PresenterBinder<PinFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PinFragment>> {
        val fields = ArrayList<PresenterField<in PinFragment>>(1)

        fields.add(PresenterBinder())

        return fields
    }

    inner class PresenterBinder : PresenterField<PinFragment>("presenter",
        null, PinPresenter::class.java) {

        override fun bind(target: PinFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PinPresenter
        }

        /**
         * The presenter starts with no flow; the fragment supplies one later via setFlowType in
         * onCreate.
         */
        override fun providePresenter(fragment: PinFragment): MvpPresenter<*> {
            return PinPresenter()
        }
    }
}
