package ads.nativead

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.R
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A native ad card inflated from [layoutId], whose root is Google's NativeAdView holding the ad's
 * views (ad_headline, ad_body, ad_call_to_action; a layout may leave any out). Setting [nativeAd]
 * fills them and hands the ad to Google's view.
 */
class NativeAdView(context: Context, @LayoutRes layoutId: Int) : FrameLayout(context) {

    private val adView = LayoutInflater.from(context).inflate(layoutId, this, false)
        as com.google.android.gms.ads.nativead.NativeAdView

    init {
        addView(adView)
    }

    var nativeAd: NativeAd? = null
        set(value) {
            field = value
            if (value != null) bind(value)
        }

    private fun bind(ad: NativeAd) {
        adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline)?.apply { text = ad.headline }
        adView.bodyView = adView.findViewById<TextView>(R.id.ad_body)?.apply { text = ad.body }
        adView.callToActionView = adView.findViewById<TextView>(R.id.ad_call_to_action)?.apply { text = ad.callToAction }
        adView.setNativeAd(ad)
    }
}
