/*
 * Checks under Robolectric what BDMyApplication's start-up leaves behind and how screens behave
 * afterwards: Koin bindings, the stored channel, the ongoing notification, AutoSize exclusions,
 * SDKs that wait for consent, and the rules for feature, ad and finish pages. Robolectric builds
 * the manifest's application and runs its onCreate before each test, and tearDown stops Koin so
 * the next start-up can start it again; the consent test stops Koin itself before calling onCreate
 * a second time.
 */
package com.cytaria.wifi.bigdipper

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.view.ViewGroup
import android.widget.TextView
import app.ads.sdk.AdSdk
import app.config.agreement.AgreementConfig
import app.datasource.remote.BDRemoteDataSource
import cn.jpush.android.api.JPushInterface
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.cytaria.wifi.bigdipper.app.BDMyApplication
import com.cytaria.wifi.bigdipper.ui.MainActivity
import com.cytaria.wifi.bigdipper.ui.main.BDDeepCleanActivity
import com.cytaria.wifi.bigdipper.ui.main.FinishActivity
import com.gzh.base.yuts.YIActivityUtil
import com.gzh.luck.utils.LuckHelper
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import me.jessyan.autosize.AutoSizeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The cast holds because Robolectric creates the application class named in the manifest.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BDMyApplication

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startUpWiresTheApp() {
        // Start-up registered appModule, so the data source resolves from the global context.
        assertNotNull(GlobalContext.get().getOrNull<BDRemoteDataSource>())
        // Start-up is expected to store the channel official under dst_chl, the same channel
        // UMConfigure gets once consent is given.
        assertEquals("official", MMKV.defaultMMKV().decodeString("dst_chl"))
        // single also asserts that start-up posted exactly one notification.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The tap target is read back from the Intent saved in the notification's PendingIntent.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Ad SDK pages must be left out of AutoSize adaptation.
        assertTrue(AutoSizeConfig.getInstance().getExternalAdaptManager().isCancelAdapt(Stub_Standard_Portrait_Activity::class.java))
        // Counts this process's open file descriptors through Linux /proc; if 50 getProcessName
        // calls grow the count by 10 or more, each call is leaving something open.
        val openFiles = { File("/proc/self/fd").list()!!.size }
        val before = openFiles()
        repeat(50) { app.getProcessName(app) }
        assertTrue(openFiles() - before < 10)
    }

    @Test
    fun sdksStartOnlyAfterConsent() {
        // Before consent, start-up leaves JPush uninitialized.
        assertFalse(JPushInterface.inited)
        // Consent is saved first, Koin stopped so the repeated start-up can start it, then
        // onCreate runs as on a launch after agreeing.
        AgreementConfig.setAgreementStatus(true)
        stopKoin()
        app.onCreate()
        assertTrue(JPushInterface.inited)
        assertEquals("YOUR_LUCK_APP_ID", LuckHelper.appId)
        assertEquals("official", UMConfigure.channel)
        // Both the global switch and the config handed to AdSdk.init must be on.
        assertTrue(AdSdk.globalEnabled && AdSdk.config!!.enabled)
    }

    @Test
    fun pausedFeatureScreenFinishesUnlessAnAdPageIsOnTop() {
        val manager = shadowOf(app.getSystemService(ActivityManager::class.java))
        // Fakes the running task list so top looks like the foreground activity, then creates,
        // resumes and pauses a BDDeepCleanActivity and reports whether it began finishing.
        fun pausedUnder(top: Class<*>): Boolean {
            manager.setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, top) }))
            return Robolectric.buildActivity(BDDeepCleanActivity::class.java).setup().pause().get().isFinishing
        }
        // A feature screen closes when paused under the home page but stays when an ad page covers
        // it.
        assertTrue(pausedUnder(MainActivity::class.java))
        assertFalse(pausedUnder(Stub_Activity::class.java))
    }

    @Test
    fun adPagesAreTrackedAndFinishPageNeedsMain() {
        // Stub_Activity is a plain Activity, not a BaseActivity, so finding it in YIActivityUtil
        // shows tracking set up by start-up.
        val ad = Robolectric.buildActivity(Stub_Activity::class.java).setup().get()
        assertSame(ad, YIActivityUtil.getInstance().getActivity(Stub_Activity::class.java))
        // With no MainActivity alive, FinishActivity finishes right away.
        assertTrue(Robolectric.buildActivity(FinishActivity::class.java).setup().get().isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Once a MainActivity is alive, FinishActivity stays open; main is destroyed afterwards so
        // it leaves the tracker.
        assertFalse(Robolectric.buildActivity(FinishActivity::class.java).setup().get().isFinishing)
        main.destroy()
    }

    @Test
    fun launcherOpensMainActivity() {
        // Resolved from the manifest's MAIN and LAUNCHER entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        // Expects activity_main's root view to be a TextView showing the app name.
        val content = main.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertEquals(app.getString(R.string.app_name), content.text.toString())
        main.destroy()
    }
}
