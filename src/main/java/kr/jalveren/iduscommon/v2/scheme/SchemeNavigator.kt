package kr.jalveren.iduscommon.v2.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.scheme.SchemeRouter
import kr.zalnobex.me.idus.scheme.Scheme as HostScheme

/** Opens a [Scheme] of the host app from the class screens. */
object SchemeNavigator {

    /**
     * Opens a card screen through [launcher], so the caller's result callback runs when the user comes back (the
     * callers reload their cards there). A scheme that is a host link has no result: it is routed like [open].
     */
    fun launch(context: Context, launcher: ActivityResultLauncher<Intent>, scheme: Scheme, params: Map<String, String>?) {
        val intent = when (scheme) {
            Scheme.REGISTER_CARD -> Intent(context, PaymentCardRegisterActivity::class.java)
            Scheme.PAY_SUBSCRIBE_CARD_MANAGE -> Intent(context, PaymentCardListActivity::class.java)
            else -> null
        }
        if (intent != null) {
            params?.forEach { (key, value) -> intent.putExtra(key, value) }
            launcher.launch(intent)
        } else {
            open(context, scheme, params)
        }
    }

    /**
     * Routes the host link of the same name with [params] as its query parameters (the webview link reads the URL
     * from "value" and the title from "value2"), through the host's scheme router.
     */
    fun open(context: Context, scheme: Scheme, params: Map<String, String>?) {
        val host = HostScheme.valueOf(scheme.name)
        val builder = Uri.Builder().path(host.path)
        params?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        SchemeRouter.Access.instance.dispatch(context, host.get(builder.build().toString(), params ?: emptyMap()))
    }
}
