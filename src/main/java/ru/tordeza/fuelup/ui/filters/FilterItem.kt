/*
 * Renders one filter entry as a FastAdapter row. It inflates LiFiltersBinding and copies the
 * entry's name and selected flag onto the label, the row and the switch. The identifier comes from
 * the entry's id, so a rebuilt list keeps the same ids for the stable-id adapter.
 */
package ru.tordeza.fuelup.ui.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.LiFiltersBinding
import ru.tordeza.fuelup.model.entity.filters.FiltersItemDetailsEntity

class FilterItem(val model: FiltersItemDetailsEntity) :
    AbstractBindingItem<LiFiltersBinding>() {
    override val type: Int = R.id.faqItem

    /**
     * Derived from the id's hash, so the same entry gets the same identifier each time a new list
     * is built.
     */
    override var identifier = model.id.hashCode().toLong()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = LiFiltersBinding.inflate(inflater, parent, false)

    override fun bindView(
        binding: LiFiltersBinding,
        payloads: List<Any>
    ) {
        super.bindView(binding, payloads)
        binding.itemLabel.text = model.name
        binding.root.isSelected = model.selected
        binding.filterSwitch.also {
            it.isSelected = model.selected
            it.isChecked = model.selected
        }
    }

    override fun unbindView(binding: LiFiltersBinding) {
        super.unbindView(binding)
        // Clears the label when the row is recycled.
        binding.itemLabel.text = ""
    }
}
