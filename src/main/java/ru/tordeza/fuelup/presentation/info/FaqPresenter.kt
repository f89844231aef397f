/*
 * Loads the FAQ list once, when the first view attaches, and pushes it through the view state; a
 * failed load goes to showError.
 */
package ru.tordeza.fuelup.presentation.info

import moxy.InjectViewState
import org.koin.core.component.inject
import ru.tordeza.fuelup.model.repository.faq.FaqRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class FaqPresenter : BasePresenter<FaqView>() {

    private val repository: FaqRepository by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs only on first attach, so later views get the list replayed from the view state.
        repository.getFaqList().subscribe({
            viewState.populateFaqList(it)
        }, this::showError).unsubscribeOnDestroy()
    }
}
