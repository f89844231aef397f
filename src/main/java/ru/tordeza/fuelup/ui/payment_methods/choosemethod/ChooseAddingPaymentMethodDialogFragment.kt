/*
 * Shows a dialog listing payment methods the user can add. The Moxy presenter drives the content
 * through setData and toggleProgress. Each list tap sends the item's bindingId, iconUrl and isCard
 * to the presenter. A tap on the root view asks the presenter to close the dialog. A selection
 * listener is looked up when the fragment attaches and dropped when it detaches.
 */
package ru.tordeza.fuelup.ui.payment_methods.choosemethod

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentChoosePaymentMethodBinding
import ru.tordeza.fuelup.model.entity.PaymentMethodData
import ru.tordeza.fuelup.presentation.payment_methods.choosemethod.ChooseAddingPaymentMethodDialogPresenter
import ru.tordeza.fuelup.presentation.payment_methods.choosemethod.ChooseAddingPaymentMethodDialogView

class ChooseAddingPaymentMethodDialogFragment : MvpAppCompatDialogFragment(), ChooseAddingPaymentMethodDialogView {
    @InjectPresenter
    lateinit var presenter: ChooseAddingPaymentMethodDialogPresenter

    /**
     * The binding is built from the view returned by onCreateView, so it may only be read after
     * the view exists.
     */
    private val binding by viewBinding(FragmentChoosePaymentMethodBinding::bind)
    /**
     * The adapter is created on first use, whether that is from onActivityCreated or setData. The
     * click lambda reads presenter only when a tap happens, after Moxy has injected it.
     */
    private val adapter by lazy {
        ChooseAddingPaymentMethodAdapter { item ->
            presenter.onItemClicked(item.bindingId, item.iconUrl, item.isCard)
        }
    }
    private var onItemSelectedListener: OnItemSelectedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_choose_payment_method, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChooseAddingPaymentMethodDialogFragment.adapter
        }
        // Closing goes through the presenter rather than calling dismiss here, so the presenter
        // decides how the dialog is closed.
        binding.rootView.setOnClickListener { presenter.close() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the activity, so a parent that implements the
        // listener wins. If neither implements it, the listener stays null.
        onItemSelectedListener = when {
            parentFragment is OnItemSelectedListener -> parentFragment as OnItemSelectedListener
            activity is OnItemSelectedListener -> activity as OnItemSelectedListener
            else -> null
        }
    }

    override fun onDetach() {
        onItemSelectedListener = null
        super.onDetach()
    }

    override fun setData(paymentMethods: List<PaymentMethodData>) {
        // The adapter gets a lambda that resolves string resources through this fragment.
        adapter.setData(paymentMethods) { getString(it) }
    }

    override fun toggleProgress(show: Boolean) {
        binding.recyclerView.visible(!show, false)
        binding.progressBar.visible(show)
        // While progress is shown, the dialog cannot be cancelled, and the list is hidden in
        // favour of the progress bar.
        isCancelable = !show
    }

    interface OnItemSelectedListener {
        val itemSelected: () -> Unit
    }
}
