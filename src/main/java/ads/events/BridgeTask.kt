package ads.events

import app.util3.evaluateJavascript
import notification.NotificationStateJson
import android.app.Activity
import android.content.Intent
import events.CertificationEvent
import sale.bus.EventBus
import webviewevent.WebBridgeEvent

class BridgeTask(
    val bridge: JsBridge,
    val type: Int,
    val first: String? = null,
    val second: String? = null,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val json = NotificationStateJson(bridge.activity).toJson()
                val script = "window.IdusApp.updateNotificationAgreeState($json)"
                bridge.webView.evaluateJavascript(script)
            }

            // alertSucceed: the counterpart of alertClosed, which finishes with RESULT_CANCELED.
            2 -> {
                bridge.activity.setResult(Activity.RESULT_OK)
                bridge.activity.finish()
            }

            // Called by the screen on resume so the page can refresh itself.
            3 -> bridge.webView.evaluateJavascript("window.IdusApp.webViewResume()")

            // shareWebContent: the text and the url go out together through a chooser.
            4 -> {
                val send = Intent(Intent.ACTION_SEND)
                send.type = "text/plain"
                send.putExtra(Intent.EXTRA_TEXT, listOfNotNull(first, second).joinToString("\n"))
                bridge.activity.startActivity(Intent.createChooser(send, "공유하기"))
            }

            // paymentResult: only the status "success" counts as a successful payment.
            5 -> bridge.callback?.onEntityAdded(WebBridgeEvent.Action.PaymentResult(first == "success"))

            // completeUserCertification: open web screens tell their page on their next resume.
            6 -> EventBus.post(CertificationEvent)

            // searchAddressResult: the address search screen returns the zip code and the road
            // address under the extras its caller reads.
            7 -> {
                val result = Intent()
                result.putExtra("zipCode", first)
                result.putExtra("addressOnly", second)
                bridge.activity.setResult(Activity.RESULT_OK, result)
                bridge.activity.finish()
            }

            else -> {
                bridge.activity.finish()
            }
        }
    }
}
