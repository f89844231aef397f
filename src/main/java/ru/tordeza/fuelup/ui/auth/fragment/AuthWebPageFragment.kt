/*
 * Shows a web page inside the auth flow, with a toolbar whose title depends on which URL was
 * passed in the fragment arguments. The URL is read in onCreate, handed to the presenter, and also
 * used as the presenter's tag; the presenter then calls loadPage and toggleProgressBar back on
 * this view. Views are looked up in onViewCreated and the toolbar is set up in onActivityCreated.
 * loadPage needs pageContainer, which is only assigned in onViewCreated.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.databinding.FragmentWebPageBinding
import ru.tordeza.fuelup.presentation.auth.presenter.AuthWebPagePresenter
import ru.tordeza.fuelup.presentation.auth.view.AuthWebPageView

/**
 * Displays the page at [url]
 * within @param[pageContainer]
 */
open class AuthWebPageFragment : MvpAppCompatFragment(R.layout.fragment_web_page),
    AuthWebPageView, KoinComponent {
    companion object {
        /**
         * Argument key under which callers put the page address.
         */
        const val URL = "url"
    }

    private val binding by viewBinding<FragmentWebPageBinding>()
    val router: AuthRouter by inject(named("AuthRouter"))

    @InjectPresenter
    lateinit var presenter: AuthWebPagePresenter

    protected lateinit var pageContainer: WebView
    protected lateinit var url: String
    protected var progressBar: View? = null
    open var titleId = 0

    @ProvidePresenter
    fun providePresenter(): AuthWebPagePresenter {
        return AuthWebPagePresenter(url)
    }

    /**
     * Moxy keeps presenters under this tag, so fragments opened for the same URL share one
     * presenter.
     */
    @ProvidePresenterTag(presenterClass = AuthWebPagePresenter::class)
    fun providePresenterTag(): String {
        return url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because the Moxy delegate there calls providePresenter
        // and providePresenterTag, and both read the lateinit url. Missing arguments give an empty
        // url, which matches neither known address and so gets the third title.
        url = arguments?.getString(URL) ?: ""
        titleId = if (url == "https://company.example/offerta") {
            R.string.offer
        } else if (url == "https://company.example/personal-data-policy") {
            R.string.policies_text_clickable_2_title
        } else {
            R.string.policies_text_clickable_3_title
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageContainer    = view.findViewById(R.id.pageContainer)
        progressBar      = view.findViewById(R.id.progressBar)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.rootView.setPaddingTop()
        binding.customToolbar.run {
            // Zero means no title was chosen, so the layout's default text stays.
            if (titleId != 0) {
                toolbarTitle.text = getString(titleId)
            }
            toolbarBtnBack.setOnClickListener { router.exit() }
            // getDimension returns pixels as a Float, and toInt drops the fraction.
            val padding: Int = resources.getDimension(R.dimen.space_8).toInt()
            toolbarBtnBack.setPadding(padding, padding, padding, padding)
            toolbarBtnBack.setImageResource(R.drawable.ic_close_black_24dp)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadPage(url: String) {
        pageContainer.settings.javaScriptEnabled = true
        pageContainer.settings.domStorageEnabled = true
        pageContainer.loadUrl(url)
        pageContainer.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView open every link itself instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: WebResourceRequest?): Boolean {
                return false
            }
        }
        pageContainer.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Only the final report at 100 percent counts as loaded.
                if (newProgress == 100) {
                    presenter.onPageLoaded()
                }
            }
        }
    }

    override fun toggleProgressBar(show: Boolean) {
        // Does nothing when the layout has no progressBar view.
        progressBar?.visible(show)
    }
}
