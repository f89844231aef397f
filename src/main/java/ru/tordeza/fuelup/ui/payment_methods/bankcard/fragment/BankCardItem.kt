/*
 * Renders one saved payment card as a FastAdapter row. The item inflates its view binding and
 * hands the card model to its own helper, which fills the icon, title, description, view state and
 * bonus label. It then sets the active checkbox and the remove button according to edit mode.
 */
package ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.ItemBankCardBinding
import ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter.BankCardAdapterHelper

class BankCardItem(
    val model: BankCardAdapterHelper.ActionCard,
    private val isBonusesAvailable: Boolean,
    var enabledEditMode: Boolean = false
) :
    AbstractBindingItem<ItemBankCardBinding>() {

    override val type: Int = R.id.faqItem
    /**
     * The identifier comes from the hash of bindingId, so the adapter treats items with the same
     * bindingId as the same row across list updates.
     */
    override var identifier: Long = model.bindingId.hashCode().toLong()

    private val bankCardAdapterHelper = BankCardAdapterHelper()
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemBankCardBinding {
        val binding = ItemBankCardBinding.inflate(inflater, parent, false)
        return binding
    }

    override fun bindView(binding: ItemBankCardBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        bankCardAdapterHelper.updateIcon(binding.paySystemImageView, model)
        bankCardAdapterHelper.updateTitle(binding.listNumberTextView, model)
        bankCardAdapterHelper.updateDescription(binding.panTextView, model)
        bankCardAdapterHelper.updateViewState(binding.root, binding.panTextView, model)
        bankCardAdapterHelper.updateSpasiboState(
            binding.spasiboLabel,
            model,
            isBonusesAvailable
        )
        // The active mark is checked only outside edit mode. While editing, even the active card
        // shows the inactive drawable.
        binding.activePayment.setImageResource(
            if (model.isActive && !enabledEditMode) R.drawable.ic_checkbox_active
            else R.drawable.ic_checkbox_inactive
        )
        // Removal is only offered for cards while editing
        binding.btnRemovePayment.visible(
            enabledEditMode &&
                    (model.type == "card" || model.type == "ck")
        )
        // Edit mode swaps the controls: the checkbox hides and the remove button may appear.
        // Because enabledEditMode is mutable, a change takes effect only on the next bindView.
        binding.activePayment.visible(!enabledEditMode)
    }
}
