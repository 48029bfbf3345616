package ads.events

import app.util3.evaluateJavascript
import notification.NotificationStateJson

class BridgeTask(
    val bridge: JsBridge,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val json = NotificationStateJson(bridge.activity).toJson()
                val script = "window.IdusApp.updateNotificationAgreeState($json)"
                bridge.webView.evaluateJavascript(script)
            }

            else -> {
                bridge.activity.finish()
            }
        }
    }
}
