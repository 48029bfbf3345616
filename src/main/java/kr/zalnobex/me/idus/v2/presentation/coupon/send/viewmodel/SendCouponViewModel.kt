/*
 * Backs the coupon-send screen. loadData fetches the coupon box through the use case and fills the
 * observable CouponUiState with discount, condition, period and code text. sendCoupon logs a
 * click, asks the use case to send the coupon and posts a Sent event. Both calls set networkStatus
 * to LOADING, set it back to SUCCESS in their callbacks whatever the result, and share one
 * CompositeDisposable that onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.send.viewmodel

import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import result.ApiResult
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.v2.presentation.coupon.send.log.SendSelvaRiaService
import com.amazonaws.services.cognitoidentity.model.transform.PropertyPairFactory
import ox.CouponTextFormatter
import loading.LoadingIndicator
import app.coupon10.CouponUiState
import vl.BaseViewModel
import sendcoupon.SendCouponEvent
import provider.StringProvider
import yz.SendCouponUseCase

class SendCouponViewModel (
    private val couponId: Int,
    private val useCase: SendCouponUseCase,
    private val stringProvider: StringProvider,
    private val logService: SendSelvaRiaService,
): BaseViewModel() {

    /**
     * Holds couponBox.id from the last successful load; it stays 0 until then, so a Sent event
     * posted before any load carries 0.
     */
    private var couponUserId: Int = 0
    val uiState = CouponUiState(1)
    private val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    private val disposables = CompositeDisposable()

    init {
        // Hands this view model to the log service at construction, before loadData or sendCoupon
        // can run.
        logService.observeLogs(this)
    }

    fun loadData() {
        networkStatus.set(NetworkStatus.LOADING)

        useCase.couponBox.load(
            couponId = couponId,
            disposables = disposables,
        ) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)

            when (result) {
                is ApiResult.Success -> {
                    val couponBox = result.data
                    couponUserId = couponBox.id

                    LoadingIndicator.hide(uiState.loadingIndicator)

                    // A null amount is formatted as 0f rather than hiding the text.
                    val discountAmount = couponBox.discountAmount ?: 0f
                    val discountType = couponBox.discountKind

                    uiState.apply {
                        discountText.set(
                            CouponTextFormatter.discountText(
                                stringProvider,
                                discountType,
                                discountAmount
                            )
                        )
                        title.set(couponBox.title ?: "")

                        val maxDiscountAmount = couponBox.maxDiscountAmount ?: 0f
                        val requirementAmount = couponBox.requirementAmount ?: 0f

                        conditionText.set(
                            if (discountType == DiscountType.PERCENTAGE) {
                                buildString {
                                    stringProvider.get(R.string.format_coupon_condition_for_percent_discount)
                                        .also {
                                            append(
                                                String.format(
                                                    Locale.KOREA,
                                                    it,
                                                    requirementAmount,
                                                    discountAmount
                                                )
                                            )
                                        }
                                    // A null cap became 0f above and so suppresses the second
                                    // line.
                                    if (maxDiscountAmount > 0) {
                                        append("\n")
                                        stringProvider.get(R.string.format_max_discount)
                                            .also {
                                                append(
                                                    String.format(
                                                        Locale.KOREA,
                                                        it,
                                                        maxDiscountAmount
                                                    )
                                                )
                                            }
                                    }
                                }
                            } else {
                                stringProvider.get(R.string.format_coupon_condition_for_price_discount)
                                    .let {
                                        String.format(
                                            Locale.KOREA,
                                            it,
                                            requirementAmount,
                                            discountAmount
                                        )
                                    }
                            }
                        )

                        periodText.set(
                            CouponTextFormatter.periodText(
                                stringProvider,
                                couponBox.fromDate ?: "",
                                couponBox.toDate ?: "",
                                couponBox.remainingText ?: "",
                            )
                        )

                        recommendCode.set(couponBox.recommendCode ?: "")
                    }
                }
                is ApiResult.Failure -> {
                    // The throwable is paired with true here, while sendCoupon pairs its failures
                    // with false.
                    events.errorReporter().report(result.throwable to true)
                }
                is ApiResult.Loading -> Unit
            }
        }
    }

    fun sendCoupon() {

        // Logged before the request, so a click is recorded even when sending later fails. The
        // coupon_id property comes from logService.couponId, the coupon_id extra, while the
        // request below uses this view model's couponId.
        KinesisLogger.log(
            pageName = PageName.coupon_send,
            section = Section.send_popup,
            eventName = EventName.CLICK,
            objectName = Object.coupon_send.name,
            stringProps = PropertyPairFactory.create(
                PropertyKey.coupon_id,
                logService.couponId
            )
        )

        networkStatus.set(NetworkStatus.LOADING)

        useCase.sendCoupon.send(
            couponId = couponId,
            disposables = disposables,
        ) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)

            when (result) {
                is ApiResult.Success -> {
                    // couponUserId and the title come from the last loaded coupon box; a null uuid
                    // or title is sent as an empty string.
                    postEvent(
                        SendCouponEvent.Sent(
                            couponSentUuid = result.data.couponSentUuid ?: "",
                            couponUserId = couponUserId,
                            title = uiState.title.get() ?: ""
                        )
                    )
                }
                is ApiResult.Failure -> {
                    events.errorReporter().report(result.throwable to false)
                }
                is ApiResult.Loading -> Unit
            }
        }
    }

    override fun onCleared() {
        // Disposes the container shared by both use-case calls; an RxJava CompositeDisposable
        // disposes anything added after this at once.
        disposables.dispose()
    }

    /**
     * An empty interface; the activity casts its injected instance to
     * SendCouponViewModelFactoryImpl to reach the providers.
     */
    interface ViewModelFactory
}
