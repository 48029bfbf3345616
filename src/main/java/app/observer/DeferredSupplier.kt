package app.observer

import android.view.View
import com.skydoves.balloon.Balloon

/**
 * Deferred action run on [invoke]; [kind] selects what it does with [target] and [extra].
 */
class DeferredSupplier(val target: Any, val kind: Int, val extra: Any) : Function0<Any?> {

    override fun invoke(): Any? {
        val target = this.target
        val extra = this.extra
        when (this.kind) {
            // Kinds 0 (a promotion dialog's binding), 1 (a ShapeBackgroundNode outline), 2 (an event sink signal), 3 (an editing view model), 5 (compose-foundation's link handler, a library lambda merged in by R8) and 6 (a date handler) have no branch: nothing builds them.
            4 -> {
                val view = target as View
                // The host is the view holder that builds this lazy (SponsoredProductViewHolder); its tooltip binding is the content.
                val host = extra as app.favorite.similar2.SponsoredProductViewHolder
                val context = view.context
                return Balloon.Builder(context).apply {
                    setLayout((host.tooltipBinding as app.binding2.LayoutTooltipTextWithCloseBinding).root)
                    setBackgroundColorResource(kr.zalnobex.me.idus.R.color.transparent)
                }.build()
            }
            // Kind 7 and any other kind are rejected: kind 7 (PrilaRenActivity's receive-gift with the confirmed address) is built by nothing (PrilaRenActivity takes its own result lambda).
            else -> throw IllegalArgumentException("DeferredSupplier kind $kind")
        }
    }
}
