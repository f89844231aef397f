/*
 * Moxy presenter binder for MainActivity: it lists one presenter field, which Moxy uses to create
 * a MainPresenter and assign it to the activity's presenter property. It is named the way Moxy
 * looks it up, by the activity class name followed by $$PresentersBinder.
 */
package ru.tordeza.fuelup.ui.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.main.presenter.MainPresenter

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): List<PresenterField<in MainActivity>> {
        return mutableListOf<PresenterField<in MainActivity>>().apply {
            add(PresenterBinder())
        }
    }

    /**
     * Describes the "presenter" field; the null tag leaves presenter storage to Moxy's defaults.
     */
    inner class PresenterBinder : PresenterField<MainActivity>(
        "presenter", null, MainPresenter::class.java
    ) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(activity: MainActivity): MvpPresenter<*> {
            // Creates a plain MainPresenter with no arguments.
            return MainPresenter()
        }
    }
}
