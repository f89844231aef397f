/*
 * A bottom-sheet dialog lists the user's payment options and lets them choose the active one,
 * driven by a Moxy presenter. In onCreate it asks the presenter to load cards for the optional
 * station id in its arguments, and the presenter reports back through setData, toggleProgress,
 * activeCardChanged, showContent and close. Row taps go to the presenter. When the presenter
 * reports a changed active card, the dialog notifies a parent fragment or activity that implements
 * OnItemSelectedListener, then dismisses itself. When loading ends, the sheet is resized so that
 * long lists can fill the screen.
 */
package ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.BankCardDialogBinding
import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount
import ru.tordeza.fuelup.presentation.payment_methods.bankcard.presenter.BankCardDialogPresenter
import ru.tordeza.fuelup.presentation.payment_methods.bankcard.view.BankCardDialogView
import ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter.BankCardDialogAdapter
import spay.sdk.SPaySdkApp
import spay.sdk.api.SdkReadyCheckResult

class BankCardDialogFragment: MvpAppCompatDialogFragment(), BankCardDialogView {

	private val binding by viewBinding(BankCardDialogBinding::bind)

	companion object {
		const val TAG = "BankCardDialogFragment"
		const val STATION_ID = "STATION_ID"
		const val IS_SBER_BONUSES_AVAILABLE = "IS_SBER_BONUSES_AVAILABLE"

		// stationId may be null; it is stored as null and loadBankCards then receives null.
		fun newInstance(isSberBonusesAvailable: Boolean, stationId: String? = null) = BankCardDialogFragment()
			.apply {
				arguments = Bundle().apply {
					putBoolean(IS_SBER_BONUSES_AVAILABLE, isSberBonusesAvailable)
					putString(STATION_ID,stationId)
				}
			}
	}

	@InjectPresenter
	lateinit var presenter: BankCardDialogPresenter

	private var onItemSelectedListener: OnItemSelectedListener? = null

	/**
	 * Lazy, so requireArguments runs only once arguments exist; the bonuses flag stays fixed for
	 * the adapter's lifetime.
	 */
	private val adapter: BankCardDialogAdapter by lazy {
		BankCardDialogAdapter(requireArguments().getBoolean(IS_SBER_BONUSES_AVAILABLE), {
			presenter.onMakeCardActivePressed(it)
		})

	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.bank_card_dialog, container, false)

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		presenter.loadBankCards(requireArguments().getString(STATION_ID))
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		with(binding) {

			recyclerView.apply {
				layoutManager = LinearLayoutManager(context)
				// The qualifier is needed because inside apply a bare adapter would mean the
				// RecyclerView's own property.
				adapter = this@BankCardDialogFragment.adapter
			}

			addCardButton.root.setOnClickListener {
				presenter.onAddCardPressed()
			}

			btnClose.setOnClickListener {
				dialog?.dismiss()
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		onItemSelectedListener =
			 when {
				parentFragment is OnItemSelectedListener -> parentFragment as OnItemSelectedListener
				activity is OnItemSelectedListener -> activity as OnItemSelectedListener
				else -> null
			}
	}

	override fun onDetach() {
		onItemSelectedListener = null
		super.onDetach()
	}

	override fun setData(
		bankCards: List<BankCardData>,
		balanceAccount: List<BalanceAccount>,
		wallets: List<WalletAccount>,
		sberPay: BankCardData?
	) {
		// The optional card is kept only when the SDK reports Ready and the card is not explicitly
		// disallowed: Ready with allowed = null keeps it, and NotReady drops it. The adapter is
		// filled inside the callback, so the list appears only after the check returns.
		SPaySdkApp.instance.isReadyForSPaySdk(requireContext()) { result ->
			if (!isAdded) return@isReadyForSPaySdk
			val isAvailableSberPayCard = when (result) {
				is SdkReadyCheckResult.NotReady -> false
				SdkReadyCheckResult.Ready -> sberPay?.allowed != false
			}
			adapter.setData(
				bankCards = bankCards,
				balanceAccounts = balanceAccount,
				wallets = wallets,
				getString = { getString(it) },
				sberPay = if (isAvailableSberPayCard) sberPay else null
			)
		}
	}

	override fun activeCardChanged() {
		// cardSelected is nullable itself, so both the listener and its callback may be absent.
		onItemSelectedListener?.cardSelected?.invoke()
		dialog?.dismiss()
	}

	/**
	 * While loading, the list and add button are hidden and the dialog cannot be cancelled; when
	 * loading ends, every one of these is restored.
	 */
	override fun toggleProgress(show: Boolean) {
		binding.recyclerView.visible(show.not(), false)
		binding.bankCardLoading.visible(show)
		binding.addCardButton.root.visible(show.not())

		isCancelable = show.not()
		binding.addCardButton.root.isEnabled = show.not()

		if (show.not()) {
			// Posted so the RecyclerView has laid out its new rows before
			// computeVerticalScrollRange is read.
			binding.recyclerView.post {
				updateBottomSheetForList()
			}
		}
	}

	override fun showContent(needShow: Boolean) {
		binding.rootView.visibility = if (needShow) View.VISIBLE else View.GONE
	}

	override fun close() {
		this.dismiss()
	}

	// Lets the sheet fill the screen when the list is taller than its max height, otherwise wraps it.
	private fun updateBottomSheetForList() {
		val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
		val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return

		// The dimension is used as a threshold. For example, with 400px and a content range of
		// 600px, the list cap becomes the full display height, the root and sheet become
		// MATCH_PARENT and the sheet expands; with 300px of content the 400px cap stays and both
		// wrap their content.
		val minHeight = resources.getDimensionPixelSize(R.dimen.bank_card_dialog_list_max_height)
		val computeHeight = binding.recyclerView.computeVerticalScrollRange()
		val maxHeight = if (computeHeight > minHeight) resources.displayMetrics.heightPixels else minHeight

		// The list must sit in a ConstraintLayout, or this cast throws.
		val recyclerViewParams = binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
		recyclerViewParams.matchConstraintMaxHeight = maxHeight
		// Assigning layoutParams back requests a new layout; changing the object alone would not.
		binding.recyclerView.layoutParams = recyclerViewParams

		val maxHeightRoot = if (computeHeight > minHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
		val rootParams = binding.rootView.layoutParams
		rootParams.height = maxHeightRoot
		binding.rootView.layoutParams = rootParams

		val maxHeightSheet = if (computeHeight > minHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
		val sheetParams = bottomSheet.layoutParams
		sheetParams.height = maxHeightSheet
		bottomSheet.layoutParams = sheetParams

		if (computeHeight > minHeight) {
			// Only tall lists are forced open; short ones keep the sheet's default state.
			bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}

	/**
	 * Implemented by a host that wants to know when the active card changes.
	 */
	interface OnItemSelectedListener {
		val cardSelected: (() -> Unit)?
	}
}
