package ru.tordeza.fuelup

import android.text.InputFilter
import android.text.Spanned

import timber.log.Timber

class DecimalDigitsInputFilter(private val decimalDigits: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

        Timber.d("source = $source \n start = $start \n end = $end \n dest = $dest \n dstart = $dstart \n dend = $dend")

        // Blocks a leading "." or "0" in an empty field by dropping the input.
        if((source.toString() == "." || source.toString() == "0") && dest.isEmpty()) return ""

        // position of the last separator
        var dotPos = -1
        // Both '.' and ',' count as separators, and the last one found wins.
        for (i in dest.indices) {
            val c = dest[i]
            if (c == '.' || c == ',') {
                dotPos = i
            }
        }
        if (dotPos >= 0) {

            // protects against many dots
            if (source.toString() == "." || source.toString() == ",") {
                return ""
            }

            // user wants to edit the part before the dot
            if (dend <= dotPos) {
                // Null accepts the input as typed.
                return null
            }

            // already decimalDigits digits after dot
            if (dest.length - dotPos > decimalDigits) {
                return ""
            }
        }

        return null
    }
}
