/*
 * Turns parts of a TextView's text into tappable links, and formats numbers for display. The
 * TextView overloads resolve string resources and then replace the view's text with a spannable
 * from the CharSequence clickable overloads. Those overloads find each substring with indexOf and
 * pass its character range to the range-based overloads, which attach a ClickableSpan.
 * setPolicyText builds its three links through makeClickableSpan, which also underlines them.
 */
package ru.tordeza.fuelup.core.extension

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import ru.tordeza.fuelup.R

fun TextView.onClickSubstring(
    @StringRes string1Id: Int,
    @StringRes string2Id: Int,
    action1: () -> Unit,
    action2: () -> Unit,
    @ColorInt color: Int? = null
) {
    val string1 = context.getString(string1Id)
    val string2 = context.getString(string2Id)
    onClickSubstring(string1, action1, string2, action2, color)
}

fun TextView.onClickSubstring(
    @StringRes stringId: Int,
    action: () -> Unit,
    @ColorInt color: Int? = null
) {
    val string1 = context.getString(stringId)
    onClickSubstring(string1, action, color)
}

fun TextView.onClickSubstring(
    substring1: String,
    action1: () -> Unit,
    substring2: String,
    action2: () -> Unit,
    @ColorInt color: Int? = null
) {
    // The text is flattened with toString, so any spans it already had are dropped and only the
    // new link spans remain. Without LinkMovementMethod the ClickableSpans would be drawn, but
    // taps would not reach onClick.
    text = text.toString().clickable(
        substring1,
        action1,
        substring2,
        action2,
        color
    )
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.onClickSubstring(
    substring: String,
    action: () -> Unit,
    @ColorInt color: Int? = null
) {
    text = text.toString().clickable(
        substring,
        action,
        color
    )
    movementMethod = LinkMovementMethod.getInstance()
}

fun CharSequence.clickable(
    substring1: String,
    action1: () -> Unit,
    substring2: String,
    action2: () -> Unit,
    @ColorInt color: Int? = null
): Spannable {
    // indexOf matches only the first occurrence, so in "Terms and Terms" only the first "Terms"
    // becomes a link. Each substring must be present, because the resulting range goes straight to
    // setSpan.
    val start1 = indexOf(substring1)
    val end1 = start1 + substring1.length

    val start2 = indexOf(substring2)
    val end2 = start2 + substring2.length

    return clickable(
        link1Start = start1,
        link1End = end1,
        action1 = action1,
        link2Start = start2,
        link2End = end2,
        action2 = action2,
        color = color
    )
}

fun CharSequence.clickable(
    substring: String,
    action: () -> Unit,
    @ColorInt color: Int? = null
): Spannable {
    val start = indexOf(substring)
    val end = start + substring.length
    return clickable(start, end, action, color)
}

fun CharSequence.clickable(
    link1Start: Int,
    link1End: Int,
    action1: () -> Unit,
    link2Start: Int,
    link2End: Int,
    action2: () -> Unit,
    @ColorInt color: Int? = null
): Spannable {
    val spannable = SpannableString(this)
    val clickableSpan1 = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action1()
        }

        // super applies the default link look, an underline and the paint's link colour. A
        // non-null color replaces that with the given colour and no underline; null keeps the
        // default look.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (color != null) {
                ds.isUnderlineText = false
                ds.color = color
            }
        }
    }

    val clickableSpan2 = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action2()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (color != null) {
                ds.isUnderlineText = false
                ds.color = color
            }
        }
    }

    spannable.setSpan(
        clickableSpan1,
        link1Start,
        link1End,
        Spannable.SPAN_COMPOSING
    )
    spannable.setSpan(
        clickableSpan2,
        link2Start,
        link2End,
        Spannable.SPAN_COMPOSING
    )
    return spannable
}

fun CharSequence.clickable(
    linkStart: Int,
    linkEnd: Int,
    action: () -> Unit,
    @ColorInt color: Int? = null
): Spannable {
    val spannable = SpannableString(this)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (color != null) {
                ds.isUnderlineText = false
                ds.color = color
            }
        }
    }
    spannable.setSpan(
        clickableSpan,
        linkStart,
        linkEnd,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

fun Float.showRubles(): String = "${this.trimZero()} ₽"

fun Float.showLitres(): String = "${this.trimZero()} л"

/**
 * DecimalFormat "#.##" keeps at most two fraction digits and drops trailing zeros, so 40.0f gives
 * "40" and 12.5f gives "12.5". It uses the default locale's symbols, so the separator may be a
 * comma.
 */
fun Float.trimZero(): String {
    val separator = DecimalFormatSymbols.getInstance().decimalSeparator
    val numberFormat = DecimalFormat("#.##")
    return numberFormat.format(this)
}

fun String.parseFloat(): Float {
    val separatorChar = DecimalFormatSymbols().decimalSeparator
    // Commas are turned into dots before Kotlin's toFloat, which accepts only a dot, so "12,5"
    // parses as 12.5. Input that is still not a number makes toFloat throw NumberFormatException.
    val amount = if (separatorChar == ',' || this.contains(",")) {
        replace(",", ".").toFloat()
    } else {
        this.toFloat()
    }
    return amount
}

/**
 * Groups digits in threes from the right, separated by spaces. For example, 1234567 becomes "1 234
 * 567" and 999 stays "999".
 */
fun Int.formatWithSpaces(): String {
    val numberString = this.toString()
    val length = numberString.length
    val formattedString = StringBuilder()

    for (i in 0..<length) {
        val currentDigit = numberString[i]
        formattedString.append(currentDigit)

        // length - i - 1 counts the digits left after position i. A space follows whenever that
        // count is a multiple of three, except after the last digit. For 1234 (length 4) this
        // holds only at i = 0, giving "1 234".
        if ((length - i - 1) % 3 == 0 && i < length - 1) {
            formattedString.append(' ')
        }
    }

    return formattedString.toString()
}

/**
 * Builds the policy sentence from resources and makes its three fragments underlined links, each
 * with its own callback. Every fragment must appear in policies_text, and only its first
 * occurrence is linked.
 */
fun TextView.setPolicyText(
    context: Context,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onDataProcessingClick: () -> Unit
) {
    val text = context.getString(R.string.policies_text)

    val userAgreementText = context.getString(R.string.policies_text_clickable_1)

    val privacyPolicyText = context.getString(R.string.policies_text_clickable_2)

    val dataProcessingText = context.getString(R.string.policies_text_clickable_3)

    val spannableString = SpannableString(text)

    makeClickableSpan(
        fullText = text,
        spannable = spannableString,
        substring = userAgreementText,
        onClick = onUserAgreementClick
    )

    makeClickableSpan(
        fullText = text,
        spannable = spannableString,
        substring = privacyPolicyText,
        onClick = onPrivacyPolicyClick
    )

    makeClickableSpan(
        fullText = text,
        spannable = spannableString,
        substring = dataProcessingText,
        onClick = onDataProcessingClick
    )

    setText(spannableString)

    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Attaches both a ClickableSpan and an UnderlineSpan to the first occurrence of substring in
 * fullText, and returns the attached ClickableSpan.
 */
private fun makeClickableSpan(
    fullText: String,
    spannable: SpannableString,
    substring: String,
    onClick: () -> Unit
): ClickableSpan {
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }
    }
    val startIndex = fullText.indexOf(substring)
    val endIndex = startIndex + substring.length
    spannable.setSpan(
        clickableSpan,
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        UnderlineSpan(),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return clickableSpan
}
