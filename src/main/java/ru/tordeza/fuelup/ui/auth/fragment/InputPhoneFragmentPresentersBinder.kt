/*
 * Moxy binder for InputPhoneFragment: it reports one presenter field, creates the presenter with
 * the no-argument InputPhonePresenter constructor and assigns the instance to the fragment's
 * presenter property.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.auth.presenter.InputPhonePresenter

class `InputPhoneFragment$$PresentersBinder`: moxy.PresenterBinder<InputPhoneFragment>() {
    override fun getPresenterFields(): List<PresenterField<in InputPhoneFragment>> {
        return listOf(PresenterBinder())
    }
    inner class PresenterBinder: PresenterField<InputPhoneFragment>(
        "presenter", null, InputPhonePresenter::class.java) {
        /**
         * The cast relies on Moxy handing back an instance of the class declared in the field
         * above.
         */
        override fun bind(target: InputPhoneFragment, presenter: MvpPresenter<*>) { target.presenter = presenter as InputPhonePresenter }
        override fun providePresenter(delegateTarget: InputPhoneFragment) = InputPhonePresenter()
    }

}
