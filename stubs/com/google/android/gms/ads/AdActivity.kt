// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the activity that shows a full-screen ad.
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
