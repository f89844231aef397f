// Stand-in for the map SDK: view binding of layout dgis_search_and_suggest_layout.
package ru.alneria.sdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import ru.alneria.sdk.R
import ru.alneria.sdk.directory.SearchInputView

class DgisSearchAndSuggestLayoutBinding private constructor(val root: View) {
    /**
     * The generated binding checks each view and throws, naming the missing ID; here each view is
     * fetched with plain findViewById.
     */
    val dgisSearchInputView: SearchInputView = root.findViewById(R.id.dgisSearchInputView)
    val dgisSearchCloseButton: ImageButton = root.findViewById(R.id.dgisSearchCloseButton)
    val dgisSearchResultsView: RecyclerView = root.findViewById(R.id.dgisSearchResultsView)
    val dgisSearchLoadingIndicator: CircularProgressIndicator = root.findViewById(R.id.dgisSearchLoadingIndicator)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DgisSearchAndSuggestLayoutBinding {
            val root = inflater.inflate(R.layout.dgis_search_and_suggest_layout, parent, false)
            if (attachToParent) parent!!.addView(root)
            return DgisSearchAndSuggestLayoutBinding(root)
        }
    }
}
