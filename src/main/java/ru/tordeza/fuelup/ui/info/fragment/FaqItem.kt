/*
 * Wraps one Faq as a FastAdapter row that inflates FaqItemBinding and shows its question and
 * answer. bindView fills both texts and unbindView blanks them, so a recycled row never shows a
 * previous entry's text.
 */
package ru.tordeza.fuelup.ui.info.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mikepenz.fastadapter.binding.AbstractBindingItem

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.FaqItemBinding
import ru.tordeza.fuelup.model.entity.Faq

class FaqItem(val faq: Faq) : AbstractBindingItem<FaqItemBinding>() {

    override val type: Int = R.id.faqItem
    /**
     * The identifier comes from the hash of faq.id, so an entry keeps the same identifier across
     * list refreshes, as the fragment's stable ids require.
     */
    override var identifier: Long = faq.id.hashCode().toLong()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FaqItemBinding {
        return FaqItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: FaqItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding) {
            faqQuestion.text = faq.question
            faqAnswer.text = faq.answer
        }
    }

    override fun unbindView(binding: FaqItemBinding) {
        super.unbindView(binding)
        with(binding) {
            faqQuestion.text = ""
            faqAnswer.text = ""
        }
    }

}
