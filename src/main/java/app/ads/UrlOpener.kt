package app.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.os.bundleOf
import app.core.AppPreferences

object UrlOpener {
	fun openUrl(context: Context, url: String) {
		var uri = Uri.parse(url)

		// Check if the URL has a valid protocol.
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			// If the URL does not contain the HTTP protocol,
			// prepend http by default.
			uri = Uri.parse("http://$url")
		}
		try {
			val browserIntent = Intent(Intent.ACTION_VIEW, uri)

			// Reject the intent if no activity can handle it
			if (browserIntent.resolveActivity(context.packageManager) == null) {
				throw Exception("No application found to resolve this url $url")
			}

			// start the intent
			context.startActivity(browserIntent)
		} catch (e: Exception) {
			val errorMsg = e.message ?: "blank"
			val bundle = bundleOf("param1" to url)
			bundle.putString("param2", errorMsg.run {
				substring(0, minOf(length, 100))
			})
			AppPreferences.firebaseAnalytics.logEvent("d_app_open_url_fail", bundle)

			Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
		}
	}
}

/** UrlOpener.openUrl, for a Context. */
fun Context.openUrl(url: String) = UrlOpener.openUrl(this, url)
