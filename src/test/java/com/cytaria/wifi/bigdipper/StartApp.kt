/*
 * Opens MainActivity under Robolectric and prints the application class, the activity class and
 * the text in the content frame, so start-up can be watched without a device. Nothing is asserted.
 */
package com.cytaria.wifi.bigdipper

import android.view.ViewGroup
import android.widget.TextView
import com.cytaria.wifi.bigdipper.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app in its host, not part of the test run: Robolectric creates BDMyApplication from
 * the manifest, then MainActivity opens. Run with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast fails unless activity_main's root is a TextView.
        val shown = main.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        println("${RuntimeEnvironment.getApplication().javaClass.simpleName} opened ${main.javaClass.simpleName}: ${shown.text}")
    }
}
