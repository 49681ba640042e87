package com.cytaria.wifi.bigdipper.ui.tool

import android.app.Activity

/** 手机降温 */
class BDPhoneCoolingActivity : Activity()
