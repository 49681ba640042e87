/*
 * Fixes one creation order for every screen and keeps YIActivityUtil's list matched to the
 * activities that are alive.
 */
package com.cytaria.wifi.bigdipper.ui.base

import android.app.Activity
import android.os.Bundle
import com.gzh.base.yuts.YIActivityUtil

/**
 * Sets the layout from [setLayoutId], then runs [initView] and [initData]. Every screen is tracked
 * in YIActivityUtil while it lives.
 */
abstract class BaseActivity : Activity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YIActivityUtil.getInstance().addActivity(this)
        setContentView(setLayoutId())
        // initView runs before initData, so data loading can rely on the views set up there.
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so lookups through YIActivityUtil stop returning this
        // screen once it is being destroyed.
        YIActivityUtil.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
