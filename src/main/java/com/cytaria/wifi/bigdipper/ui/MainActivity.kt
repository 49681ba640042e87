/*
 * The home screen: BaseActivity shows activity_main, and initView and initData add nothing, so
 * opening it only sets the layout and joins the activity tracker.
 */
package com.cytaria.wifi.bigdipper.ui

import android.os.Bundle
import com.cytaria.wifi.bigdipper.R
import com.cytaria.wifi.bigdipper.ui.base.BaseActivity

/** 首页 */
class MainActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }
}
