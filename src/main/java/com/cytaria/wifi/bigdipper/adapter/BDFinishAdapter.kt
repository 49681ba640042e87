/*
 * Binds the finish page's list: rows of type 1 take the ad layout and get no binding here, rows of
 * type 2 show a tool name, and the operate button on every row is reported to the item child click
 * listener.
 */
package com.cytaria.wifi.bigdipper.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.wifi.bigdipper.R
import com.cytaria.wifi.bigdipper.bean.FinishBean

/** 完成页推荐列表 */
class BDFinishAdapter(data: MutableList<FinishBean>) :
    BaseMultiItemQuickAdapter<FinishBean, BaseViewHolder>(data) {

    /**
     * Keyed by FinishBean.itemId; any id outside 1 to 4, such as the default 0, shows an empty
     * name.
     */
    private val names = mapOf(1 to "深度清理", 2 to "手机降温", 3 to "一键加速", 4 to "一键省电")

    init {
        addItemType(1, R.layout.item_finish_ad)
        addItemType(2, R.layout.item_finish)
        addChildClickViewIds(R.id.btn_operate_finish)
    }

    override fun convert(holder: BaseViewHolder, item: FinishBean) {
        if (item.itemType == 2) {
            holder.setText(R.id.tv_finish_name, names[item.itemId] ?: "")
        }
    }
}
