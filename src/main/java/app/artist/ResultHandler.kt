package app.artist

import app.binding2.ItemCallback
import actions.ReceiptAction
import android.app.Dialog
import android.text.SpannableStringBuilder
import androidx.compose.ui.layout.Placeable
import favorites.FavoriteAction
import app.lantevik.event.LanteVikEvent
import category.CategorySelectableItem
import common.viewmodel.CheckoutOrderViewModel as ResponseHandlerHolder
import app.checkout.order.CouponAction
import app.checkout.order.CheckoutEvent
import com.google.android.gms.internal.measurement.k4_2
import common.DecoratedStringTransform
import app.model.resizeImageUrl
import app.order.detail.OrderDetailViewModel as ConfirmViewModel
import ui.status.StatusViewModel
import order.detail.delivery.InfoRow
import delivery.buildDeliveryRows
import deliveryinfo.DeliveryInfoItem
import dialog.DialogDisposer
import app.event4.ArtistFavoriteStatusChanged
import app.search.response.GiftListResponseHandler
import app.datepicker.FavoriteCallback
import app.dispatch4.SwitchCallback
import app.gift.shop.ZalnoTraResponseHandler
import app.gift.shop.ZalnoTraResponseHandler3
import handlers.DeliveryTrackingAction
import app.dispatch.SwitchLambda
import app.dispatch6.CallbackDispatcher
import itemresult.ItemResultHandler
import app.result.handlers.ApiResultHandler
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.v2.api.model.coupon.SentCoupon
import kr.zalnobex.me.idus.v2.api.model.gift.point.ReceivedBrireToResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraAnniversaryResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraLineBannerResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelResponse
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel
import legacy.FailureDispatcher
import app.callbacks2.ResponseDispatcher
import app.checkout.option.SelectableOption
import optionitem.OptionItem
import orderdetail.OrderDetailBundle
import app.lifecycle.factory2.OrderDetailViewModel
import orderdetailui.DeliveryAction
import orderdetailui.OrderDetailUiState
import orderdetailui.formatOptionInformation
import orderdetailui.toRelatedProductItem
import product.detail.option.OptionGroup
import productcard.ProductCardItem
import app.detail.event.PurchaseEvent
import related.RelatedProductsItem
import app.util.Result2 as Result
import result.ApiResult
import app.review2.ReviewActionHandler
import home.mapper.SectionItem
import app.home.action.TemplateItem2
import app.util3.orFalse
import ext.toIntOrZero
import app.util3.setFalse

// Shared callback body; kind selects which callback runs on target.
class ResultHandler(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
  /**
   * Casts are unchecked against kind: passing a target or argument of the wrong type for the
   * chosen kind throws ClassCastException. Every branch returns Unit except kinds 8 and 11, which
   * return the invoked function's result and a disposer for the shown dialog.
   */
  override fun invoke(any: Any?): Any? {
    when (kind) {
      0 -> {
        val handler = target as ApiResultHandler
        val items = any as Items<*>
        handler.invoke(Result.Success(items))
      }
      1 -> {
        val dispatcher = target as ResponseDispatcher
        // Only the exact result text "success" counts as success; anything else becomes a failure
        // carrying a bare Throwable with no message.
        if ((any as LegacyError).state == "success") {
          dispatcher.invoke(Result.Success(Unit))
        } else {
          dispatcher.invoke(Result.Failure<Nothing>(Throwable()))
        }
      }
      2 -> {
        val model = target as CartViewModel
        val response = any as Result<*>
        // Loading is cleared before branching, so it is off for both outcomes; an Empty result
        // does nothing further.
        model.uiState.isLoading.setFalse()
        if (response is Result.Success<*>) {
          model.loadCart()
        } else if (response is Result.Failure) {
          model.handleError(response.error, false)
        }
      }
      3 -> {
        val placeable = target as Placeable
        with(any as Placeable.PlacementScope) { placeable.place(0, 0) }
      }
      4 -> {
        val dispatcher = target as CallbackDispatcher
        val item = (any as Item<*>).item
        // A null inner item is reported as Empty instead of a Success holding null.
        if (item == null) {
          dispatcher.invoke(Result.Empty<Nothing>())
        } else {
          dispatcher.invoke(Result.Success(item))
        }
      }
      // Kind 5 was Compose runtime's snapshot-observation invalidation lambda (internal scope set), merged in by R8; dropped.
      6 -> {
        val model = target as ConfirmViewModel
        val response = any as Result<*>
        model.loadingFlags.isLoading.setFalse()
        if (response is Result.Success<*>) {
          model.loadOrderDetail()
        } else if (response is Result.Failure) {
          model.handleError(response.error, false)
        }
      }
      7 -> {
        val viewModel = target as SolveViaDetailViewModel
        val event = any as ArtistFavoriteStatusChanged
        val artistUuid = event.artistUuid
        val isFollow = event.isFollow
        // Events for other artists are ignored. Following also clears the coupon's follow-needed
        // flag, while unfollowing leaves it as it was.
        if (viewModel.artistUuid == artistUuid) {
          viewModel.uiState.isFollowing.set(isFollow)
          if (isFollow) {
            viewModel.couponState.couponItem?.isFollowNeeded?.set(false)
          }
          viewModel.sendEvent(FavoriteAction.FavoriteChange.Unfavorited(artistUuid, isFollow))
        }
      }
      8 -> return (target as Function0<*>).invoke()
      9 -> {
        val handler = target as ReviewActionHandler
        val response = any as WritableReviewListResponse
        // A null or empty item list is reported as Empty, not as a success with no rows.
        if (!response.items.isNullOrEmpty()) {
          handler.invoke(Result.Success(response))
        } else {
          handler.invoke(Result.Empty<Nothing>())
        }
      }
      10 -> {
        val activity = target as MainActivity
        activity.mainViewModel.refresh()
        activity.mainViewModel.updateBadges()
        activity.mainViewModel.loadUserInfo()
      }
      11 -> {
        val dialog: Dialog = target as Dialog
        dialog.show()
        return DialogDisposer(0, dialog)
      }
      12 -> {
        val handler = target as ItemResultHandler
        // Unlike kind 4, a null inner item is passed on inside Success here.
        handler.invoke(Result.Success((any as Item<*>).item))
      }
      13 -> {
        val handler = target as ApiResultHandler
        handler.invoke(Result.Success(any as List<*>))
      }
      14 -> {
        val handler = target as ResponseHandlerHolder
        val response = any as OrderInfoResponse
        // The product, address, price and payment updates run before the coupon event, which sends
        // the handler's coupons as they stand after them.
        handler.updateProductSection(response)
        handler.updateCouponItem(response)
        handler.updatePriceSection(response)
        handler.updateInstallmentSection(response)
        handler.onEntityAdded(CouponAction.CouponListAction(handler.items))
      }
      15 -> {
        val vm = target as StatusViewModel
        val response = any as Result<*>
        // The network status is set to SUCCESS even when the result is a failure or empty.
        vm.networkStatus.set(NetworkStatus.SUCCESS)
        when (response) {
          is Result.Success<*> -> {
            // A missing coupon or artist name is sent as an empty string.
            val couponName = (response.value as SentCoupon).name ?: ""
            val position = vm.position
            val artistName = vm.args.artist.name ?: ""
            vm.sendEvent(LanteVikEvent.LanteVikTabEvent(couponName, position, artistName))
          }
          is Result.Failure -> vm.handleError(response.error, false)
          is Result.Empty -> {}
        }
      }
      16 -> {
        val callback = target as SwitchCallback
        val brireTo = (any as ReceivedBrireToResponse).item
        // A null gift point is reported as Empty.
        if (brireTo != null) {
          callback.invoke(Result.Success(brireTo))
        } else {
          callback.invoke(Result.Empty<Nothing>())
        }
      }
      17 -> (target as FavoriteCallback).invoke(Result.Failure(any as Throwable))
      18 -> {
        val handler = target as GiftListResponseHandler
        val items = any as Items<*>
        // Only the non-empty inner list is passed on; a null or empty list becomes Empty.
        if (!items.items.isNullOrEmpty()) {
          handler.invoke(Result.Success(items.items))
        } else {
          handler.invoke(Result.Empty<Nothing>())
        }
      }
      19 -> (target as CategorySelectableItem).update()
      20 -> {
        val vm = target as OrderDetailViewModel
        val pagingHelper = vm.logger
        val response = any as Result<*>
        if (response is Result.Success<*>) {
          val bundle = response.value as OrderDetailBundle
          val review = bundle.review
          val metadata = bundle.metadata
          if (review != null) {
            vm.review.set(review)
          }
          val order = bundle.detail
          // With no order detail nothing is published to uiState, the stored order and flags keep
          // their previous values, and only the review may change.
          if (order != null) {
            val isGift = order.isGift
            pagingHelper.setOrderInfo(order.orderNo, order.orderType, order.orderStatus)
            val orderDetailStringProvider = vm.stringProvider
            val address = order.address
            val memo = order.deliveryMemo
            val productPrice = order.productPrice
            val shipment = order.shipmentInformation
            val options = order.options
            val product = order.product
            val optionTitle = product?.name ?: ""
            val optionSummary = product?.optionSummary ?: ""
            // Prices are grouped with US separators regardless of device locale; for example
            // "12000" becomes "12,000". A price string that toIntOrZero rejects shows as "0".
            val totalPrice = NumberFormat.getInstance(Locale.US).format(productPrice.toIntOrZero().toDouble())
            val optionPriceText = orderDetailStringProvider.formatPrice(totalPrice)
            // Missing quantities count as zero, so optionCount is the sum of known quantities
            // only.
            val optionCount = (options ?: emptyList()).sumOf { it.quantity ?: 0 }
            val artistName = order.artistName ?: ""
            val artistUuid = order.artistUuid ?: ""
            val imageUrl = product?.allImages?.productImages?.images?.url
            val thumbnail = resizeImageUrl(imageUrl ?: "", ImageResolution.LOW) ?: ""
            val orderOptions: List<OptionGroup> = if (!options.isNullOrEmpty()) {
              // A single option line is shown as one untitled group; several lines each get a
              // quantity caption built from their index, so a second order line reads from index
              // 1.
              if (options.size == 1) {
                val informations = options.firstOrNull()?.optionInformations
                if (informations != null) {
                  listOf(OptionGroup(null, informations.map { formatOptionInformation(it, orderDetailStringProvider) }))
                } else {
                  emptyList()
                }
              } else {
                options.mapIndexed { i, optionDetail ->
                  val optionCountString = orderDetailStringProvider.formatOptionQuantity(i, optionDetail.quantity ?: 0)
                  val finalOptions = optionDetail.optionInformations
                    ?.map { formatOptionInformation(it, orderDetailStringProvider) } ?: emptyList()
                  OptionGroup(optionCountString, finalOptions)
                }
              }
            } else {
              emptyList()
            }
            val productCard = ProductCardItem(
              optionTitle, optionSummary, optionPriceText, optionCount, artistName, artistUuid,
              thumbnail, orderOptions, order.statusLabel ?: "", order.statusMessage ?: "", order.statusNotice ?: "",
              memo ?: "", k4_2.m(order.buttonTypes), isGift.orFalse(), vm)

            val receiverName = address?.name ?: ""
            val phone = address?.phone ?: ""
            val receiverAddress = address?.address ?: ""
            val addressDetail = address?.addressDetail ?: ""
            val hasShipment = (shipment?.trackingNumber ?: "").isNotEmpty() || (shipment?.courier ?: "").isNotEmpty()
            var shippedAt = shipment?.shippedAt ?: 0L
            // Treat very large timestamps as microseconds.
            if (shippedAt > 1000000000000000L) {
              shippedAt /= 1000
            }
            val date = Date(shippedAt)
            // Any exception from formatting falls back to an empty string, so a bad timestamp
            // never aborts building the order screen.
            val shippedDate = try {
              SimpleDateFormat("yyyy\ub144 M\uc6d4 d\uc77c", Locale.KOREA).format(date)
            } catch (e: Exception) {
              null
            } ?: ""
            val deliveryRows = buildDeliveryRows(
              receiverName, phone, receiverAddress, addressDetail, memo ?: "", hasShipment, shippedDate,
              shipment?.trackingNumber, shipment?.courier, orderDetailStringProvider,
              DeliveryAction(vm, 0, order), DeliveryTrackingAction(vm, 2, order))
            val receiptAction = ReceiptAction(order, 1, vm)

            val bundleDiscount = order.bundleDiscount
            val dplusDiscount = order.dplusDiscount
            val vipClubDiscount = order.vipClubDiscount
            val idusCouponDiscount = order.idusCouponDiscount
            val feeCouponDiscount = order.feeCouponDiscount
            val productCouponDiscount = order.productCouponDiscount
            val specialFee = order.specialFee
            // An explicit payment method name wins; otherwise the code "0", "1" or "2" picks a
            // label, and any other or missing code shows an empty string.
            val paymentMethod = order.paymentMethod ?: when (order.paymentMethodCode ?: "") {
              "0" -> orderDetailStringProvider.getString(OrderDetailStringProvider.Code.CARD)
              "1" -> orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PHONE)
              "2" -> orderDetailStringProvider.getString(OrderDetailStringProvider.Code.VIRTUAL_ACCOUNT)
              else -> ""
            }
            val finalPriceString = NumberFormat.getInstance(Locale.US).format(productPrice.toIntOrZero().toDouble())
            val finalPaidPriceString = orderDetailStringProvider.formatPrice(finalPriceString)
            val isPriceDeliveryFee: Boolean
            val finalPriceDeliveryFee: String
            // A missing paymentOnDelivery counts as 0, meaning prepaid: the fee row appears only
            // when the parsed fee is above zero. Pay-on-delivery orders always show the fee row
            // with its fixed label instead of an amount.
            if ((order.paymentOnDelivery ?: 0) == 0) {
              val deliveryFee = order.deliveryFee.toIntOrZero()
              isPriceDeliveryFee = deliveryFee > 0
              val feeFormat = orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAY_OFF_DELIVERY)
              val feeAmount = NumberFormat.getInstance(Locale.US).format(deliveryFee.toDouble())
              finalPriceDeliveryFee = String.format(feeFormat, feeAmount)
            } else {
              finalPriceDeliveryFee = orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAY_ON_DELIVERY)
              isPriceDeliveryFee = true
            }
            val supportText = if (order.support != null) {
              orderDetailStringProvider.getString(OrderDetailStringProvider.Code.SUPPORT)
            } else {
              orderDetailStringProvider.getString(OrderDetailStringProvider.Code.NOT_SUPPORT)
            }
            // Only the exact string "0" hides the special fee row; a null or unparsable fee still
            // shows a row with "0" as the amount.
            val isSpecialFeeZero = specialFee == "0"
            val specialFeeText = orderDetailStringProvider.formatPrice(
              NumberFormat.getInstance(Locale.US).format(specialFee.toIntOrZero().toDouble()))
            // Every discount reuses the PAY_OFF_DELIVERY format with a leading minus sign; for
            // example 3000 is shown as "-" followed by that format applied to "3,000".
            val code = OrderDetailStringProvider.Code.PAY_OFF_DELIVERY
            // The coupon rows show for any nonzero amount, so a negative discount still appears,
            // while VIP, D-plus and bundle rows need a value strictly above zero.
            val showProductCoupon = (productCouponDiscount ?: 0) != 0
            val productCouponText = "-" + String.format(orderDetailStringProvider.getString(code),
              NumberFormat.getInstance(Locale.US).format((productCouponDiscount ?: 0).toDouble()))
            val showFeeCoupon = (feeCouponDiscount ?: 0) != 0
            val feeCouponText = "-" + String.format(orderDetailStringProvider.getString(code),
              NumberFormat.getInstance(Locale.US).format((feeCouponDiscount ?: 0).toDouble()))
            val showIdusCoupon = (idusCouponDiscount ?: 0) != 0
            val idusCouponText = "-" + String.format(orderDetailStringProvider.getString(code),
              NumberFormat.getInstance(Locale.US).format((idusCouponDiscount ?: 0).toDouble()))
            val showVipClub = (vipClubDiscount ?: 0) > 0
            val vipClubText = "-" + String.format(orderDetailStringProvider.getString(code),
              NumberFormat.getInstance(Locale.US).format((vipClubDiscount ?: 0).toDouble()))
            val showDplusDiscount = (dplusDiscount ?: 0L) > 0L
            val dplusDiscountText = "-" + String.format(orderDetailStringProvider.getString(code),
              NumberFormat.getInstance(Locale.US).format(dplusDiscount ?: 0L))
            val showBundleDiscount = (bundleDiscount ?: 0L) > 0L
            val bundleDiscountText = "-" + String.format(orderDetailStringProvider.getString(code),
              NumberFormat.getInstance(Locale.US).format(bundleDiscount ?: 0L))
            // Row order here is the order shown on screen: method, price, fee, special fee, then
            // discounts, support, and the receipt button last when a receipt URL is present.
            val rows = buildList {
              add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_METHOD),
                paymentMethod))
              add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_PRICE),
                finalPaidPriceString))
              if (isPriceDeliveryFee)
                add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_FEE),
                  finalPriceDeliveryFee))
              if (!isSpecialFeeZero)
                add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_SPECIAL_FEE),
                  specialFeeText))
              if (showBundleDiscount)
                add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_BUNDLE_DISCOUNT),
                  bundleDiscountText))
              if (showProductCoupon)
                add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_PRODUCT_COUPON),
                  productCouponText))
              if (showFeeCoupon)
                add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_FEE_COUPON),
                  feeCouponText))
              if (showDplusDiscount)
                add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_DPLUS_DISCOUNT),
                  dplusDiscountText))
              if (showIdusCoupon)
                add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_IDUS_COUPON),
                  idusCouponText))
              if (showVipClub)
                add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_VIP_CLUB),
                  vipClubText))
              add(InfoRow.SpaceBetween(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.PAYMENT_SUPPORT),
                supportText))
              if ((order.receiptInfo?.url ?: "").isNotEmpty())
                add(InfoRow.WithButton(orderDetailStringProvider.getString(OrderDetailStringProvider.Code.SHOW_RECEIPT),
                  receiptAction, 2))
            }
            // Related products appear only when the metadata lists at least one product; an empty
            // or missing list leaves the section null.
            val relatedProducts = metadata?.products?.takeIf { it.isNotEmpty() }?.let { products ->
              val title = SpannableStringBuilder()
              (metadata.title ?: emptyList()).joinTo(title, "", transform = DecoratedStringTransform(false))
              RelatedProductsItem(title, products.mapIndexed { i, data -> toRelatedProductItem(data, i, vm) })
            }
            val deliveryInfo = DeliveryInfoItem((address?.isOverseas).orFalse(), deliveryRows, vm)
            vm.uiState.value = OrderDetailUiState(productCard, deliveryInfo, rows, relatedProducts)
            // Impressions are logged after uiState is set, and even for an empty product list,
            // since only null is skipped.
            if (metadata != null) {
              val products = metadata.products
              if (products != null) {
                val logItems = pagingHelper.toLogItems(products)
                pagingHelper.impressionLogger.logImpressions(logItems)
              }
            }
            vm.orderDetail.set(order)
            vm.isGift.set(isGift.orFalse())
            vm.isReviewWritten.set(order.isReviewWritten.orFalse())
          }
        } else if (response is Result.Failure) {
          vm.handleError(response.error, true)
        }
        // Loading is cleared after both success and failure, and also when the bundle holds no
        // detail, so the spinner never stays on for this kind.
        vm.loadingState.isLoading.setFalse()
      }
      21 -> (target as FailureDispatcher).invoke(Result.Failure(any as Throwable))
      // Kind 22 was Compose UI's internal child-placement lambda (layout node vector), merged in by R8; dropped.
      23 -> {
        val sender = target as PurchaseOptionViewModel
        sender.sendEvent(PurchaseEvent.ChangeDepth(any as PurchaseOptionViewModel.DEPTH))
      }
      24 -> {
        val option = target as SelectableOption
        val section = any as SectionItem
        val templateItem = section as? TemplateItem2
        if (templateItem != null) {
          val selectedId = (option as OptionItem).id
          // Exactly the children whose id matches the selected option are marked selected, all
          // others are cleared; with no selected child the id falls back to 0 and the name to
          // null.
          for (templateItemChild in templateItem.children) {
            templateItemChild.isSelected.set(templateItemChild.id == selectedId)
          }
          templateItem.selectedId.set(templateItem.selectedChild()?.id ?: 0)
          templateItem.selectedName.set(templateItem.selectedChild()?.name)
        }
      }
      25 -> (target as SwitchLambda).invoke(Result.Failure(any as Throwable))
      26 -> (target as ItemCallback).invoke(Result.Success((any as Item<*>).item))
      27 -> (target as ZalnoTraResponseHandler3).invoke(ApiResult.Success(any as ZalnoTraAnniversaryResponse))
      28 -> (target as ZalnoTraResponseHandler).invoke(Result.Success(any as ZalnoTraLineBannerResponse))
      else -> {
        val handler = target as CallbackDispatcher
        val response = any as OrderCancelResponse?
        if (response != null) {
          handler.invoke(Result.Success(response))
        } else {
          handler.invoke(Result.Empty<Nothing>())
        }
      }
    }
    return Unit
  }
}
