/*
 * Logs a submit event, appends device details to the typed text and hands it to a mail app through
 * a mailto intent. When the intent cannot be resolved or launching throws, it logs the text and
 * error and shows a toast; either way the thank-you sheet opens afterwards.
 */
package app.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.core.AppPreferences
import app.ads.AppLifecycleTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone
import app.R

@OptIn(ExperimentalMaterialApi::class)
fun SendFeedbackAction(
    context: Context,
    scope: CoroutineScope,
    textState: MutableState<String>,
    sheetState: ModalBottomSheetState
) {
    // ga


    AppPreferences.firebaseAnalytics().logEvent(null, "d_feedback_screen_submit")
    AppLifecycleTracker.coldStart = true

    val recipient = "feedback@mail.example"
    var body: String = textState.value

    // Requires the context to be an Activity; this cast sits outside the try block.
    val display = (context as Activity).windowManager.defaultDisplay
    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels // Is used
    val height = displayMetrics.heightPixels // Is used
    val baseModel = Build.MANUFACTURER + " " + Build.MODEL
    val baseOs = Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT
    val locale = Locale.getDefault().toString()
    val timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + " " +
            TimeZone.getDefault().id
    val appVersion = "v2.0.4 202406080"

    // Three line breaks separate the user's text from one parenthesised line of app, device, OS,
    // screen size, locale and time zone details.
    body = body + "\n\n\n" +
            "(App $appVersion, Model ${baseModel}, OS v$baseOs, " +
            "Screen ${width}x${height}, $locale, $timezone)"

    try {
        val i = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.sheet_feedback_main_txt_1))
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // When no activity can handle the intent, the thrown exception goes down the same catch
        // path as a launch failure.
        if (i.resolveActivity(context.packageManager) != null) {

            context.startActivity(i)
        } else {

            throw Exception("No application found to resolve the mail")
        }
    } catch (e: Exception) {

        // GA
        val firebaseAnalytics = AppPreferences.firebaseAnalytics()
        val errorMessage: String = e.message ?: "blank"
        val bundle = Bundle().apply {
            putString("param1", body)
            // Keeps at most 100 characters: a 250-character message is cut to its first 100, a
            // 40-character one stays whole, and a null message was already replaced by "blank".
            putString("param2", errorMessage.substring(0, Math.min(errorMessage.length, 100)))
        }
        firebaseAnalytics.logEvent(bundle, "d_app_send_mail_fail")
        Toast.makeText(context , e.message, Toast.LENGTH_LONG).show()
    }
    scope.launch {
        ExpandSheetSuspendLambda(sheetState)
    }
}
