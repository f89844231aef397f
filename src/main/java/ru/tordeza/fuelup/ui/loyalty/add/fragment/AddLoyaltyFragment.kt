/*
 * Runs the screen for adding a loyalty card, with the AddLoyaltyPresenter deciding what is shown
 * and this fragment only applying it. onCreate passes the optional LoyaltyData argument to
 * presenter.initParams. The presenter then calls initView, which switches between entering a phone
 * or card number and entering a code. Typed text goes through masked listeners to the presenter's
 * on*Changed callbacks, and the Next button sends onNextPressed. The adapter lives as long as the
 * fragment, but it is attached in onViewCreated and detached in onDestroyView, and resetData is
 * sent to the presenter each time the view is destroyed.
 */
package ru.tordeza.fuelup.ui.loyalty.add.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.createMaskedTextChangedListener
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.showLoyaltyAlertDialog
import ru.tordeza.fuelup.core.extension.toast
import ru.tordeza.fuelup.core.utils.hideKeyboard
import ru.tordeza.fuelup.core.utils.showKeyboard
import ru.tordeza.fuelup.databinding.FragmentAddLoyaltyBinding
import ru.tordeza.fuelup.model.entity.LoyaltyData
import ru.tordeza.fuelup.model.entity.SelectAddLoyaltyType
import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType
import ru.tordeza.fuelup.presentation.loyalty.add.AddLoyaltyPresenter
import ru.tordeza.fuelup.presentation.loyalty.add.AddLoyaltyView
import ru.tordeza.fuelup.ui.common.BaseFragment
import ru.tordeza.fuelup.ui.loyalty.add.adapter.SelectAddLoyaltyTypeAdapter

class AddLoyaltyFragment : BaseFragment(R.layout.fragment_add_loyalty), AddLoyaltyView {

    @InjectPresenter
    lateinit var presenter: AddLoyaltyPresenter

    private val binding by viewBinding(FragmentAddLoyaltyBinding::bind)

    /**
     * Built once per fragment instance, so it outlives each view. A tapped type is only forwarded
     * to the presenter; the highlighted row changes only when updateItemAdapter sets new data.
     */
    private val adapter = SelectAddLoyaltyTypeAdapter {
        presenter.onAddTypeChanged(it)
    }

    override fun onDestroyView() {
        // Clearing the adapter makes the RecyclerView drop its observer, so the adapter held by
        // the fragment no longer refers to the destroyed view.
        binding.selectorRecyclerView.adapter = null
        super.onDestroyView()
        // Runs on every view destruction, including when the fragment goes to the back stack, not
        // only when it is finally removed.
        presenter.resetData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when there are no arguments or no value under LOYALTY_DATA, and that null
        // is passed on to initParams unchanged.
        val data = arguments?.getParcelable<LoyaltyData>(LOYALTY_DATA)
        presenter.initParams(data)
    }

    override fun initToolbar(name: String) {
        binding.toolbarTitle.text = name
    }

    override fun initView(
        addLoyaltyTypeList: List<AddLoyaltyType>,
        selectedAddLoyaltyType: AddLoyaltyType,
        screenState: AddLoyaltyPresenter.ScreenState,
        inputEnabled: Boolean
    ) {
        // Every state other than ENTER_CREDENTIALS is treated as the code-entry step.
        when (screenState) {
            AddLoyaltyPresenter.ScreenState.ENTER_CREDENTIALS -> {
                updateItemAdapter(addLoyaltyTypeList, selectedAddLoyaltyType)
                when (selectedAddLoyaltyType) {
                    AddLoyaltyType.NONE -> binding.apply {
                        phoneContainer.hide()
                        cardContainer.hide()
                        codeContainer.hide()
                        // With no input method selected, Next is enabled whatever inputEnabled
                        // says.
                        buttonNext.isEnabled = true
                    }

                    AddLoyaltyType.PHONE -> binding.apply {
                        phoneContainer.show()
                        cardContainer.hide()
                        codeContainer.hide()
                        buttonNext.isEnabled = inputEnabled
                        showKeyboard(phoneInput, false)
                    }

                    AddLoyaltyType.CARD -> binding.apply {
                        phoneContainer.hide()
                        cardContainer.show()
                        codeContainer.hide()
                        buttonNext.isEnabled = inputEnabled
                        showKeyboard(cardInput, false)
                    }
                }
            }

            else -> binding.apply {
                phoneContainer.hide()
                cardContainer.hide()
                codeContainer.show()
                // Once hidden here, the selector is shown again only by updateItemAdapter, that
                // is, on a later ENTER_CREDENTIALS call with more than one type.
                selectorRecyclerView.hide()
                buttonNext.isEnabled = inputEnabled
                showKeyboard(codeInput, false)
            }
        }
    }

    override fun initPhone(phone: String) {
        // Drops the first character, so an 11-digit value leaves the 10 digits that the "[000]
        // [000] [0000]" phone mask holds. Next is enabled without asking the presenter.
        binding.phoneInput.setText(phone.substring(1))
        binding.buttonNext.isEnabled = true
    }

    private fun updateItemAdapter(
        addLoyaltyTypeList: List<AddLoyaltyType>,
        selectedAddLoyaltyType: AddLoyaltyType
    ) {
        // With a single type, or none, the selector is hidden. With [PHONE, CARD] and PHONE
        // selected, the adapter gets two rows and only PHONE is flagged.
        if (addLoyaltyTypeList.size > 1) {
            binding.selectorRecyclerView.show()

            adapter.setData(addLoyaltyTypeList.map { type ->
                SelectAddLoyaltyType(type, type == selectedAddLoyaltyType)
            })
        } else binding.selectorRecyclerView.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            rootView.setPaddingTop()
            btnLeft.setOnClickListener {
                presenter.onBackButtonPressed()
            }
            selectorRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // The label is needed because inside apply a bare adapter would mean the
                // RecyclerView's own property.
                adapter = this@AddLoyaltyFragment.adapter
            }
        }

        registerListeners()
    }

    private fun registerListeners() {
        binding.apply {
            buttonNext.setOnClickListener {
                // The keyboard is hidden before the presenter handles the step, which may switch
                // the screen to the code input.
                hideKeyboard()
                presenter.onNextPressed()
            }
            howWorksButton.setOnClickListener {
                presenter.onHowWorksClick()
            }
            // Each listener passes the presenter an error flag and the entered value. The masks
            // hold 10 phone digits, 13 card digits and 4 code digits.
            phoneInput.createMaskedTextChangedListener("[000] [000] [0000]") { isError, newVal ->
                presenter.onPhoneChanged(isError, newVal)
            }
            cardInput.createMaskedTextChangedListener("[0000] [0000] [0000] [0]") { isError, newVal ->
                presenter.onCardChanged(isError, newVal)
            }
            codeInput.createMaskedTextChangedListener("[0000]") { isError, newVal ->
                presenter.onCodeChanged(isError, newVal)
            }
        }
    }

    override fun openHowWorksLink(link: String) {
        // Any exception from opening the browser is turned into a toast with a generic link-error
        // text, so the screen stays open.
        try {
            presenter.openBrowser(link)
        } catch (ex: Exception) {
            val defaultError = getString(R.string.loyalty_info_link_error)
            toast(defaultError)
        }
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        binding.buttonNext.isEnabled = enabled
    }

    override fun errorMessage(message: String) {
        toast(message)
    }

    override fun showErrorAlert(resId: Int) {
        // The header is fixed and the message comes from resId. The dialog's button only cancels
        // it.
        requireContext().showLoyaltyAlertDialog(
            getString(R.string.loyalty_add_error_header),
            getString(resId),
            true
        ) {
            it.cancel()
        }
    }

    companion object {
        /**
         * Key under which onCreate expects a parcelable LoyaltyData in the fragment arguments.
         */
        const val LOYALTY_DATA = "LOYALTY_DATA"
    }
}
