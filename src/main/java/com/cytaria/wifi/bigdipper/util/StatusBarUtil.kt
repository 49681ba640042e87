/*
 * Moves a view's content below the status bar by adding the system status bar height to its top
 * padding.
 */
package com.cytaria.wifi.bigdipper.util

import android.content.Context
import android.view.View

object StatusBarUtil {

    /** The theme draws under a translucent status bar, so the title bar is moved below it. */
    fun setPaddingSmart(context: Context, view: View) {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // When the dimen is not found the height is 0 and the padding stays as it was; each call
        // adds the height again, so calling twice doubles it.
        val height = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
