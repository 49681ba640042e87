/*
 * Implements MultiItemEntity so BaseMultiItemQuickAdapter picks each row's layout from itemType.
 */
package com.cytaria.wifi.bigdipper.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the finish page: type 1 is the native ad slot, type 2 a tool given by [itemId]. */
class FinishBean(override val itemType: Int) : MultiItemEntity {
    var itemId = 0
}
