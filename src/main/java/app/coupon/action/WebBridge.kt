/*
 * Exposes methods to a WebView's JavaScript through @JavascriptInterface. Each call either
 * enqueues a Kinesis log task or posts a Runnable to the activity's UI thread. WebView delivers
 * these bridge calls on a background thread, so any work that touches views or listeners is handed
 * to runOnUiThread first.
 */
package app.coupon.action

import android.webkit.JavascriptInterface
import analytics.KinesisEventLogger
import androidx.activity.DispatchHelper
import kr.zalnobex.me.idus.common.log.kinesis.SendEventTask as KinesisLogTask
import app.logging2.AppLog
import base.BaseActivity
import com.squareup.moshi.Moshi
import eventbanner.AlertSucceedTask
import app.event3.BaseEventViewModel
import app.event3.EntityEventListener
import favorites.FavoriteAction
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.common.log.kinesis.model.CreateBy

class WebBridge(
    val activity: BaseActivity,
    eventNotifier: BaseEventViewModel
) {
    @JvmField
    val eventNotifier: EntityEventListener = eventNotifier

    @JavascriptInterface
    fun kinesisLog(json: String?) {
        val logger = KinesisEventLogger.getInstance()
        // The web page's JSON is forwarded unparsed and tagged with CreateBy.Web. A null json is
        // passed along as is.
        KinesisEventLogger.enqueue(KinesisLogTask(logger, json, CreateBy.Web))
    }

    @JavascriptInterface
    fun setFavoriteProduct(uuid: String, favorite: Boolean) {
        activity.runOnUiThread(FavoriteCouponRunnable(this, uuid, favorite))
    }

    @JavascriptInterface
    fun setFollowArtist(uuid: String, follow: Boolean) {
    }

    @JavascriptInterface
    fun setFollowArtist(uuid: String, follow: Boolean, meta: String?) {
        // Both a missing meta and one that Moshi cannot parse yield null metadata. The parse error
        // is logged rather than thrown, so the follow request is still posted.
        val favoriteMeta = try {
            if (meta != null) Moshi.Builder().run {
                build().adapter(FavoriteArtistCouponItem::class.java).fromJson(meta)
            } else null
        } catch (e: Exception) {
            AppLog.logError(e)
            null
        }
        activity.runOnUiThread(FavoriteArtistCouponRunnable(this, uuid, follow, favoriteMeta))
    }

    @JavascriptInterface
    fun close() {
        // The close task, moved here from app.coupon.action.WebActionTask kind 0.
        activity.runOnUiThread { this.eventNotifier.onEntityAdded(FavoriteAction.Initial) }
    }

    @JavascriptInterface
    fun moveToLogin() {
        activity.runOnUiThread(DispatchHelper(2, this))
    }

    @JavascriptInterface
    fun showToast(message: String?) {
        // A null message shows nothing.
        if (message != null) {
            activity.runOnUiThread(
                AlertSucceedTask(
                    this,
                    message
                )
            )
        }
    }
}
