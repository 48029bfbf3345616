package cancelusecase

import android.text.SpannableStringBuilder
import api2.OrderApi2
import app.artist.bundle.BundleCheckItemViewModel
import app.event3.EntityEventListener
import app.model.DecoratedStringFormatter
import artist.check.ArtistCheckItemViewModel
import badge.BadgeMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductListResponse
import product.ProductModel

/**
 * The use cases of the order cancel selection screen (presentation.order.cancel.OrderCancelProductViewModel): the product
 * list use case and, as [b], the repository whose api the selection's bottom bar (OrderCancelSelectionBinding) sends the
 * cancel check to. The screen's injector builds it through UseCaseProvider kind 6.
 */
class OrderCancelProductUseCaseGroup(
    val requestCancelProductUseCase: RequestCancelProductUseCase,
    @JvmField val b: Any,
) {
    @Inject constructor(api: OrderApi2) : this(RequestCancelProductUseCase(api), app.callback.ReviewRepository(api))
}

/**
 * Loads the cancellable products of an order (OrderApi2.getOrderCancelProductList) and hands them
 * on as the selection list's rows: each artist row followed by its bundle rows. The rows post their
 * events to [eventNotifier], which the view model hands over before it requests.
 */
class RequestCancelProductUseCase(private val api: OrderApi2) {

    lateinit var eventNotifier: EntityEventListener

    /** [callback] gets the rows, or null and the error when the request fails. */
    operator fun invoke(
        request: OrderCancelProductListRequest,
        disposables: CompositeDisposable,
        callback: (List<Any>?, Throwable?) -> Unit
    ) {
        disposables.add(
            api.getOrderCancelProductList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> callback(toRows(response), null) }, { error -> callback(null, error) })
        )
    }

    private fun toRows(response: OrderCancelProductListResponse): List<Any> {
        val rows = ArrayList<Any>()
        response.artistGroupList.orEmpty().forEach { group ->
            val bundles = group.bundleList.orEmpty().map { bundle ->
                val orders = bundle.orderList.orEmpty()
                val message = bundle.bundleInfo?.bundleMessage
                BundleCheckItemViewModel(
                    // A bundle is known by its benefit id; an unbundled order item by its own uuid.
                    bundle.bundleInfo?.bundleBenefitId?.toString() ?: orders.firstOrNull()?.orderItemUuid.orEmpty(),
                    BadgeMapper.toBadgeItemList(message?.badges),
                    message?.title.orEmpty().joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                    orders.map { order ->
                        // The bundle's product row (OrderCancelBadgeBinding): image, state badge and name (the list's
                        // order items carry no count or price: the row hides them).
                        ProductModel("", eventNotifier).apply {
                            product = order.orderItemUuid
                            imageUrl = order.productImageUrl
                            title = order.productName
                            badge = order.badge
                        }
                    },
                    eventNotifier
                )
            }
            rows.add(
                ArtistCheckItemViewModel(
                    group.artist?.artistId.orEmpty(),
                    group.artist?.artistUuid.orEmpty(),
                    group.artist?.artistName.orEmpty(),
                    bundles,
                    group.artist?.orderThresholdValue ?: 0.0,
                    eventNotifier
                )
            )
            rows.addAll(bundles)
        }
        return rows
    }
}
