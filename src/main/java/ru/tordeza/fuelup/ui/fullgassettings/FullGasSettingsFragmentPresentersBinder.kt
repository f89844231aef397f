/*
 * Connects FullGasSettingsPresenter to FullGasSettingsFragment for Moxy. The one PresenterField
 * names the fragment's presenter property, and providePresenter creates a new presenter when Moxy
 * needs one. bind assigns the instance Moxy supplies back onto the fragment.
 */
package ru.tordeza.fuelup.ui.fullgassettings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.tordeza.fuelup.presentation.fullgassettings.FullGasSettingsPresenter

class `FullGasSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<FullGasSettingsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FullGasSettingsFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<FullGasSettingsFragment>(
        "presenter",
        null,
        FullGasSettingsPresenter::class.java
    ) {
        override fun bind(
            fragment: FullGasSettingsFragment,
            presenter: MvpPresenter<*>,
        ) {
            // The cast holds because this field declares FullGasSettingsPresenter as its presenter
            // class.
            fragment.presenter = presenter as FullGasSettingsPresenter
        }

        override fun providePresenter(fragment: FullGasSettingsFragment): MvpPresenter<*> {
            return FullGasSettingsPresenter()
        }
    }
}
