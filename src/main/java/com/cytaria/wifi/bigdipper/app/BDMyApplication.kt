/*
 * Starts the application and watches activities for the whole app. On Android 9 and later, each
 * secondary process gets its own WebView data directory. Only the main process goes on to start
 * Koin, MMKV and YSky; analytics, push and ads start only once the agreement status is true. It
 * also registers as its own activity lifecycle listener: a paused feature screen is finished
 * unless the new top activity is a feature or ad screen, and on resume, ad activities are tracked
 * and a FinishActivity outside MainActivity's task is closed. getProcessName drives both the
 * WebView suffix and the main-process check.
 */
package com.cytaria.wifi.bigdipper.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView

import androidx.multidex.MultiDex

import app.ads.sdk.AdConfig
import app.ads.sdk.AdSdk
import app.config.agreement.AgreementConfig
import app.base.common.core.di.appModule

import cn.jpush.android.api.JPushInterface

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.gzh.base.YSky
import com.gzh.base.mode.YConfigs
import com.gzh.base.ybase.YBastApp
import com.gzh.base.ybuts.AppUtils
import com.gzh.base.yuts.YIActivityUtil
import com.gzh.luck.utils.LuckHelper
import com.cytaria.wifi.bigdipper.ser.FrontNotify
import com.cytaria.wifi.bigdipper.ui.MainActivity
import com.cytaria.wifi.bigdipper.util.ChannelUtil
import com.cytaria.wifi.bigdipper.util.MmkvUtil
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import kotlin.properties.Delegates

import me.jessyan.autosize.AutoSizeConfig

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class BDMyApplication : YBastApp(), Application.ActivityLifecycleCallbacks {
    /**
     * Compared with the /proc cmdline name in onCreate; a secondary process such as
     * "com.cytaria.wifi.bigdipper:x" differs from it and stops before any SDK starts.
     */
    private val mainProcessName: String = "com.cytaria.wifi.bigdipper"
    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns
         * it; onActivityPaused relies on it to reach ActivityManager.
         */
        var CONTEXT : Context by Delegates.notNull()
    }
    private val handler= Handler()


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Must run here, before onCreate, so classes from secondary dex files can be loaded by
        // everything that follows.
        MultiDex.install(base)
    }

    override fun onActivityPaused(activity: Activity) {
        // Matching is by substring of the class name, so any class whose name contains one of
        // these six strings is a candidate for finishing.
        if (activity.javaClass.name.contains("BDDeepCleanActivity") ||
            activity.javaClass.name.contains("BDPowerSaveActivity")||
            activity.javaClass.name.contains("BDPhoneCoolingActivity")||
            activity.javaClass.name.contains("BDSafeSpeedActivity")||
            activity.javaClass.name.contains("BDNetSpeedActivity")||
            activity.javaClass.name.contains("BDNowSpeedActivity")
        ) {
            val manager = CONTEXT.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // getRunningTasks(1) asks for at most the foreground task; with nothing returned there
            // is no top activity to compare, so the paused screen is kept.
            if (manager.getRunningTasks(1) == null || manager.getRunningTasks(1).size == 0) {
                return
            }
            // Each check below keeps the paused screen when the reported top activity is another
            // feature screen or an ad activity; any other top, for example the launcher or another
            // app, reaches the finish call.
            val componentName = manager.getRunningTasks(1)[0].topActivity!!
            if (componentName.className.contains("BDDeepCleanActivity")) {
                return
            }
            if (componentName.className.contains("BDPowerSaveActivity")) {
                return
            }
            if (componentName.className.contains("BDPhoneCoolingActivity")) {
                return
            }
            if (componentName.className.contains("BDNowSpeedActivity")) {
                return
            }
            if (componentName.className.contains("BDNetSpeedActivity")) {
                return
            }
            if (componentName.className.contains("BDSafeSpeedActivity")) {
                return
            }
            // 广告页不干掉
            if (componentName.className.contains("com.qq.e")) {
                return
            }
            if (componentName.className.contains("com.bytedance.sdk.openadsdk")) {
                return
            }
            if (componentName.className.contains("com.kwad.sdk")) {
                return
            }
            if (componentName.className.contains("com.baidu.mobads")) {
                return
            }
            // The one-pixel activity is spared in the same way as the ad activities.
            if (componentName.className.contains("com.lazycat.monetization.activity.OnePixelActivity")) {
                return
            }
            activity.finish()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("NameAAA",activity.javaClass.name)
        checkActivityName(activity)
        // Only ad-SDK activities are added to YIActivityUtil here; the last prefix is the broader
        // "com.bytedance.sdk", not the ".openadsdk" one used in onActivityPaused.
        if (activity.javaClass.name.contains("com.kwad.sdk")) {
            YIActivityUtil.getInstance().addActivity(activity)
        } else if (activity.javaClass.name.contains("com.qq.e")) {
            YIActivityUtil.getInstance().addActivity(activity)
        } else if (activity.javaClass.name.contains("com.bytedance.sdk")) {
            YIActivityUtil.getInstance().addActivity(activity)
        }  else if (activity.javaClass.name.contains("com.baidu.mobads")) {
            YIActivityUtil.getInstance().addActivity(activity)
        }
        // FinishActivity may stay only when MainActivity is tracked by YIActivityUtil and shares
        // its task id; if MainActivity is untracked or in another task, it is finished. Any
        // exception from the lookup is caught, so the resume goes on.
        try {
            if (activity.javaClass.name.contains("com.cytaria.wifi.bigdipper.ui.main.FinishActivity")) {
                val mainActivity = YIActivityUtil.getInstance().getActivity(MainActivity::class.java)
                if (mainActivity != null) {
                    if (mainActivity.taskId != activity.taskId) {
                        activity.finish()
                        return
                    }
                } else {
                    activity.finish()
                    return;
                }
            }
        } catch (e: Exception) {}
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}




    override fun onCreate() {
        super.onCreate()
        // Assigned before the process check, so CONTEXT is set in every process.
        CONTEXT = applicationContext
        //适配android9.0，webView多进程报错
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(this)
            // The main process, whose name equals packageName, keeps the default directory; any
            // other uses its full name as the suffix. The !! throws if the cmdline could not be
            // read.
            if (packageName != processName) WebView.setDataDirectorySuffix(processName!!)
        }
        // 仅在主进程继续初始化
        if(!TextUtils.equals(mainProcessName, getProcessName(this))) {
            return
        }
        // Koin and MMKV start before initYSky, which stores the channel through MmkvUtil.
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@BDMyApplication)
            modules(appModule)
        }
        MMKV.initialize(this)
        initYSky()
        // When the status is false, none of these SDKs start in this launch, while the
        // notification and lifecycle registration below still run.
        if (AgreementConfig.getAgreementStatus()) {
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", ChannelUtil.getChannel(this))
            UMConfigure.init(this, "YOUR_UMENG_APPKEY", ChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "")
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            UMConfigure.setProcessEvent(true)
            LuckHelper.init(this, "YOUR_LUCK_APP_ID", "YOUR_LUCK_APP_KEY")
            JPushInterface.init(this)
            initAdSdk()
        }
        FrontNotify.showNotification(this)
        // Registered only in the main process and only now, so activities created earlier never
        // reach these callbacks.
        registerActivityLifecycleCallbacks(this)

        //穿山甲广告适配，告诉 AndroidAutoSize 无需适配以下 Activity
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Activity::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
    }

    fun checkActivityName(activity: Activity) {
        // 识别广告页，目前不做处理
        if (activity.javaClass.name.contains("com.kwad.sdk")) {
        } else if (activity.javaClass.name.contains("com.qq.e")) {
        } else if (activity.javaClass.name.contains("com.bytedance.sdk")) {
        }  else if (activity.javaClass.name.contains("com.baidu.mobads")) {
        }
    }

    /**
     * Both enable flags and mode 0 are set before AdSdk.init receives the config.
     */
    fun initAdSdk() {
        val adConfig = AdConfig("YOUR_AD_APP_ID", ChannelUtil.getChannel(this))
        adConfig.setMode(0)
        AdSdk.setGlobalEnabled(true)
        adConfig.setEnabled(true)
        AdSdk.init(this, adConfig)
    }
    fun initYSky(){
        // The channel is written under "dst_chl" before YSky.init, using the same ChannelUtil
        // value passed as appChannel.
        MmkvUtil.set("dst_chl",ChannelUtil.getChannel(this));
        val yConfigs =YConfigs().apply {
            appSource = "bdwf"
            appChannel = ChannelUtil.getChannel(this@BDMyApplication)
            appPackage = this@BDMyApplication.packageName
            appVersion = AppUtils.getAppVersionName()
            isDebug = false
            clazzName = "$packageName.rec.LockReceiver"
        }
        YSky.init(yConfigs)
    }
    // 读取当前进程名
    fun getProcessName(context: Context?): String? {
        try {
            // cmdline holds the process name followed by NUL bytes. Trimming every char <= ' '
            // removes them, e.g. "com.cytaria.wifi.bigdipper:x\0" gives "com.cytaria.wifi.bigdipper:x".
            val file = File("/proc/self/cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            // use closes the reader even if readLine throws; a null line makes trim throw, which
            // the catch turns into a null result.
            return mBufferedReader.use { it.readLine() }.trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null makes the main-process check in onCreate fail, so initialization stops after the
        // WebView step.
        return null
    }

}
