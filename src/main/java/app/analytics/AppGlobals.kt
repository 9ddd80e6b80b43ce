package app.analytics

import android.app.Application
import com.facebook.appevents.l_2
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Every field stays null until assigned, so readers must handle null.
 */
object AppGlobals {
    var application:Application?=null
    var firebaseAnalytics:FirebaseAnalytics?=null
    var facebookLogger: l_2?=null
}
