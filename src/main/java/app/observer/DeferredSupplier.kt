package app.observer

import android.content.Context
import android.view.View
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import bindings.PayPromotionInfoDialogBinding
import com.google.android.gms.internal.ads.dn1
import com.skydoves.balloon.Balloon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kr.zalnobex.me.idus.api.model.gift.detail.ReceiveGiftRequest
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import platform.UriOpener

/**
 * Deferred action run on [invoke]; [kind] selects what it does with [target] and [extra].
 */
class DeferredSupplier(val target: Any, val kind: Int, val extra: Any) : Function0<Any?> {

    /**
     * scope is not stored. This constructor only fixes kind 5, with the range as target.
     */
    constructor(scope: TextLinkScope, range: AnnotatedString.Range<*>, uriOpener: UriOpener) :
        this(range, 5, uriOpener)

    override fun invoke(): Any? {
        val target = this.target
        val extra = this.extra
        when (this.kind) {
            0 -> {
                val dialog = target as PayPromotionDialog
                val context = extra as Context
                val binding = PayPromotionInfoDialogBinding.inflate(dialog.layoutInflater)
                binding.closeButton.setOnClickListener(ClickRouter(0, dialog))
                val recyclerView = binding.recyclerView
                recyclerView.setAdapter(dialog.adapter)
                // The 2dp spacing is converted with the context's display density.
                val spacing = app.ui.magazine.DimensionUtils.dpToPx(context, 2)
                recyclerView.addItemDecoration(decoration.SpacingItemDecoration(spacing, 0))
                return binding
            }
            1 -> {
                val node = target as modifiers.ShapeBackgroundNode
                val scope = extra as graphics.ContentScope
                node.outline = node.shape.createOutline(scope.size, scope.layoutDirection, scope)
                return Unit
            }
            2 -> {
                val sink = target as eventsinks.EventSink
                val holder = extra as dn1
                // The signal is sent whether or not a success callback exists. The return value
                // tells callers which case applied: Unit or null.
                sink.send(signals.DefaultSignal)
                val onSuccess = holder.b as Function0<*>?
                return if (onSuccess != null) {
                    onSuccess.invoke()
                    Unit
                } else {
                    null
                }
            }
            3 -> {
                val viewModel = target as editing.EditingViewModel
                val item = extra as editingitems.EditingItem
                viewModel.dependencies.requester.execute(
                    item.key,
                    viewModel.requestTag,
                    null,
                    viewModel.callback,
                    lambdas.FlaggedCallback(viewModel, item, true, 1),
                )
                return Unit
            }
            4 -> {
                val view = target as View
                val host = extra as tooltip.TooltipHost
                val context = view.context
                return Balloon.Builder(context).apply {
                    H = host.contentBinding.value.root
                    g(kr.zalnobex.me.idus.R.color.transparent)
                    j(0)
                    n(-6)
                }.a()
            }
            5 -> {
                val range = target as AnnotatedString.Range<*>
                val uriOpener = extra as UriOpener
                val link = range.item as LinkAnnotation
                // A listener set on the link takes precedence over opening the URL. A URI the
                // opener rejects with IllegalArgumentException is silently ignored.
                if (link is LinkAnnotation.Url) {
                    val listener = link.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(link)
                    } else {
                        try {
                            uriOpener.openUri(link.url)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                } else if (link is LinkAnnotation.Clickable) {
                    val listener = link.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(link)
                    }
                }
                return Unit
            }
            6 -> {
                (target as pickers.DateHandler).invoke(extra as Date)
                return Unit
            }
            else -> {
                val activity = target as PrilaRenActivity
                val selection = extra as app.address.AddressState
                val root = activity.binding.root
                val string = activity.getString(kr.zalnobex.me.idus.R.string.input_shipping_address)
                // The prompt is shown before the request starts and does not wait for its outcome.
                notice.NoticeBar(root, string, null, 124).show()
                val viewModel = activity.viewModel
                val orderNumber = activity.orderNumber
                val addressId = selection.address.addressId
                val enabled = selection.expanded.get()
                // The loading flag is raised before subscribing, so the UI shows progress for the
                // whole request.
                app.util3.ObservableExtensions.activate(viewModel.uiState.isLoading)
                val repository = viewModel.repositoryProvider.giftRepository
                val request = ReceiveGiftRequest(orderNumber, addressId, enabled)
                val disposables = viewModel.disposables
                val callback = lambdas.BoundCallback(viewModel, 15, orderNumber)
                // The request runs on Schedulers.io() and its result is delivered on the main thread,
                // because the handlers touch view-model UI state.
                val subscribedOn = repository.api.receiveGift(request).subscribeOn(Schedulers.io())
                val mainThread = AndroidSchedulers.mainThread()
                val observedOn = SingleObserveOn(subscribedOn, mainThread)
                val mapped = rxlambdas.MappedHandler(18, callback)
                val sideEffect = rxlambdas.SideEffectConsumer(17, mapped)
                val single = io.reactivex.internal.operators.single.SingleDoOnError(observedOn, sideEffect)
                val onResult = ui.IndexedCallback(19, callback)
                val disposable = single.subscribe(rxlambdas.ResultConsumer(14, onResult))
                // Adding the subscription to the view model's disposables lets it be cancelled
                // together with them.
                disposables.add(disposable)
                return Unit
            }
        }
    }
}
