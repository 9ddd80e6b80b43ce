/*
 * Fetches the Play install referrer once and reports it to Firebase Analytics.
 * queryInstallReferrer checks a DataStore flag, then connects an InstallReferrerClient on the main
 * thread. On OK, the listener reads the referrer details and hands parsing to an IO coroutine.
 * That coroutine decodes the referrer, classifies its source with UtmUtil, sets user properties
 * and logs a summary event. It then stores the flag, installer and source under ReferrerKeys;
 * because the flag is written only there, failed or non-OK attempts can run again on a later call.
 */
package app.ads

import ads.cooling.AppUtils
import ads.cooling.InstallerChecker
import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import app.core.AppPreferences
import app.core.AppRegistry
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.net.URLDecoder
import java.util.Objects
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object InstallReferrerUtil {
	@OptIn(DelicateCoroutinesApi::class)
	suspend fun queryInstallReferrer(context: Context) {
		val dataStore = AppPreferences.getDataStore(AppRegistry.application)
		val hadQuery = dataStore.data
			.map {
				it[ReferrerKeys.hadQueryKey] ?: false
			}
			.first()
		(System.out)::class.java
		// A missing flag reads as false, so only a completed earlier run stops the query.
		if (hadQuery) return
		// The GlobalScope launch means this function returns before any referrer data arrives.
		GlobalScope.launch(Dispatchers.Main) {
			(System.out)::class.java

			val referrerClient = InstallReferrerClient.newBuilder(context).build()
			val stateListener: InstallReferrerStateListener = object : InstallReferrerStateListener {
				override fun onInstallReferrerServiceDisconnected() {
					(System.out)::class.java
				}

				override fun onInstallReferrerSetupFinished(responseCode: Int) {
					(System.out)::class.java

					val bundle = Bundle()
					bundle.putInt("param1", responseCode)
					AppPreferences.firebaseAnalytics.logEvent("d_app_install_referrer_response", bundle)

					// Any non-OK code only closes the connection, leaving the flag unset.
					when (responseCode) {
						InstallReferrerClient.InstallReferrerResponse.OK -> {
							try {
								val response = referrerClient.installReferrer
								var referrer = response.installReferrer // Install source
								val referrerClickTime = response.referrerClickTimestampSeconds // time when the app was referred
								val appInstallTime = response.installBeginTimestampSeconds // time when the installation began
								val clickPresent = referrerClickTime != 0L
								Objects.toString(referrer)

								// The details are copied into locals first, because the finally
								// below ends the connection while this coroutine may still be
								// running.
								GlobalScope.launch(Dispatchers.IO) {
									try {
										// If decoding fails, the raw referrer string is kept.
										referrer = URLDecoder.decode(referrer, "UTF-8")
									} catch (ex: Exception) {
										//nothing
									}
									val utmSource = UtmUtil.classifySource(UtmUtil.parseQuery(referrer))
									AppPreferences.firebaseAnalytics.setUserProperty("utm_source", utmSource)
									var param1 = ""
									val installer = InstallerChecker.getInstallerPackage(context)
									AppPreferences.firebaseAnalytics.setUserProperty("installer", installer)
									val installTimeMissing = appInstallTime == 0L
									// Seconds from the click to the install start: a click at 1000
									// and an install at 1060 give 60. -1 means neither a click nor
									// an install time was recorded, and -2 means an install time
									// but no click.
									var referrerDelay = 0L
									if (clickPresent) {
										AppPreferences.firebaseAnalytics.setUserProperty("referrer_click_date", referrerClickTime.formatEpochSeconds(""))
										referrerDelay = appInstallTime - referrerClickTime
									} else if (installTimeMissing) {
										referrerDelay = -1
									} else {
										referrerDelay = -2
									}
									try {
										val queryParams = UtmUtil.parseQuery(referrer)
										// Only these two sources build param1; every other source
										// falls back to the truncated referrer below.
										when (UtmUtil.classifySource(queryParams)) {
											"google-ads" -> {
												param1 = "gclid=${AppUtils.formatCurrentHour()}"
											}
											"apps.facebook.com" -> {
												val utmContent = queryParams["utm_content"]
												(System.out)::class.java
												// Expects utm_content to be JSON with numeric app
												// and t; any exception is sent to Crashlytics by the
												// catch below.
												val fbUtmContent = Gson().fromJson(utmContent, FbUtmContentType().type) as UtmUtil.FbUtmContent
												val map = hashMapOf<String, String>()
												map["app"] = fbUtmContent.app.toString()
												map["t"] = fbUtmContent.t.formatEpochSeconds("")
												val utmContentJson = Gson().toJson(map)
												// Entries join as key=value in HashMap order, so
												// {a=1, b=2} gives a=1&b=2.
												queryParams["utm_content"] = utmContentJson
												/**Join using string format*/
												param1 = queryParams.entries.joinToString("&")
											}
										}
									} catch (ex: Exception) {
										FirebaseCrashlytics.getInstance().recordException(ex)
									}
									// When param1 is blank, at most the first 100 characters of
									// the referrer are sent.
									val param = param1.ifBlank {
										referrer.run {
											substring(0, minOf(length, 100))
										}
									}
									val infoBundle = Bundle()
									infoBundle.putString("param1", param)
									// Click presence, delay, installer and source are joined with
									// underscores, so a click 60 seconds before install begins
									// true_60_.
									infoBundle.putString("param2", "${clickPresent}_${referrerDelay}_${installer}_${utmSource}")
									infoBundle.putString("param3", installer)
									infoBundle.putString("param4", utmSource)
									AppPreferences.firebaseAnalytics.logEvent("d_app_install_referrer_info", infoBundle)
									(System.out)::class.java
									val appStore = AppPreferences.getDataStore(AppRegistry.application)
									// The flag is written after the info event is logged, and
									// later calls then return early.
									appStore.edit {
										it[ReferrerKeys.hadQueryKey] = true
										it[ReferrerKeys.installerKey] = installer
										it[ReferrerKeys.utmSourceKey] = utmSource
									}
								}
							} catch (ex: Exception) {
								ex.toString()
								(System.out)::class.java
								// A failed read is logged as its own event, with the message
								// capped at 100 characters, or blank when there is no message.
								val errorMsg = ex.message ?: "blank"
								val bundle = Bundle()
								bundle.putString("param1", errorMsg.run {
									substring(0, minOf(length, 100))
								})
								AppPreferences.firebaseAnalytics.logEvent("d_app_install_referrer_detail_failed", bundle)
							} finally {
								// Runs on both success and failure, after the details have been
								// copied.
								referrerClient.endConnection()
							}
						}
						else -> referrerClient.endConnection()
					}
				}
			}
			// Results arrive later through the listener callbacks above.
			referrerClient.startConnection(stateListener)
		}
	}
}
