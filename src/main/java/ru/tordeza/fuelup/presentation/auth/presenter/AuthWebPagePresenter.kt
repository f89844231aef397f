/*
 * Drives a web page view for the given url. Every attach asks the view to load the page on the
 * main dispatcher, while the progress bar is shown only until the first onPageLoaded call reports
 * completion.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import ru.tordeza.fuelup.presentation.auth.view.AuthWebPageView
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class AuthWebPagePresenter(
    private val url: String,
) : BasePresenter<AuthWebPageView>() {

    /**
     * Set once by onPageLoaded and never reset, so later attaches and repeated load callbacks
     * leave the progress bar hidden.
     */
    private var pageLoaded = false

    override fun attachView(view: AuthWebPageView) {
        super.attachView(view)
        loadPage()
    }

    private fun loadPage() {
        if (!pageLoaded)
            viewState.toggleProgressBar(true)

        presenterScope.launch(Dispatchers.Main) {
            viewState.loadPage(url)
        }
    }

    fun onPageLoaded() {
        if (!pageLoaded) {
            viewState.toggleProgressBar(false)
            pageLoaded = true
        }
    }

}
