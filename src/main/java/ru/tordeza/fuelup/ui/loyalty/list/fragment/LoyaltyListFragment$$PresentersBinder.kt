/*
 * Supplies Moxy with the fragment's only presenter field as a single PresenterField whose
 * providePresenter creates a new LoyaltyListPresenter and whose bind casts it and assigns it to
 * LoyaltyListFragment.presenter.
 */
package ru.tordeza.fuelup.ui.loyalty.list.fragment

import ru.tordeza.fuelup.presentation.loyalty.list.LoyaltyListPresenter

/**
 * Привязывает [LoyaltyListPresenter] к полю [LoyaltyListFragment.presenter],
 * помеченному аннотацией [moxy.presenter.InjectPresenter].
 */
class `LoyaltyListFragment$$PresentersBinder` : moxy.PresenterBinder<LoyaltyListFragment>() {
    /**
     * Builds a new list on each call, holding just the one binder below.
     */
    override fun getPresenterFields(): List<moxy.presenter.PresenterField<in LoyaltyListFragment>> {
        val presenterFields = mutableListOf<moxy.presenter.PresenterField<in LoyaltyListFragment>>()

        presenterFields += PresenterBinder()

        return presenterFields
    }

    inner class PresenterBinder :
        moxy.presenter.PresenterField<LoyaltyListFragment>(
            "presenter",
            null,
            LoyaltyListPresenter::class.java
        ) {
        override fun bind(
            target: LoyaltyListFragment,
            presenter: moxy.MvpPresenter<*>
        ) {
            // The cast matches what providePresenter returns.
            target.presenter = presenter as LoyaltyListPresenter
        }

        override fun providePresenter(delegateTag: LoyaltyListFragment):
                moxy.MvpPresenter<*> {
            // Takes no arguments and ignores the fragment passed in.
            return LoyaltyListPresenter()
        }
    }
}
