/*
 * Shows the about screen. initUI fills in the version label and the top padding. registerListeners
 * wires the toolbar back button to router.exit and two buttons to web pages opened through the
 * router. Both steps read the view binding, so they run from onViewCreated, while the view exists.
 */
package ru.tordeza.fuelup.ui.info.fragment

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import org.koin.core.component.inject
import org.koin.core.qualifier.named

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.utils.MainRouter
import ru.tordeza.fuelup.databinding.ScreenAboutBinding
import ru.tordeza.fuelup.ui.common.BaseFragment

class AboutFragment : BaseFragment(R.layout.screen_about) {

    private val binding by viewBinding(ScreenAboutBinding::bind)

    /**
     * The "MainRouter" qualifier must match the name under which the Koin module registers its
     * MainRouter.
     */
    val router by inject<MainRouter>(named("MainRouter"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        registerListeners()
    }

    private fun initUI() = with(binding) {
        // The version text is a fixed string formatted into the app_version resource, not one read
        // from the package.
        appVersionView.text = requireContext().getString(R.string.app_version, "3.5.3")
        rootView.setPaddingTop()
    }

    private fun registerListeners() {
        with(binding) {
            offerButton.setOnClickListener {
                router.navigateTo(Screens.Screen.baseWebPage("https://fuelapp.example/offerta", R.string.offer, true))
            }
            customToolbar.toolbarBtnBack.setOnClickListener {
                router.exit()
            }
            customToolbar.toolbarTitle.text = requireContext().getString(R.string.about)
            buttonPolicy.setOnClickListener {
                router.navigateTo(Screens.Screen.baseWebPage("https://fuelapp.example/privacypolicy", R.string.confidentiality, true))
            }
        }
    }
}
