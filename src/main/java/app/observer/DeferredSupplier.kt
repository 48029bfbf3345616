package app.observer

import android.view.View
import com.skydoves.balloon.Balloon

/**
 * Deferred action run on [invoke]; [kind] selects what it does with [target] and [extra].
 */
class DeferredSupplier(val target: Any, val kind: Int, val extra: Any) : Function0<Any?> {

    // The (TextLinkScope, AnnotatedString.Range, platform.UriOpener) constructor of kind 5 dropped: compose-foundation's own link handler lambda (TextLinkScope is internal there), merged in by R8; nothing builds it.

    override fun invoke(): Any? {
        val target = this.target
        val extra = this.extra
        when (this.kind) {
            // Kinds 0 (PayPromotionDialog's binding: PayPromotionDialog/ClickRouter in no version), 1 (a ShapeBackgroundNode outline: modifiers/graphics.ContentScope in no file), 2 (eventsinks.EventSink/signals.DefaultSignal in no version), 3 (editing.EditingViewModel/editingitems/lambdas in no file), 5 (compose-foundation link handler, library lambda) and 6 (pickers.DateHandler in no file) dropped: nothing builds them.
            4 -> {
                val view = target as View
                // The host is the view holder that builds this lazy (SponsoredProductViewHolder); its tooltip binding is the content.
                val host = extra as app.favorite.similar2.SponsoredProductViewHolder
                val context = view.context
                return Balloon.Builder(context).apply {
                    setLayout((host.tooltipBinding as app.binding2.LayoutTooltipTextWithCloseBinding).root)
                    setBackgroundColorResource(kr.zalnobex.me.idus.R.color.transparent)
                    // (two builder members under shrunk names stood here - j(0), n(-6): no served Balloon version holds them and no file maps them - dropped.)
                }.build()
            }
            // Kind 7/else (PrilaRenActivity's receive-gift with the confirmed address) dropped: its only builder is app/camera/handlers/CallbackAdapter.onActivityResult's else branch, which nothing registers as an activity result callback (PrilaRenActivity takes its own result lambda); no API version holds receiveGift and notice.NoticeBar, lambdas/rxlambdas and ui.IndexedCallback are in no file.
            else -> throw IllegalArgumentException("DeferredSupplier kind $kind")
        }
    }
}
