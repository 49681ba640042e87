/*
 * Shows the result screen after a feature finishes, with the feature picked by the "from_statu"
 * int extra. initView sets the title and a summary line from values read from BDSourceConfig or
 * SPUtils. It then builds a list of recommended features from an order saved under
 * "finishitemIds", moves the current feature to the end and writes the new order back. When YSky
 * allows, it also inserts an extra item at position 1. Tapping an item's button opens that feature
 * and closes this screen.
 */
package com.cytaria.wifi.bigdipper.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gzh.base.YSky
import com.cytaria.wifi.bigdipper.R
import com.cytaria.wifi.bigdipper.adapter.BDFinishAdapter
import com.cytaria.wifi.bigdipper.bean.FinishBean
import com.cytaria.wifi.bigdipper.ui.base.BaseActivity
import com.cytaria.wifi.bigdipper.ui.tool.BDPhoneCoolingActivity
import com.cytaria.wifi.bigdipper.util.SPUtils
import com.cytaria.wifi.bigdipper.util.SpanUtils
import com.cytaria.wifi.bigdipper.util.StatusBarUtil
import com.app.config.agreement.source.BDSourceConfig
import org.jetbrains.anko.startActivity
import java.util.Random

/**
 * 清理完成界面
 *
 */
class FinishActivity :BaseActivity(){
    /**
     * Created in initView before the click listener is set, so the `!!` there runs after
     * assignment.
     */
    var finishAdapter: BDFinishAdapter? = null

    override fun setLayoutId(): Int {
        // 完成页布局
        return R.layout.activity_finish
   }
    var random = Random()

    /**
     * Maps the measured speed to a bandwidth tier by strict ranges. For example, 15 falls in the
     * range above 10 and below 20 and gives 100. Any speed outside every range, such as 0 or
     * anything above 150, returns 0.
     */
    private fun getNet(): Int {
        val speed = BDSourceConfig.getInstance().getSpeed()
        var bandwidth = 0
        if (speed > 0 && speed < 10) {
            bandwidth = 50
        } else if (speed > 10 && speed < 20) {
            bandwidth = 100
        } else if (speed > 20 && speed < 50) {
            bandwidth = 200
        } else if (speed > 50 && speed < 100) {
            bandwidth = 500
        } else if (speed > 100 && speed < 150) {
            bandwidth = 1000
        }
        return bandwidth
    }

    /**
     * Every back-key event, both press and release, finishes the screen and is consumed. Other
     * keys go to the normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this@FinishActivity,findViewById<View>(R.id.rl_com_title) as RelativeLayout)
        // A missing extra defaults to 1, so the deep-clean texts are shown. Values other than 1 to
        // 6 leave the layout's own texts in place.
        val feature = intent.getIntExtra("from_statu",1)
        when(feature){
            1 ->{

                (findViewById<View>(R.id.tv_common_title) as TextView).text ="深度清理"

                (findViewById<View>(R.id.tv_finish_context) as TextView).text ="清理完成"

                // SpanUtils colours only the segment appended just before setForegroundColor. Here
                // that is the junk size, so "共清理了" and "GB垃圾" keep the default colour.
                SpanUtils.with(findViewById<View>(R.id.tv_style_ok) as TextView)
                    .append("共清理了")
                    .append(BDSourceConfig.getInstance().getJunkSize().toString())
                    .setForegroundColor(Color.parseColor("#FFDD56"))
                    .append("GB垃圾").create()

            }
            2 ->{
                (findViewById<View>(R.id.tv_common_title) as TextView).text ="手机降温"
                (findViewById<View>(R.id.tv_finish_context) as TextView).text="降温完成"
                SpanUtils.with(findViewById<View>(R.id.tv_style_ok) as TextView)
                        .append("当前电池温度")
                        .append("${BDSourceConfig.getInstance().getTemperature()}"+"°C")
                        .setForegroundColor(Color.parseColor("#FFDD56")).create()

            }
            3 ->{
                (findViewById<View>(R.id.tv_common_title) as TextView).text ="一键加速"
                (findViewById<View>(R.id.tv_finish_context) as TextView).text="加速完成"
                SpanUtils.with(findViewById<View>(R.id.tv_style_ok) as TextView)
                    .append("优化后速度")
                    .append("+"+"${SPUtils.getInstance().getInt("net_speed")}"+"%")
                    .setForegroundColor(Color.parseColor("#FFDD56")).create()
            }
            4 ->{
                (findViewById<View>(R.id.tv_common_title) as TextView).text ="一键省电"
                (findViewById<View>(R.id.tv_finish_context) as TextView).text="优化完成"
                SpanUtils.with(findViewById<View>(R.id.tv_style_ok) as TextView)
                    .append("续航时间已延长")
                    .append(BDSourceConfig.getInstance().getMinutes().toString())
                    .setForegroundColor(Color.parseColor("#FFDD56"))
                    .append("分钟").create()
            }
            5 ->{
                (findViewById<View>(R.id.tv_common_title) as TextView).text ="安全测试"
                (findViewById<View>(R.id.tv_finish_context) as TextView).text="检测完成"
                (findViewById<View>(R.id.tv_style_ok) as TextView).text="该网络未发生安全隐患"
            }
            // This case changes the text colour of tv_finish_context and shows the raw speed
            // there. The tier from getNet goes in the summary line.
            6 ->{
                (findViewById<View>(R.id.tv_finish_context) as TextView).setTextColor(resources.getColor(R.color.finish_speed))
                (findViewById<View>(R.id.tv_common_title) as TextView).text ="网络测速"
                (findViewById<View>(R.id.tv_finish_context) as TextView).text="${BDSourceConfig.getInstance().getSpeed()}"+"MB/S"
                (findViewById<View>(R.id.tv_style_ok) as TextView).text="相当于" +getNet()+"MB带宽"
            }
        }
        val linearLayoutManager=LinearLayoutManager(this@FinishActivity)
        linearLayoutManager.orientation =(LinearLayoutManager.VERTICAL)
        (findViewById<View>(R.id.recycle_view) as RecyclerView).layoutManager = linearLayoutManager
        finishAdapter = BDFinishAdapter(ArrayList())
        (findViewById<View>(R.id.recycle_view) as RecyclerView).adapter =finishAdapter
        // Only taps on btn_operate_finish are handled. Item ids 1 to 4 open the matching feature
        // and finish this screen, so going back from the new screen does not return here. Other
        // ids do nothing.
        finishAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position comes from the adapter's own data, so it also indexes any extra
                // item inserted at position 1.
                val data : FinishBean=(adapter.data)[position] as FinishBean
                when(view.id){
                    R.id.btn_operate_finish ->{
                        when(data.itemId){
                            1 ->{
                                startActivity<BDDeepCleanActivity>()
                                finish()
                            }
                            2 ->{
                                startActivity<BDPhoneCoolingActivity>()
                                finish()
                            }
                            3 ->{
                                startActivity<BDNowSpeedActivity>()
                                finish()
                            }
                            4->{
                                startActivity<BDPowerSaveActivity>()
                                finish()
                            }
                        }
                    }
                }
            }
        })
        val imageView=findViewById<View>(R.id.iv_com_back) as ImageView
        imageView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // 读取上次保存的推荐项顺序，当前功能排到最后
        val str = SPUtils.getInstance().getString("finishitemIds", "")
        var mCompare: MutableList<String>?=null
        if(str.isNullOrEmpty()){
            mCompare = ArrayList()
        }else{
            mCompare = str.split(",") as MutableList<String>
        }
        val moreList : MutableList<FinishBean> = ArrayList()
        // A saved order with fewer than four entries, including the empty list from a missing
        // key, is replaced by 1 to 4. The current feature then moves last. For example, from_statu
        // 2 gives "1,3,4,2". Values 5 and 6 are not in the list, so they keep the order.
        if (mCompare.size < 4) {
            mCompare = mutableListOf("1","2","3","4")
        }
        if (mCompare.contains("" + feature)) {
            mCompare.remove("" + feature)
            mCompare.add("" + feature)
        }

        // Each saved id becomes a FinishBean of type 2 whose itemId drives the click handling
        // above.
        mCompare.forEach {
            val mFinishBean = FinishBean(2)
            mFinishBean.itemId = it.toInt()
            moreList.add(mFinishBean)
        }

        val isShowNative = YSky.getYIsShow()
        // The saved order always has at least four ids, so moreList has at least four entries and
        // inserting at index 1 is in range. The type-1 bean goes second, after the first
        // recommended feature.
        if (isShowNative && YSky.isYTagApp()) {
            val mBean = FinishBean(1)
            moreList.add(1, mBean)
        }
        finishAdapter?.addData(moreList)

        // Joins the ids with commas, the same format the split above reads.
        var result = ""
        mCompare.forEach {
            result = if(result.isNullOrEmpty()){
                result + it
            }else{
                result + "," + it
            }
        }
        // Saving the rotated order makes repeated visits cycle the list. For example, saved
        // "1,3,4,2" followed by from_statu 1 stores "3,4,2,1".
        SPUtils.getInstance().put("finishitemIds", result)

    }

    override fun initData() {
    }

}
