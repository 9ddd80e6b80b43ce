package ads.cooling

import android.util.Log

/**
 * Writes the value to the debug log and returns it unchanged.
 */
internal fun <T> T.debug(): T = also { Log.d("ads.cooling", it.toString()) }
