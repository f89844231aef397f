/*
 * A compound view that inflates button_route into itself and shows one text view for either free
 * text or a formatted distance. Only the two-argument constructor inflates and reads the text
 * attribute. With the three-argument constructor the fields stay null and the setters do nothing.
 */
package ru.tordeza.fuelup.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale
import ru.tordeza.fuelup.R

class RouteButton : LinearLayout {

    var layout: LinearLayout? = null
    var textViewDistance: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RouteButton)
        // A missing text attribute gives empty text.
        val text = typedArray.getString(R.styleable.RouteButton_text) ?: ""
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater.inflate(R.layout.button_route, this, true) as LinearLayout
        textViewDistance = layout?.findViewById(R.id.text_distance)
        textViewDistance?.setText(text)
        typedArray.recycle()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * getText and getDistance both return whatever the text view currently shows.
     */
    fun getText(): String = textViewDistance?.text.toString()

    fun setText(text: String?) {
        textViewDistance?.setText(text)
    }

    fun getDistance(): String = textViewDistance?.text.toString()

    fun setDistance(distanceKm: Double) {
        var distanceStr: String
        // Locale.ENGLISH forces a dot separator: 12.345 gives "12.3" plus route_km, and 100 or
        // more gives "99+" plus route_km.
        if(distanceKm < 100)
            distanceStr = String.format(Locale.ENGLISH, "%.1f", distanceKm) + " " + context.getString(R.string.route_km)
        else distanceStr = "99+ " + context.getString(R.string.route_km)
        textViewDistance?.setText(distanceStr)
    }
}
