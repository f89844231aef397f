// Stand-in for the map SDK: view binding of layout dgis_search_input_control.
package ru.alneria.sdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import ru.alneria.sdk.R

class DgisSearchInputControlBinding private constructor(val root: View) {
    /**
     * The generated binding checks each view and throws, naming the missing ID; here plain
     * findViewById fetches them.
     */
    val searchEditText: EditText = root.findViewById(R.id.searchEditText)
    val voiceButtonImageButton: ImageButton = root.findViewById(R.id.voiceButtonImageButton)
    val cancelButtonImageView: ImageView = root.findViewById(R.id.cancelButtonImageView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DgisSearchInputControlBinding {
            val root = inflater.inflate(R.layout.dgis_search_input_control, parent, false)
            if (attachToParent) parent!!.addView(root)
            return DgisSearchInputControlBinding(root)
        }
    }
}
