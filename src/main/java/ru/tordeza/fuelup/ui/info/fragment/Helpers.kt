/*
 * Wraps any number of adapters into one FastAdapter, keeping their argument order.
 */
package ru.tordeza.fuelup.ui.info.fragment

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

fun createFastAdapter(vararg adapter: IAdapter<*>): FastAdapter<IItem<out RecyclerView.ViewHolder>> {
	return FastAdapter.with(adapter.toList())
}
