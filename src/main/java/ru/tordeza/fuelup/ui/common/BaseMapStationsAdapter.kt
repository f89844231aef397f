/*
 * Drives a RecyclerView list of stations. setGasStations replaces the held list and redraws every
 * row. Each bound row shows the station's name, its address and a shortened distance label. Taps
 * on the whole row and taps on the distance label go to separate callback methods, so the screen
 * can either show the station on the map or build a route to it.
 */
package ru.tordeza.fuelup.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.ItemStationBinding
import ru.tordeza.fuelup.model.entity.station.Station
import ru.tordeza.fuelup.ui.map.fragment.MapMarkerIconProvider

abstract class BaseMapStationsAdapter(
    protected var callback: ItemClickCallback,
    protected var mapMarkerIconProvider: MapMarkerIconProvider
  ) : RecyclerView.Adapter<BaseMapStationsAdapter.ViewHolder>() {

    protected var stations: MutableList<Station> = mutableListOf()

    inner class ViewHolder(val binding: ItemStationBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding =
            ItemStationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position must be within stations, whose size getItemCount reports.
        val station = stations[position]
        with(holder.binding) {
            textItemGasStationName.text = station.name
            textItemGasStationAddress.text = station.address

            // distance must be float value meaning km
            val distance = station.distance / 1000

            routeDistance.text = convertDistance(distance, textItemGasStationName.context)
        }

        // стандартный клик по станции
        holder.itemView.setOnClickListener {
            // Listeners are replaced on every bind, so a recycled holder always reports the
            // station it currently shows.
            callback.onClickStationInList(station)
        }

        // клик по заправке для построения маршрута
        holder.binding.routeDistance.setOnClickListener {
            callback.onClickRoutingInList(station)
        }
    }

    override fun getItemCount(): Int = stations.size

    /**
     * Форматирует расстояние в ТЧ с "км"
     */
    private fun convertDistance(distance: Double, context: Context): String {
        // Values below 100 get one decimal with an English locale, so the separator is a dot
        // (12.34 gives "12.3"). Values of 100 and above collapse to "99+".
        return if (distance < 100) {
            "${String.format(Locale.ENGLISH, "%.1f", distance)} ${context.getString(R.string.route_km)}"
        } else {
            "99+ "+ context.getString(R.string.route_km)
        }
    }

    fun setGasStations(stations: List<Station>) {
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not appear here. notifyDataSetChanged then rebinds every row.
        this.stations.clear()
        this.stations.addAll(stations)
        notifyDataSetChanged()
    }

    /**
     * Колбэк для обработки нажатий в списке
     */
    interface ItemClickCallback {
        /**
         * Нажатие на карточку целиком для отображения станции на карте
         */
        fun onClickStationInList(stationId: Station)

        /**
         * Нажатие на иконку маршрутизации для построения маршрута до станции
         */
        fun onClickRoutingInList(stationId: Station)
    }
}
