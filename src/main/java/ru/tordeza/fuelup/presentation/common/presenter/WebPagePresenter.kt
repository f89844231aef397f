/*
 * Shows a web page whose request carries the stored access token, with a progress bar only until
 * the first load completes.
 */
package ru.tordeza.fuelup.presentation.common.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.presentation.common.view.WebPageView

@InjectViewState
class WebPagePresenter : BasePresenter<WebPageView>() {

	private val authHolder : AuthHolder by inject()

	private var pageLoaded = false

	override fun attachView(view: WebPageView?) {
		super.attachView(view)
		// Runs on every attach, so the page is requested again after each reattach; url must be
		// set before the first attach, or reading the lateinit property throws.
		loadPage()
	}

	lateinit var url: String

	private fun loadPage() {
		if (!pageLoaded) viewState.toggleProgressBar(true)
		// the page is requested with the access token in a header
		presenterScope.launch(Dispatchers.Main) {
			viewState.loadPage(url, mapOf("X-AuthToken" to authHolder.accessToken))
		}
	}

	fun onPageLoaded() {
		if (!pageLoaded) {
			viewState.toggleProgressBar(false)
			pageLoaded = true
		}
	}
}
