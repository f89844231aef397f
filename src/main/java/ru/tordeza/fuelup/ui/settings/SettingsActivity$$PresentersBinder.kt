/*
 * Tells the Moxy library how to fill the presenter field of SettingsActivity. Its single field
 * entry builds a new SettingsPresenter and writes it back into the activity.
 */
package ru.tordeza.fuelup.ui.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.settings.presenter.SettingsPresenter

class `SettingsActivity$$PresentersBinder` : moxy.PresenterBinder<SettingsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SettingsActivity>> = mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<SettingsActivity>(
        "presenter", null, SettingsPresenter::class.java
    ) {
        override fun bind(activity: SettingsActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below always builds a SettingsPresenter for
            // this field.
            activity.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(activity: SettingsActivity): MvpPresenter<*> {
            return SettingsPresenter()
        }
    }
}
