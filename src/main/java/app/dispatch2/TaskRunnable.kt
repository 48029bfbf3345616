package app.dispatch2

import android.content.Intent
import product.detail.adapter.ProductDetailAdapter
import ads.events.JsBridge

/**
 * Runs one of several unrelated tasks picked by kind; first and second are cast to the types that
 * kind expects, so a mismatched pair fails with ClassCastException only when run.
 */
class TaskRunnable(val first: Any?, val kind: Int, val second: Any?) : Runnable {

    /**
     * Bridge-only constructor: it stores the bridge as first and the text as second, with kind 12,
     * so run takes the share branch.
     */
    constructor(text: String?, bridge: JsBridge) : this(bridge, 12, text)

    override fun run() {
        when (kind) {
            // kind 0 has no branch: media3's internal player event (shrunk g_2.a_2), merged in by R8.
            1 -> {
                val r = (first as ProductDetailAdapter)
                // The list is cleared and then refilled in place, so the adapter keeps the same
                // list object; passing the adapter's own list would empty it.
                val l = (second as List<Nothing>); r.items.clear(); r.items.addAll(l)
            }
            // kind 2 has no branch: facebook AppEventStore's event persistence, merged in by R8.
            // kind 3 has no branch: play-services-tasks' delayed-task cancellation, merged in by R8.
            // kind 4 has no branch: CameraX Preview's surface-provider forwarding, merged in by R8.
            // kind 5 has no branch: CameraX ImageCapture's error delivery (internal tracker), merged in by R8.
            // kind 6 has no branch: firebase-perf's gauge collection, merged in by R8.
            // kind 7 (a pending call) has no branch; nothing builds it.
            // kind 8 (a skeleton view holder animation) has no branch; nothing builds it.
            // kind 9 has no branch: media3 player's error listener (internal), merged in by R8.
            // kind 10 has no branch: CameraX effects EffectSurfaceProcessor's output registration, merged in by R8.
            // kind 11 has no branch: media3 MediaCodec adapter's flush (internal), merged in by R8.
            12 -> {
                val s = (second as String?)
                val r = (first as JsBridge)
                // Sends plain text through a chooser; a null text still sends an intent, only
                // without usable text.
                val i = Intent("android.intent.action.SEND"); i.type = "text/plain"; i.putExtra("android.intent.extra.TEXT", s); val c = Intent.createChooser(i, "공유하기"); r.activity.startActivity(c)
            }
            // kind 13 (an app state listener) has no branch; nothing builds it.
            // kind 14 has no branch: a library's reporting command wrapper, merged in by R8.
            // kind 15 has no branch: facebook MetadataViewObserver's private edit-text step, merged in by R8.
            // kind 16 has no branch: camera2 capture pipeline's result-listener set, merged in by R8.
            // kind 17 has no branch: camera2 SessionStateCallbacks adapter, merged in by R8.
            // Other kinds do nothing.
        }
    }
}
