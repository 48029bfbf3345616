/*
 * Loads one coupon's details into observable UI texts and then sends that coupon, emitting the
 * result as an event. loadData runs the couponBox use case for couponId. On success it stores the
 * coupon count and fills uiState. sendCoupon logs a click, runs the sendCoupon use case and emits
 * Sent with the returned code, the stored count and the current description text. loadData should
 * therefore succeed first, or Sent carries a count of 0 and an empty description. Both calls add
 * their subscriptions to one CompositeDisposable, which onCleared disposes.
 */
package kr.zalnobex.me.idus.presentation.coupon.send.viewmodel

import androidx.databinding.ObservableField
import discount.DiscountFormatter
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import observable.reset
import resource.Resource
import sendcoupon.SendCouponUiState
import sendcoupon.SendCouponUseCases
import sendcouponevent.SendCouponEvent
import sendcouponlog.LogService
import provider.StringProvider
import base.BaseViewModel

class SendCouponViewModel(
    private val couponId: Int,
    private val useCase: SendCouponUseCases,
    private val stringProvider: StringProvider,
    private val logService: LogService
) : BaseViewModel() {

    /**
     * Holds the texts filled by loadData; descriptionText is read back by sendCoupon when building
     * the Sent event.
     */
    val uiState = SendCouponUiState()
    /**
     * Starts at SUCCESS; each request sets LOADING and returns to SUCCESS when any response
     * arrives, error results included.
     */
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    private val disposables = CompositeDisposable()

    /**
     * Count from the last successful load; stays 0 until loadData succeeds.
     */
    private var couponCount: Int = 0

    init {
        // The click log in sendCoupon reads couponId from logService, not the constructor's
        // couponId.
        logService.register(this)
    }

    fun sendCoupon() {
        // Logged before the request starts, so the click is recorded even when sending fails.
        KinesisLogger.log(pageName = PageName.coupon_send,
                        section = Section.send_popup,
                        eventName = EventName.CLICK,
                        objectName = "coupon_send",
                        stringProps = mapOf(PropertyKey.coupon_id to logService.couponId))
        networkStatus.set(NetworkStatus.LOADING)
        // Loading results are ignored; an error is shown with fatal = false, unlike loadData,
        // which passes true.
        useCase.sendCoupon.execute(couponId, disposables, response = {
            networkStatus.set(NetworkStatus.SUCCESS)
            when (it) {
                is Resource.Success -> emit(
                    SendCouponEvent.Sent(
                        it.data.code.orEmpty(),
                        couponCount,
                        uiState.descriptionText.get().orEmpty()
                    )
                )
                is Resource.Error -> showError(it.error, fatal = false)
                is Resource.Loading -> Unit
            }
        })
    }

    override fun onCleared() {
        // Disposes every subscription the two use cases added to disposables.
        disposables.dispose()
    }

    fun loadData() {
        networkStatus.set(NetworkStatus.LOADING)
        useCase.couponBox.execute(couponId, disposables) {
            networkStatus.set(NetworkStatus.SUCCESS)
            when (it) {
                is Resource.Success ->
                    it.data.apply {
                        // Kept so a later sendCoupon can put it in the Sent event.
                        couponCount = count

                        with(uiState) {
                            // Resets contentState before the new texts are written.
                            contentState.reset()

                            // A missing discount value is formatted as 0.
                            val value = discountValue ?: 0f
                            discountText.set(DiscountFormatter.format(stringProvider, discountType, value))
                            descriptionText.set(description.orEmpty())

                            // Missing bonus or maxDiscount also become 0; a bonus of 0 leaves out
                            // the sale-note line.
                            val bonusValue = bonus ?: 0f
                            val maxDiscountValue = maxDiscount ?: 0f

                            // Both templates take maxDiscountValue first and value second. For
                            // PERCENTAGE with maxDiscount 5000, value 10 and bonus 2, the text is
                            // the percentage line, a newline, then the sale note formatted with 2.
                            // Other types use the amount template with no note.
                            conditionText.set(
                                if (discountType == DiscountType.PERCENTAGE) {
                                    buildString {
                                        // Locale.KOREA fixes number formatting regardless of the
                                        // device locale.
                                        append(
                                            String.format(
                                                Locale.KOREA,
                                                stringProvider.getString(R.string.detail_coupon_discount_percentage),
                                                maxDiscountValue,
                                                value
                                            )
                                        )
                                        // Only a positive bonus adds the second line.
                                        if (bonusValue > 0) {
                                            append("\n")
                                            append(
                                                String.format(
                                                    Locale.KOREA,
                                                    stringProvider.getString(R.string.detail_coupon_sale_note),
                                                    bonusValue
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    String.format(
                                        Locale.KOREA,
                                        stringProvider.getString(R.string.detail_coupon_discount_amount),
                                        maxDiscountValue,
                                        value
                                    )
                                }
                            )
                            // Null title, subtitle or code are passed as empty strings.
                            rangeText.set(
                                DiscountFormatter.formatRange(
                                    stringProvider,
                                    title.orEmpty(),
                                    subtitle.orEmpty(),
                                    code.orEmpty()
                                )
                            )
                            noteText.set(note.orEmpty())
                        }
                    }
                is Resource.Error -> showError(it.error, fatal = true)
                is Resource.Loading -> Unit
            }
        }
    }
}
