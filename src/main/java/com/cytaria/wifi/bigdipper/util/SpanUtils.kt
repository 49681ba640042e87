/*
 * Gathers text in one SpannableStringBuilder; start remembers where the latest append began, so a
 * style call covers only that piece, and create puts the whole text into the TextView.
 */
package com.cytaria.wifi.bigdipper.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Builds styled text part by part; a style applies to the part appended last. */
class SpanUtils private constructor(private val view: TextView) {
    private val builder = SpannableStringBuilder()
    /**
     * Example: append("up "), then append("25") sets start to 3 and length to 5, so
     * setForegroundColor colors only 25.
     */
    private var start = 0

    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this color; a style call right
        // after an empty append, or before any append, makes a zero-length span, which
        // SpannableStringBuilder refuses for this flag.
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Puts the text into the view. */
    fun create(): SpannableStringBuilder {
        view.text = builder
        return builder
    }

    companion object {
        fun with(view: TextView) = SpanUtils(view)
    }
}
