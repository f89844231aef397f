/*
 * Binds a list of fuel types to RecyclerView rows, each showing a name and a price formatted by
 * ConverterUtils.showRubles. A null list reports zero items, so rows are bound only for positions
 * inside a non-null list, and reassigning fuelTypes needs a notify call on the adapter before the
 * rows refresh.
 */
package ru.tordeza.fuelup.ui.station.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tordeza.fuelup.core.utils.ConverterUtils
import ru.tordeza.fuelup.databinding.ItemFueltypeBinding
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType

class FuelTypeAdapter(var fuelTypes: List<FuelType>?) : RecyclerView.Adapter<FuelTypeAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemFueltypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ItemFueltypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fuelType = fuelTypes!![position]
        val engName = fuelType.ename
        // The English name is added after the space only when it is non-empty; for example, name
        // "AI-95" with ename "Premium" gives "AI-95 Premium".
        val fuelName = fuelType.name + " " + if (TextUtils.isEmpty(engName)) "" else engName
        holder.binding.textFuelTypeName.text = fuelName
        holder.binding.textFuelTypePrice.text = ConverterUtils.showRubles(fuelType.price)
    }

    override fun getItemCount(): Int {
        return fuelTypes?.size ?: 0
    }
}
