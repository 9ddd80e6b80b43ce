// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk is not served
// here): the activity that shows a full-screen ad.
package com.facebook.ads

import android.app.Activity

class AudienceNetworkActivity : Activity()
