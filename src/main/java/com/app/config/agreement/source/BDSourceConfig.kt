/*
 * Keeps four tool results as numbers in the preferences file source_config, reached through one
 * eagerly built shared instance; a getter returns 0 for a key that was never written.
 */
package com.app.config.agreement.source

import com.cytaria.wifi.bigdipper.util.SPUtils

/** The latest result of each tool, saved by the tool screen and shown on the finish page. */
class BDSourceConfig private constructor() {
    /**
     * A getter, so every access builds a new SPUtils over the same file and this class caches
     * nothing.
     */
    private val sp get() = SPUtils.getInstance("source_config")

    fun getSpeed(): Int = sp.getInt("speed")

    /**
     * Setters go through SPUtils.put, whose apply makes the value readable at once while the disk
     * write follows later.
     */
    fun setSpeed(speed: Int) = sp.put("speed", speed)

    fun getJunkSize(): Float = sp.getFloat("junk_size")

    fun setJunkSize(size: Float) = sp.put("junk_size", size)

    fun getTemperature(): Int = sp.getInt("temperature")

    fun setTemperature(temperature: Int) = sp.put("temperature", temperature)

    fun getMinutes(): Int = sp.getInt("minutes")

    fun setMinutes(minutes: Int) = sp.put("minutes", minutes)

    companion object {
        private val instance = BDSourceConfig()

        fun getInstance() = instance
    }
}
