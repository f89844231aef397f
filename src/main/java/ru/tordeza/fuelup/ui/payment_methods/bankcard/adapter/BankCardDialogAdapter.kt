/*
 * Shows the payment options of a dialog as a RecyclerView list and hands item count, per-position
 * items and most row styling to one BankCardAdapterHelper that the adapter owns. setData passes
 * the cards, balance accounts, wallets, string lookup and optional extra card to that helper, then
 * redraws the whole list, so rows show nothing until it is called. Each ViewHolder keeps its bound
 * item and passes clicks to the listener unless the item is explicitly disallowed.
 */
package ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.ItemDialogBankCardBinding
import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount

class BankCardDialogAdapter(
	private val isBonusesAvailable: Boolean,
	private val listener: (BankCardAdapterHelper.ActionCard) -> Unit
): RecyclerView.Adapter<BankCardDialogAdapter.ViewHolder>() {
	/**
	 * Public, so callers work with the same helper that the rows are built from; the count and the
	 * item at each position both come from it.
	 */
	val bankCardAdapterHelper = BankCardAdapterHelper()

	override fun getItemCount(): Int = bankCardAdapterHelper.getItemCount()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding: ItemDialogBankCardBinding =
			ItemDialogBankCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding.root, binding, listener)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(bankCardAdapterHelper.applyForPosition(position))
	}

	fun setData(
		bankCards: List<BankCardData>,
		balanceAccounts: List<BalanceAccount>,
		wallets: List<WalletAccount>,
		getString: (Int) -> String,
		sberPay: BankCardData?
	) {
		bankCardAdapterHelper.setData(bankCards, balanceAccounts, wallets, getString, sberPay)
		// Full refresh, because the helper's data is replaced as a whole and no per-item diff is
		// computed.
		notifyDataSetChanged()
	}

	inner class ViewHolder(override val containerView: View,
						   private val binding: ItemDialogBankCardBinding,
						   listener: (BankCardAdapterHelper.ActionCard) -> Unit
	) :
		RecyclerView.ViewHolder(containerView), LayoutContainer {

		/**
		 * Set by bind before the row can be clicked; the click handler reads it and would throw if
		 * it were never bound.
		 */
		private lateinit var item: BankCardAdapterHelper.ActionCard

		init {
			itemView.setOnClickListener {
				// allowed is nullable, so null counts as allowed and only an explicit false blocks
				// the click.
				if (item.allowed != false){
					listener(item)
				}
			}
		}

		fun bind(item: BankCardAdapterHelper.ActionCard) {
			this.item = item

			val context = itemView.context

			bankCardAdapterHelper.updateIcon(binding.paySystemImageView, item)
			bankCardAdapterHelper.updateTitle(binding.listNumberTextView, item)
			bankCardAdapterHelper.updateDescription(binding.panTextView, item)
			bankCardAdapterHelper.updateViewState(itemView, binding.panTextView, item)
			bankCardAdapterHelper.updateSpasiboState(binding.spasiboLabel, item, isBonusesAvailable)

			binding.checkImageView.visible(item.isActive, false)

			// Same rule as the click guard: disallowed rows show the isAllowed marker at half
			// opacity, and all other rows are reset to 1.0 because holders are reused between
			// items.
			val isNotAllowed = item.allowed == false
			binding.isAllowed.visible(isNotAllowed)
			val alpha = if (isNotAllowed) 0.5f else 1.0f
			binding.paySystemImageView.alpha = alpha
			binding.listNumberTextView.alpha = alpha
			binding.panTextView.alpha = alpha
			binding.spasiboLabel.alpha = alpha
		}
	}
}
