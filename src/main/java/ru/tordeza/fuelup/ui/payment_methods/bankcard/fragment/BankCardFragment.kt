/*
 * Shows the user's payment methods (bank cards, wallet accounts, balance accounts and, when
 * available, an SPay entry) as one RecyclerView list, and passes taps, refreshes, edit-mode
 * toggles and removals to a Moxy presenter. The presenter answers through the BankCardView
 * callbacks. setData builds a flat list of ActionCard models wrapped in BankCardItem rows.
 * enableEditMode flips a flag on every row, and removeCard drops one row by position. The adapters
 * are created in onCreate, so they outlive the view: they are attached to the RecyclerView in each
 * onViewCreated and detached in onDestroyView.
 */
package ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.listeners.ClickEventHook
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.alert
import ru.tordeza.fuelup.core.extension.negativeButton
import ru.tordeza.fuelup.core.extension.positiveButton
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.showLitres
import ru.tordeza.fuelup.core.extension.showRubles
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentBankCardBinding
import ru.tordeza.fuelup.databinding.ItemBankCardBinding
import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount
import ru.tordeza.fuelup.presentation.payment_methods.bankcard.presenter.BankCardPresenter
import ru.tordeza.fuelup.presentation.payment_methods.bankcard.view.BankCardView
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment
import ru.tordeza.fuelup.ui.common.MyDividerItemDecoration
import ru.tordeza.fuelup.ui.info.fragment.createFastAdapter
import ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter.BankCardAdapterHelper
import spay.sdk.SPaySdkApp
import spay.sdk.api.SdkReadyCheckResult

/**
 * Acts as the Moxy view for BankCardPresenter and consumes back presses by handing them to the
 * same presenter.
 */
class BankCardFragment : BaseFragment(R.layout.fragment_bank_card), BankCardView, BackButtonListener {

    companion object {
        /**
         * Argument key read with requireArguments in setData, which throws if the fragment has no
         * arguments bundle; a missing key reads as false.
         */
        const val IS_BONUSES_AVAILABLE = "IS_BONUSES_AVAILABLE"
    }

    /**
     * Assigned by `BankCardFragment$$PresentersBinder`, whose providePresenter builds a new
     * BankCardPresenter.
     */
    @InjectPresenter
    lateinit var presenter: BankCardPresenter

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and onDestroyView.
     */
    private val binding: FragmentBankCardBinding by viewBinding(FragmentBankCardBinding::bind)

    /**
     * Holds the FastAdapter that wraps itemAdapter; both are lateinit and set once in onCreate, so
     * rows survive view recreation.
     */
    private lateinit var adapter: FastAdapter<IItem<*>>
    private lateinit var itemAdapter: ItemAdapter<IItem<*>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than in onViewCreated so the row list and edit flags persist while the
        // view is torn down and rebuilt.
        initAdapters()
    }

    private fun initAdapters() {
        itemAdapter = ItemAdapter()
        adapter = createFastAdapter(itemAdapter)

        // Stable ids let RecyclerView match rows across rebinds, which relies on each item
        // exposing a distinct id.
        adapter.setHasStableIds(true)

        // All three hooks share one shape: onBind returns the child view of an ItemBankCardBinding
        // row to listen on, or null for other holders so the hook skips them. This one listens on
        // activePayment.
        adapter.addEventHook(object : ClickEventHook<BankCardItem>() {
            override fun onBind(
                viewHolder: RecyclerView.ViewHolder
            ): View? = when {
                viewHolder is BindingViewHolder<*> -> when {
                    viewHolder.binding is ItemBankCardBinding -> (viewHolder.binding as ItemBankCardBinding).activePayment
                    else -> null
                }
                else -> null
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<BankCardItem>,
                item: BankCardItem
            ) {
                // Selection is ignored while the row is in edit mode, but the row is redrawn
                // either way.
                if (!item.enabledEditMode) presenter.onItemClicked(item.model)
                fastAdapter.notifyAdapterItemChanged(position)
            }
        })
        // Listens on the whole row root, so a tap anywhere on the row selects the method under the
        // same edit-mode rule.
        adapter.addEventHook(object : ClickEventHook<BankCardItem>() {
            override fun onBind(
                viewHolder: RecyclerView.ViewHolder
            ): View? = when {
                viewHolder is BindingViewHolder<*> -> when {
                    viewHolder.binding is ItemBankCardBinding -> (viewHolder.binding as ItemBankCardBinding).root
                    else -> null
                }
                else -> null
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<BankCardItem>,
                item: BankCardItem
            ) {
                if (!item.enabledEditMode) presenter.onItemClicked(item.model)
                fastAdapter.notifyAdapterItemChanged(position)
            }
        })
        // Listens on btnRemovePayment and forwards the tap without checking enabledEditMode.
        adapter.addEventHook(object : ClickEventHook<BankCardItem>() {
            override fun onBind(
                viewHolder: RecyclerView.ViewHolder
            ): View? = when {
                viewHolder is BindingViewHolder<*> -> when {
                    viewHolder.binding is ItemBankCardBinding -> (viewHolder.binding as ItemBankCardBinding).btnRemovePayment
                    else -> null
                }
                else -> null
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<BankCardItem>,
                item: BankCardItem
            ) {
                presenter.onItemRemoveClicked(item.model)
                fastAdapter.notifyAdapterItemChanged(position)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.setPaddingTop()

        binding.btnLeft.setOnClickListener { presenter.onBackPressed() }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside run a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@BankCardFragment.adapter
            addItemDecoration(MyDividerItemDecoration(requireContext(), 1, 72))
        }

        binding.addCardButton.root.setOnClickListener { presenter.onAddCardPressed() }
        // Pull-to-refresh asks the presenter to reload; the spinner is stopped through
        // showRefreshingProgress(false).
        binding.swipeContainer.setOnRefreshListener { presenter.refresh() }
        binding.btnChange.setOnClickListener { presenter.onChangeClicked() }
        binding.btnDone.setOnClickListener { presenter.onDoneClicked() }
    }

    override fun onDestroyView() {
        // Detaching lets the old RecyclerView and its holders be released while the fragment keeps
        // the adapters for the next view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun showRefreshingProgress(needShow: Boolean) {
        binding.swipeContainer.isRefreshing = needShow
    }

    override fun hideViewLoading() {
        binding.bankCardLoading.visible(false)
        // Swaps the loading indicator for the list container.
        binding.swipeContainer.visible(true)
    }

    override fun setData(
        bankCards: List<BankCardData>,
        balanceAccount: List<BalanceAccount>,
        wallets: List<WalletAccount>,
        sberPay: BankCardData?
    ) {
        // The list is built only inside the SDK readiness callback. If the fragment has been
        // detached by then, the result is dropped. withSberSdk is true only for Ready.
        SPaySdkApp.instance.isReadyForSPaySdk(requireContext()) { result ->
            if (!isAdded) return@isReadyForSPaySdk
            val withSberSdk = when (result) {
                SdkReadyCheckResult.Ready -> true
                is SdkReadyCheckResult.NotReady -> false
            }
            // Order is cards, then wallets, then balance accounts, then SPay last; removeCard
            // positions index into this combined list.
            val items = mutableListOf<BankCardAdapterHelper.ActionCard>().apply {
                addAll(bankCards.map { card ->
                    BankCardAdapterHelper.ActionCard(
                        message = card.maskedPan,
                        isActive = card.isActive,
                        card = card,
                        bindingId = card.bindingId,
                        type = "card",
                        waybillNumber = null,
                        validSince = null,
                        validTo = null,
                        allowed = card.allowed
                    )
                })
                // Wallet rows show the available amount, falling back to balance, as rubles; a
                // missing logo becomes an empty string.
                addAll(wallets.map { account ->
                    BankCardAdapterHelper.ActionCard(
                        title = account.company,
                        message = (account.available ?: account.balance).showRubles(),
                        iconUrl = account.logo ?: "",
                        isActive = account.isActive,
                        bindingId = account.id,
                        isConfirmed = account.isConfirmed,
                        type = "ck",
                        availableBalance = account.available,
                        waybillNumber = null,
                        validSince = null,
                        validTo = null,
                        allowed = null
                    )
                })
                // Balance-account rows also carry the car number and waybill fields shown on the
                // row.
                addAll(balanceAccount.map { account ->
                    val amount = account.available ?: account.balance
                    BankCardAdapterHelper.ActionCard(
                        title = account.company,
                        // accounts measured in litres show their amount in litres, others in rubles
                        message = if (account.measure == "\u043b") amount.showLitres() else amount.showRubles(),
                        iconUrl = account.logo ?: "",
                        isActive = account.isActive,
                        bindingId = account.id,
                        type = "taxi",
                        availableBalance = account.available,
                        carNumber = account.carNumber ?: "",
                        waybillNumber = account.waybillNumber,
                        validSince = account.waybillValidSince,
                        validTo = account.waybillValidTo,
                        allowed = account.allowed
                    )
                })
                // The SPay row needs a Ready SDK, a non-null sberPay and allowed not explicitly
                // false. For example, allowed = null still shows the row, while allowed = false
                // hides it.
                if (withSberSdk && sberPay != null && sberPay.allowed != false) {
                    add(
                        BankCardAdapterHelper.ActionCard(
                            message = getString(R.string.payment_method_sberpay),
                            isActive = sberPay.isActive,
                            card = sberPay,
                            bindingId = sberPay.bindingId,
                            type = "sberPay",
                            waybillNumber = null,
                            validSince = null,
                            validTo = null,
                            allowed = sberPay.allowed
                        )
                    )
                }
            }
            // Every row is created with edit mode off, and all rows get the same bonus flag from
            // the arguments.
            itemAdapter.setNewList(items.map { BankCardItem(it, requireArguments().getBoolean(IS_BONUSES_AVAILABLE), false) })
        }
    }

    override fun removeCard(position: Int) {
        // Position is an index into the list last set by setData, minus earlier removals.
        itemAdapter.remove(position)
    }

    override fun enableEditMode(enable: Boolean) {
        (itemAdapter.itemList.items as List<BankCardItem>).forEach {
            it.enabledEditMode = enable
        }
        adapter.notifyDataSetChanged()

        binding.run {
            // Change and Done are never visible together: Change shows outside edit mode, Done
            // inside it.
            btnChange.visible(!enable)
            btnDone.visible(enable)
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true marks the press as handled, leaving the navigation to the presenter.
        return true
    }

    override fun showRemoveConfirmationDialog(actionCard: BankCardAdapterHelper.ActionCard) {
        // Shown only while an activity is attached. Yes confirms removal of the same ActionCard
        // through the presenter, and No just closes the dialog.
        activity?.let {
            it.alert(R.string.empty, R.string.confirm_remove_payment) {
                positiveButton(R.string.yes) { presenter.onItemRemoveConfirmed(actionCard) }
                negativeButton(R.string.no)
            }
        }
    }
}
