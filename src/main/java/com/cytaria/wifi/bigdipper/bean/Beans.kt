package com.cytaria.wifi.bigdipper.bean

/** 意见反馈 */
class FeedbackBean(val content: String)

/** 检查更新：当前版本号 */
class UpdateRequest(val versionCode: Int)

/** [hasUpdate] tells whether [versionCode] is newer than the version asked; [url] is its download. */
class UpdateBean(val hasUpdate: Boolean, val versionCode: Int, val url: String)
