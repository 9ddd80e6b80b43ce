package app.bin.list

import ads.nativead.findActivity
import android.app.Activity
import android.content.Context

/* The forms the bin list's code calls shared things by; each hands on to the shared one. */

/** The list screen's name for the state's binFiles. */
val BinListState.models: List<RecycledFile> get() = binFiles

/** ShowAdCoroutine's form of ads.nativead's Context.findActivity. */
internal fun findActivity(context: Context): Activity = context.findActivity()
