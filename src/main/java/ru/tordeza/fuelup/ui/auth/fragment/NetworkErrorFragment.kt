/*
 * Network error screen whose only action is the Retry button, which passes the press to
 * NetworkErrorPresenter; what retrying does is decided entirely by the presenter.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.ScreenNetworkErrorBinding
import ru.tordeza.fuelup.presentation.auth.presenter.NetworkErrorPresenter
import ru.tordeza.fuelup.presentation.auth.view.NetworkErrorView
import ru.tordeza.fuelup.ui.common.BaseFragment

class NetworkErrorFragment : BaseFragment(R.layout.screen_network_error), NetworkErrorView {

    /**
     * Assigned by Moxy through the matching PresentersBinder; reading this lateinit property
     * before that throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: NetworkErrorPresenter

    private val binding by viewBinding(ScreenNetworkErrorBinding::bind)

    override fun initView() {
        binding.buttonRetry.setOnClickListener {
            presenter.onRetryPressed()
        }
    }

}
