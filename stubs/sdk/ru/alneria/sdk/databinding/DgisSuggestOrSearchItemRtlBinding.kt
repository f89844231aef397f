// Stand-in for the map SDK: view binding of layout dgis_suggest_or_search_item_rtl.
package ru.alneria.sdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.alneria.sdk.R

class DgisSuggestOrSearchItemRtlBinding private constructor(val root: View) {
    /**
     * A generated binding throws, naming a missing view's ID; here plain findViewById fetches each
     * view.
     */
    val itemTitleView: TextView = root.findViewById(R.id.itemTitleView)
    val itemAddressView: TextView = root.findViewById(R.id.itemAddressView)
    val itemDistanceView: TextView = root.findViewById(R.id.itemDistanceView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DgisSuggestOrSearchItemRtlBinding {
            val root = inflater.inflate(R.layout.dgis_suggest_or_search_item_rtl, parent, false)
            if (attachToParent) parent!!.addView(root)
            return DgisSuggestOrSearchItemRtlBinding(root)
        }
    }
}
