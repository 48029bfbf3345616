package kr.zalnobex.me.idus.presentation.order.qualavik.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.logging2.AppLog

/**
 * Opens what the time-deal order detail page links to (OrderQualavikDetailPage): a button's scheme, as an in-app link
 * handled by the app's own scheme activities.
 */
class IntentHelper(private val activity: Activity) {

    fun openScheme(scheme: String?) {
        if (scheme.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).setPackage(activity.packageName))
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }
}
