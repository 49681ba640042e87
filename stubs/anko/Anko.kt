// Stand-in for Anko's startActivity<T>() (Anko is not served): starts T with an explicit Intent.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Takes no extras, unlike Anko's, which also accepts key-value pairs for the Intent.
 */
inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))
