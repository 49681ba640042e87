/*
 * Drives FinishActivity under Robolectric: the three texts shown for each from_statu value, the
 * order of recommended tools kept in SPUtils, the operate button and the two ways to close. A
 * MainActivity is opened before every test because the finish page closes itself when no home page
 * is alive; after each test it is destroyed, YSky.showAd is turned off so ad rows do not reach
 * later tests, and Koin is stopped for the next start-up.
 */
package com.cytaria.wifi.bigdipper

import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.config.agreement.source.BDSourceConfig
import com.cytaria.wifi.bigdipper.ui.MainActivity
import com.cytaria.wifi.bigdipper.ui.main.BDNowSpeedActivity
import com.cytaria.wifi.bigdipper.ui.main.FinishActivity
import com.cytaria.wifi.bigdipper.util.SPUtils
import com.gzh.base.YSky
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class FinishActivityTest {
    private lateinit var main: ActivityController<MainActivity>
    private val source get() = BDSourceConfig.getInstance()

    @Before
    fun openMain() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        main.destroy()
        YSky.showAd = false
        stopKoin()
    }

    /**
     * statu goes in as the from_statu extra; setup runs create, start, resume and visible, so the
     * returned page has bound its views and list.
     */
    private fun open(statu: Int): FinishActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FinishActivity::class.java).putExtra("from_statu", statu)
        return Robolectric.buildActivity(FinishActivity::class.java, intent).setup().get()
    }

    /**
     * In order: the title, the headline and the result line.
     */
    private fun FinishActivity.texts() =
        listOf(R.id.tv_common_title, R.id.tv_finish_context, R.id.tv_style_ok).map { requireViewById<TextView>(it).text.toString() }

    /**
     * The row must be laid out; the !! fails the test when it is not.
     */
    private fun FinishActivity.row(position: Int) =
        requireViewById<RecyclerView>(R.id.recycle_view).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun showsTheResultOfEachTool() {
        // All results are stored before any page opens, as each page reads its number when
        // created; statu 3 takes its figure from net_speed in the default SPUtils file, not from
        // BDSourceConfig, which is why it shows 40 and not 30.
        source.setJunkSize(1.5f)
        source.setTemperature(36)
        SPUtils.getInstance().put("net_speed", 40)
        source.setMinutes(25)
        source.setSpeed(30)
        assertEquals(listOf("深度清理", "清理完成", "共清理了1.5GB垃圾"), open(1).texts())
        assertEquals(listOf("手机降温", "降温完成", "当前电池温度36°C"), open(2).texts())
        assertEquals(listOf("一键加速", "加速完成", "优化后速度+40%"), open(3).texts())
        val power = open(4)
        assertEquals(listOf("一键省电", "优化完成", "续航时间已延长25分钟"), power.texts())
        // The result line carries one ForegroundColorSpan, and it covers the number 25 alone.
        val styled = power.requireViewById<TextView>(R.id.tv_style_ok).text as Spanned
        val span = styled.getSpans(0, styled.length, ForegroundColorSpan::class.java).single()
        assertEquals("25", styled.substring(styled.getSpanStart(span), styled.getSpanEnd(span)))
        assertEquals(listOf("安全测试", "检测完成", "该网络未发生安全隐患"), open(5).texts())
        val speed = open(6)
        // statu 6 puts the stored speed 30 in the headline and 200MB in the result line.
        assertEquals(listOf("网络测速", "30MB/S", "相当于200MB带宽"), speed.texts())
        // The headline's color is compared as an exact ARGB int.
        assertEquals(0xFFFFDD56.toInt(), speed.requireViewById<TextView>(R.id.tv_finish_context).currentTextColor)
        // A stored speed of 10 brings the bandwidth figure down to 0MB.
        source.setSpeed(10)
        assertEquals("相当于0MB带宽", open(6).texts()[2])
    }

    @Test
    fun recommendsTheOtherToolsFirst() {
        // Opened from tool 2, that tool goes last, giving 1,3,4,2, and the order is saved as text
        // under finishitemIds.
        assertEquals(listOf(1, 3, 4, 2), open(2).finishAdapter!!.data.map { it.itemId })
        assertEquals("1,3,4,2", SPUtils.getInstance().getString("finishitemIds"))
        // The saved order is reused: from 1,3,4,2, opening from tool 3 moves 3 to the end, giving
        // 1,4,2,3.
        assertEquals(listOf(1, 4, 2, 3), open(3).finishAdapter!!.data.map { it.itemId })
        YSky.showAd = true
        // With ads on, one type 1 row goes in at position 1, between the first and second tools.
        assertEquals(listOf(2, 1, 2, 2, 2), open(2).finishAdapter!!.data.map { it.itemType })
    }

    @Test
    fun operateButtonOpensItsTool() {
        val page = open(2)
        // Row 1 of 1,3,4,2 holds tool 3, so its button opens BDNowSpeedActivity.
        val row = page.row(1)
        assertEquals("一键加速", row.requireViewById<TextView>(R.id.tv_finish_name).text.toString())
        row.requireViewById<View>(R.id.btn_operate_finish).performClick()
        assertEquals(BDNowSpeedActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // Starting the tool also closes the finish page.
        assertTrue(page.isFinishing)

        // From the saved 9,1,2,3,4, opening from tool 1 moves 1 to the end, so row 0 holds the
        // unknown id 9: its button starts nothing and the page stays open.
        SPUtils.getInstance().put("finishitemIds", "9,1,2,3,4")
        val unknown = open(1)
        unknown.row(0).requireViewById<View>(R.id.btn_operate_finish).performClick()
        assertNull(shadowOf(unknown).nextStartedActivity)
        assertFalse(unknown.isFinishing)
    }

    @Test
    fun backKeyAndBackIconClose() {
        val page = open(1)
        // A back key down alone closes the page.
        page.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(page.isFinishing)
        val other = open(1)
        other.requireViewById<View>(R.id.iv_com_back).performClick()
        assertTrue(other.isFinishing)
    }
}
