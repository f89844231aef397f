/*
 * A FastAdapter list item that shows one remote banner image and runs the supplied callback when
 * tapped. createBinding inflates the layout without attaching it to the parent, and bindView then
 * starts a Glide load into the image and sets the root's click listener each time the item is
 * bound.
 */
package ru.tordeza.fuelup.ui.loyalty.list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mikepenz.fastadapter.binding.AbstractBindingItem

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.ItemBannerBinding

class BannerItem(
    private val imageUrl: String,
    private val onClick: () -> Unit
) : AbstractBindingItem<ItemBannerBinding>() {

    override val type: Int = R.id.banner_item

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemBannerBinding {
        val binding = ItemBannerBinding.inflate(inflater, parent, false)
        return binding
    }

    override fun bindView(binding: ItemBannerBinding, payloads: List<Any>) {
        // FitCenter runs first and RoundedCorners second, so the 24-pixel corner radius is applied
        // to the bitmap after it has been scaled.
        Glide.with(binding.bannerImage)
            .load(imageUrl)
            .transform(FitCenter(), RoundedCorners(24))
            .into(binding.bannerImage)

        // The listener is set again on every bind, so a recycled view calls this item's callback
        // and not the one from the item it showed before.
        binding.root.setOnClickListener {
            onClick()
        }
    }
}
