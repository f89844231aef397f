// Stand-in for the input-mask library (com.redmadrobot.inputmask): a TextWatcher formatting digits to a mask such as "[000] [000] [0000]" ("0" in brackets = mandatory digit, other characters literal).
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskedTextChangedListener(
    private val format: String,
    private val autocomplete: Boolean,
    private val field: EditText,
    private val listener: TextWatcher?,
    private val valueListener: ValueListener?
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String)
    }

    private val mandatory = format.split('[').drop(1).sumOf { part -> part.substringBefore(']').count { it == '0' } }
    private var deleting = false
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!formatting) deleting = before > 0 && count == 0
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) {
            listener?.afterTextChanged(s)
            return
        }
        val digits = s.filter { it.isDigit() }
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var used = 0
        var inBrackets = false
        var tailStart = format.length
        for ((index, char) in format.withIndex()) {
            when {
                char == '[' -> inBrackets = true
                char == ']' -> inBrackets = false
                // Only a 0 in brackets is a slot, and only digits fill it; the library's other
                // slot symbols (9 optional digit, A letter, _ alphanumeric) are copied as literals
                // here.
                inBrackets && char == '0' -> {
                    if (used == digits.length) {
                        tailStart = index
                        break
                    }
                    formatted.append(digits[used])
                    extracted.append(digits[used])
                    used++
                }
                used < digits.length || (autocomplete && !deleting && used > 0) -> formatted.append(char)
                else -> {
                    tailStart = index
                    break
                }
            }
        }
        val formattedValue = formatted.toString()
        if (formattedValue != s.toString()) {
            formatting = true
            s.replace(0, s.length, formattedValue)
            formatting = false
            // The caret always jumps to the end, while the library puts it back at the edit.
            field.setSelection(field.text.length)
        }
        listener?.afterTextChanged(s)
        val tailPlaceholder = format.substring(tailStart).filter { it != '[' && it != ']' }
        valueListener?.onTextChanged(used == mandatory, extracted.toString(), formattedValue, tailPlaceholder)
    }
}
