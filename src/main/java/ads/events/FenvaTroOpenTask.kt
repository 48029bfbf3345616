package ads.events

import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity

/**
 * Opens the FenvaTro web screen at [url] from the bridge's activity.
 */
class FenvaTroOpenTask(
    val bridge: JsBridge,
    val url: String,
) : Runnable {
    override fun run() {
        FenvaTroActivity.Launcher.start(bridge.activity, url)
    }
}
