/*
 * Tells Moxy how to fill BankCardDialogFragment's presenter field with one PresenterField named
 * "presenter", with no tag and of type BankCardDialogPresenter. Moxy calls providePresenter to
 * create a new presenter and bind to store it in the fragment's lateinit field, which must be set
 * before the fragment's onCreate reads it.
 */
package ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.payment_methods.bankcard.presenter.BankCardDialogPresenter

class `BankCardDialogFragment$$PresentersBinder` : moxy.PresenterBinder<BankCardDialogFragment>() {
	override fun getPresenterFields(): List<PresenterField<in BankCardDialogFragment>> =
		ArrayList<PresenterField<in BankCardDialogFragment>>(1).apply {
			add(PresenterBinder())
		}

	inner class PresenterBinder : PresenterField<BankCardDialogFragment>("presenter", null, BankCardDialogPresenter::class.java) {
		override fun bind(target: BankCardDialogFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as BankCardDialogPresenter
		}

		override fun providePresenter(target: BankCardDialogFragment): MvpPresenter<*> {
			return BankCardDialogPresenter()
		}
	}
}
