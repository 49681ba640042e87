package com.cytaria.wifi.bigdipper.ui.main

import android.app.Activity

/** 深度清理 */
class BDDeepCleanActivity : Activity()

/** 一键加速 */
class BDNowSpeedActivity : Activity()

/** 一键省电 */
class BDPowerSaveActivity : Activity()
