/*
 * Builds a cancellable bottom sheet that lists the order's coupons as selectable rows. The init
 * block first works out a price base from the order and uses it to decide which coupons apply and
 * how much they discount. It then turns each coupon into a DataItem with title, requirement,
 * expiry and discount text, and inflates one row binding per item into the sheet's button
 * container. A fixed "no use" row always comes first and is marked selected when no coupon in the
 * list matches the order's selected coupon id.
 */
package checkout.coupon

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.databinding.DataBindingUtil
import app.binding2.ActionButtonsBinding
import app.binding2.BaseItemBinding2
import app.dialog.ShowListener
import app.observer.ActionSupplier
import app.observer.ClickDispatcher
import app.util.DateFormatUtil
import common.viewmodel.CheckoutOrderViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider
import java.text.NumberFormat
import java.util.Locale

class CouponSelectorBottomSheet(
    context: Context,
    orderInfo: OrderInfoResponse,
    stringProvider: CheckoutStringProvider,
    eventNotifier: CheckoutOrderViewModel
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    /**
     * Property initializers and init blocks run in declaration order, so this binding already
     * exists when init wires the action button and fills the container.
     */
    val binding: ActionButtonsBinding = DataBindingUtil.inflate(
        layoutInflater,
        R.layout.layout_checkout_coupon_selector_bottom_sheet,
        null,
        false
    )

    init {
        binding.actionButton.setOnClickListener(ClickDispatcher(4, this))
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setOnShowListener(ShowListener(this, 1))
        val priceInfo = orderInfo.priceInfo
        val stringContext = stringProvider.context
        val items = mutableListOf<DataItem>()
        // Despite its name, selectedCouponId holds the whole coupon list, and selectedCoupon is
        // the chosen coupon's id. selected is the list entry with that id, or null if there is
        // none or either value is missing.
        val selectedCouponId = orderInfo.discountInfo?.coupon?.coupons
        val selectedCoupon = orderInfo.discountInfo?.coupon?.selectedCoupon?.id
        val selected = selectedCouponId?.find { it.id == selectedCoupon }
        // finalPrice is the product total minus the coupon total, then reduced by each B2B
        // artist's gap between priceArtistTotal and priceArtistCoupon, with missing values counted
        // as 0. For example, 50000 - 5000 with one B2B artist at 20000 and 18000 gives 43000.
        val finalPrice = run {
            var total = priceInfo?.priceArtistTotalProduct ?: 0.0
            total -= priceInfo?.priceArtistTotalCoupon ?: 0.0
            orderInfo.orderItems?.forEach { productInfo ->
                productInfo.artist?.let { artist ->
                    if (artist.isBtoBArtist == true) {
                        val originalPrice = artist.priceArtistTotal ?: 0.0
                        val priceAfterCoupon = artist.priceArtistCoupon ?: 0.0
                        val discountedAmount = originalPrice - priceAfterCoupon
                        total -= discountedAmount
                    }
                }
            }
            total
        }
        // The "no use" row has no coupon, is always satisfied, and has empty texts.
        val defaultItem = DataItem(
            null,
            true,
            selected == null,
            stringProvider.messageFor(CheckoutStringProvider.Code.NO_USE),
            "",
            "",
            "",
            "",
            eventNotifier
        )
        items.add(defaultItem)
        val couponList = orderInfo.discountInfo?.coupon?.coupons
        if (couponList != null) {
            items.addAll(
                couponList.map { coupon ->
                    val isAvailable = coupon.isAvailable
                    val discountType = coupon.discountType
                    val requiredPrice = coupon.requirement
                    // Only an isAvailable value of exactly 1 counts as available; null or any
                    // other number does not.
                    val available = 1 == isAvailable
                    val discountAmount = coupon.priceDiscount
                    // A coupon discounts only when it is available and finalPrice reaches its
                    // requirement, with a null requirement counted as 0. For example, a
                    // requirement of 30000 against 43000 applies priceDiscount, or 0 if that is
                    // null.
                    val predicate = finalPrice >= (requiredPrice ?: 0.0) && available
                    val appliedDiscount = if (predicate) {
                        discountAmount ?: 0.0
                    } else {
                        0.0
                    }
                    // Uses equals, so a row is selected when it matches the entry found in the
                    // list above.
                    val isSelected = coupon == selected
                    val discountText = coupon.discount
                    // The title is the coupon title, a space, then the discount value, formatted
                    // as a percentage for PERCENTAGE coupons and as a price otherwise.
                    val title = buildString {
                        append(coupon.title)
                        append(" ")
                        when (discountType) {
                            DiscountType.PERCENTAGE ->
                                append(stringContext.getString(R.string.format_float_number_with_percent, discountText))

                            else ->
                                append(stringContext.getString(R.string.format_price_and_currency_unit, discountText))
                        }
                    }.toString()
                    // Locale.US formatting groups thousands with commas, so a requirement of
                    // 30000.0 shows as 30,000. Only PERCENTAGE coupons add the maximum-discount
                    // line, with a null maximum treated as 0.
                    val requirement = buildString {
                        val requirement = requiredPrice ?: 0.0
                        append(
                            stringContext.getString(
                                R.string.IdSl_CouponMakePreview1_1,
                                NumberFormat.getInstance(Locale.US).format(requirement)
                            )
                        )
                        if (discountType == DiscountType.PERCENTAGE) {
                            val maxDiscount = coupon.maxDiscount ?: 0.0
                            append(
                                stringContext.getString(
                                    R.string.IdSl_CouponMakePreview1_2,
                                    NumberFormat.getInstance(Locale.US).format(maxDiscount)
                                )
                            )
                        }
                    }.toString()
                    val discountDate =
                        stringContext.getString(R.string.IdSl_CouponInfoDate, DateFormatUtil.formatDate(coupon.toDate))
                    // The text is colored primary when available and gray otherwise. start is read
                    // before appending, so the span covers exactly the appended text.
                    val discountPriceStr = SpannableStringBuilder().apply {
                        val color = stringContext.getColor(
                            if (available) R.color.colorPrimary else R.color.gray_scale04
                        )
                        val colorSpan = ForegroundColorSpan(color)
                        val start = this.length
                        this.append(
                            if (available) {
                                stringContext.getString(R.string.format_minus_price, appliedDiscount)
                            } else {
                                stringProvider.getString(R.string.unsatisfactory_condition)
                            }
                        )
                        val end = this.length
                        this.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // The vipDeliveryFeeMessage goes into the couponCode slot and is empty when
                    // null. The spannable is copied into an immutable SpannedString.
                    DataItem(
                        coupon,
                        available,
                        isSelected,
                        title,
                        requirement,
                        discountDate,
                        SpannedString(discountPriceStr),
                        coupon.vipDeliveryFeeMessage ?: "",
                        eventNotifier
                    )
                }
            )
        }
        // Rows are added in list order, so the "no use" row sits on top. Each row gets a new
        // ActionSupplier bound to this sheet before its binding is inflated and attached.
        items.forEach { item ->
            item.clickHandler = ActionSupplier(26, this)
            val itemBinding = DataBindingUtil.inflate<BaseItemBinding2>(
                layoutInflater,
                R.layout.layout_checkout_coupon_selector_item,
                null,
                false
            )
            itemBinding.item = item
            binding.buttonContainer.addView(itemBinding.root)
        }
    }
}
