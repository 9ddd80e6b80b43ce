package ads.cooling

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.os.bundleOf
import app.analytics.AppGlobals

object InstallerChecker {

    fun isInstallerAllowed(context: Context, placementName: String): Boolean {
        val installerPackageName = getInstallerPackage(context)

        // Any installer other than Google Play is logged and yields true.
        return when (installerPackageName) {
            "com.android.vending" -> false
            else -> true.also {
                AppGlobals.firebaseAnalytics.logEvent(
                    bundleOf("param1" to installerPackageName), "d_ad_reject_by_installer"
                )
            }
        }
    }

    fun getInstallerPackage(ctx: Context): String {
        val packageName = ctx.packageName
        val packageManager = ctx.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return packageManager.getInstallSourceInfo(packageName).installingPackageName
                    ?: "v${Build.VERSION.SDK_INT}"
            } catch (ex: PackageManager.NameNotFoundException) {
                // Fall back to the older lookup below.
            }
        }
        // An unknown installer is reported as the SDK version.
        return packageManager.getInstallerPackageName(packageName)
            ?: "v${Build.VERSION.SDK_INT}"
    }
}
