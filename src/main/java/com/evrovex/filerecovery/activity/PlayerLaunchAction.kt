/*
 * Starts PlayerActivity for one file, passing the path and MIME main type as string extras. The
 * calling MainActivity is left running underneath.
 */
package com.evrovex.filerecovery.activity

import android.content.Intent

class PlayerLaunchAction(private val activity: MainActivity) : Function2<String, String, Unit> {
    override fun invoke(filePath: String, mimeMainType: String) {
        val intent = Intent(activity, PlayerActivity::class.java)
        intent.putExtra("extra_filePath", filePath)
        intent.putExtra("extra_mimeMainType", mimeMainType)
        activity.startActivity(intent)
    }
}
