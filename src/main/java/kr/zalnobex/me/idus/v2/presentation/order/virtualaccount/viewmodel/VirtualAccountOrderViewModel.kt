/*
 * Backs a screen for an order paid by virtual account: it loads the order by its id, flattens the
 * response into one list of mixed row items, and can cancel the order. Both network calls go
 * through use cases that receive the shared disposable container and report an ApiResult to a
 * callback. Each call first sets the status holder to LOADING, then sets SUCCESS or FAILURE before
 * emitting a view event. The loaded rows come in a fixed order: deposit details, a divider, one
 * block per ordered product, then delivery details.
 */
package kr.zalnobex.me.idus.v2.presentation.order.virtualaccount.viewmodel

import base.BaseViewModel
import app.detail.event.DetailItem
import divideritem.DividerItem
import headeritem.HeaderItem
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.ProductOptionInformation
import kr.zalnobex.me.idus.v2.domain.order.OrderCancelUseCase
import kr.zalnobex.me.idus.v2.domain.order.OrderDetailUseCase
import kr.zalnobex.me.idus.v2.presentation.order.virtualaccount.viewmodel.VirtualAccountOrderStringProvider.Code
import result.ApiResult
import optionitem.OptionItem
import orderinfo.OrderInfoItem
import statusholder.StatusHolder
import valueitem.ValueItem
import viewevent.ViewEvent

class VirtualAccountOrderViewModel(
    private val stringProvider: VirtualAccountOrderStringProvider,
    private val orderDetailUseCase: OrderDetailUseCase,
    private val orderCancelUseCase: OrderCancelUseCase,
    private val orderId: String
) : BaseViewModel() {
    /**
     * Passed to both use cases and disposed as one in onCleared, so every subscription they add to
     * it ends together.
     */
    private val disposables = CompositeDisposable()

    val statusHolder = StatusHolder(1)

    /**
     * Written only on a successful load, so a failed reload keeps the previous response.
     */
    private var orderDetail: VirtualAccountOrderDetailResponse? = null

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Any result that is not ApiResult.Success counts as a failure here, whatever its kind, and
     * emits OrderCancelFailure.
     */
    fun cancelOrder() {
        statusHolder.status.set(NetworkStatus.LOADING)

        orderCancelUseCase.execute(orderId, disposables) { statusResponse ->
            if (statusResponse is ApiResult.Success) {
                statusHolder.status.set(NetworkStatus.SUCCESS)
                emit(ViewEvent.OrderCancelSuccess)
            } else {
                statusHolder.status.set(NetworkStatus.FAILURE)
                emit(ViewEvent.OrderCancelFailure)
            }
        }
    }

    /**
     * On success, builds all rows first and emits them in a single ShowOrderInfo event; the list
     * is typed Any because it mixes headers, detail, option and value rows and the divider object.
     */
    fun loadData() {
        statusHolder.status.set(NetworkStatus.LOADING)

        orderDetailUseCase.execute(orderId, disposables) { response ->
            if (response is ApiResult.Success) {
                statusHolder.status.set(NetworkStatus.SUCCESS)

                // Shadows the field of the same name; the field receives this value only at the
                // end, after the rows are emitted.
                val orderDetail = response.data

                val viewItems = mutableListOf<Any>()

                val depositInfo = mutableListOf<Any>()

                depositInfo.add(
                    HeaderItem(
                        title = stringProvider.getCodeText(Code.DEPOSIT_INFO_HEADER),
                        hasBorder = false
                    )
                )

                // A missing accountInfo or field becomes an empty string rather than dropping the
                // row, so the deposit section always has its header plus five detail rows.
                depositInfo.add(
                    DetailItem(
                        key = stringProvider.getCodeText(Code.DEPOSIT_INFO_BANK),
                        value = orderDetail.accountInfo?.bank.orEmpty()
                    )
                )

                depositInfo.add(
                    DetailItem(
                        key = stringProvider.getCodeText(Code.DEPOSIT_INFO_ACCOUNT),
                        value = orderDetail.accountInfo?.account.orEmpty()
                    )
                )

                // The holder value comes from a fixed string code, not from the response.
                depositInfo.add(
                    DetailItem(
                        key = stringProvider.getCodeText(Code.DEPOSIT_INFO_ACCOUNT_HOLDER),
                        value = stringProvider.getCodeText(Code.DEPOSIT_INFO_BACKPACKER)
                    )
                )

                depositInfo.add(
                    DetailItem(
                        key = stringProvider.getCodeText(Code.DEPOSIT_INFO_AMOUNT),
                        value = orderDetail.accountInfo?.price.orEmpty()
                    )
                )

                depositInfo.add(
                    DetailItem(
                        key = stringProvider.getCodeText(Code.DEPOSIT_INFO_DEADLINE),
                        value = orderDetail.accountInfo?.limit.orEmpty()
                    )
                )

                viewItems.addAll(depositInfo)
                // The divider appears only here, between the deposit section and the order blocks.
                viewItems.add(DividerItem)

                val orderInfo = mutableListOf<Any>()

                // A null orderInfo list adds no order rows; headers are numbered from one, so the
                // entry at index 2 gets header argument 3.
                orderDetail.orderInfo?.forEachIndexed { index, order ->
                    orderInfo.add(
                        HeaderItem(
                            title = stringProvider.context.getString(
                                R.string.virtual_account_order_info_header,
                                index + 1
                            ),
                            hasBorder = false
                        )
                    )

                    orderInfo.add(
                        OrderInfoItem(
                            productID = order.productUuid.orEmpty(),
                            imageUrl = order.productImage?.picPath.orEmpty(),
                            title = order.productName.orEmpty(),
                            listener = this,
                            isPrivateOrdered = order.isPrivatePayment.isTrue()
                        )
                    )

                    // Each option entry yields exactly one row, and a null optionCount is shown as
                    // 0 in either branch.
                    order.orderOptionList?.forEach { option ->
                        // 옵션 정보 없음: 수량만 표시
                        if (option.option.isNullOrEmpty()) {
                            orderInfo.add(
                                ValueItem(
                                    key = stringProvider.getCodeText(Code.OPTION_INFO_COUNT),
                                    value = stringProvider.context.getString(
                                        R.string.virtual_account_options_count,
                                        option.optionCount ?: 0
                                    ),
                                    showDivider = true
                                )
                            )
                        } else {
                            // 옵션 목록을 한 줄씩 표시
                            orderInfo.add(
                                OptionItem(
                                    optionName = buildOptionText(option.option.orEmpty()),
                                    optionCount = stringProvider.context.getString(
                                        R.string.virtual_account_options_count,
                                        option.optionCount ?: 0
                                    )
                                )
                            )
                        }
                    }

                    // Null and empty messages both fall back to the ORDER_INFO_NONE text, because
                    // orEmpty turns null into "" before ifEmpty checks it.
                    orderInfo.add(
                        ValueItem(
                            key = stringProvider.getCodeText(Code.ORDER_INFO_REQUEST),
                            value = order.orderMessage.orEmpty().ifEmpty { stringProvider.getCodeText(Code.ORDER_INFO_NONE) },
                            showDivider = true
                        )
                    )
                }

                viewItems.addAll(orderInfo)

                val deliveryInfo = mutableListOf<Any>()

                // This header sets hasBorder to true, unlike the earlier ones; no DividerItem is
                // added between the last order block and this section.
                deliveryInfo.add(
                    HeaderItem(
                        title = stringProvider.getCodeText(Code.DELIVERY_INFO_HEADER),
                        hasBorder = true
                    )
                )

                deliveryInfo.add(
                    ValueItem(
                        key = stringProvider.getCodeText(Code.DELIVERY_INFO_TAKER),
                        value = orderDetail.deliveryInfo?.deliveryName.orEmpty(),
                        showDivider = true
                    )
                )

                // A null phone skips convertPhoneNumber entirely and becomes an empty string.
                deliveryInfo.add(
                    ValueItem(
                        key = stringProvider.getCodeText(Code.DELIVERY_INFO_PHONE),
                        value = orderDetail.deliveryInfo?.deliveryPhone?.convertPhoneNumber().orEmpty(),
                        showDivider = true
                    )
                )

                deliveryInfo.add(
                    ValueItem(
                        key = stringProvider.getCodeText(Code.DELIVERY_INFO_ADDRESS),
                        value = orderDetail.deliveryInfo?.deliveryAddress.orEmpty(),
                        showDivider = false
                    )
                )

                viewItems.addAll(deliveryInfo)
                emit(ViewEvent.ShowOrderInfo(viewItems))

                // Stored after emitting, so the field still holds the earlier response while the
                // event is sent.
                this@VirtualAccountOrderViewModel.orderDetail = orderDetail
            } else {
                statusHolder.status.set(NetworkStatus.FAILURE)
                emit(ViewEvent.LoadFailed())
            }
        }
    }

    // 옵션마다 "이름 구분자 값 (+추가금액)" 형태로 줄바꿈하여 연결
    private fun buildOptionText(options: List<ProductOptionInformation>): String {
        // For a name "Size", value "L" and price 1500, the text is the dot string, "Size", the
        // divider string, "L", then the bracket start, plus sign, formatNumber(1500) and the
        // bracket end.
        val stringBuilder = StringBuilder()
        options.forEachIndexed { index, information ->
            stringBuilder.append(stringProvider.getString(R.string.virtual_account_item_dot))
            stringBuilder.append(information.name)
            stringBuilder.append(stringProvider.getString(R.string.virtual_account_item_divider))
            stringBuilder.append(information.value)
            // A null price counts as 0, and a zero price adds no bracket at all; a negative price
            // gets the bracket but no plus sign.
            val price = information.price?.toInt() ?: 0
            if (price != 0) {
                stringBuilder.append(stringProvider.getString(R.string.virtual_account_bracket_start))
                if (price > 0) {
                    stringBuilder.append(stringProvider.getString(R.string.plus))
                }
                stringBuilder.append(IDusCommonUtil.formatNumber(price))
                stringBuilder.append(stringProvider.getString(R.string.virtual_account_bracket_end))
            }
            // Line breaks go only between entries, so n options give n-1 breaks and no trailing
            // newline; an empty list returns "".
            if (index != options.lastIndex) {
                stringBuilder.append("\n")
            }
        }
        return stringBuilder.toString()
    }

    // 자릿수에 따라 하이픈을 넣고, 실패하면 공백/하이픈만 제거한 값을 반환
    private fun String.convertPhoneNumber(): String {
        // After hyphens and spaces are stripped, "010 1234 5678" becomes "01012345678" (11 digits,
        // not 050) and returns "010-1234-5678". "0212345678" returns "02-1234-5678", and
        // "021234567" returns "02-1234-567". Lengths other than 9 to 12 return the stripped digits
        // unchanged.
        var phone = this
        return try {
            // An empty receiver returns "" without stripping or splitting.
            if (phone != "") {
                phone = phone.replace("-", "").replace(" ", "").trim()
                when (phone.length) {
                    // Twelve digits split 4-4-4.
                    12 -> phone = phone.substring(0, 4) + "-" + phone.substring(4, 8) + "-" + phone.substring(8, 12)
                    // An 11-digit number starting with 050 splits 4-3-4, so "05012345678" gives
                    // "0501-234-5678".
                    11 -> phone = if (phone.substring(0, 3) == "050") {
                        phone.substring(0, 4) + "-" + phone.substring(4, 7) + "-" + phone.substring(7, 11)
                    } else {
                        phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11)
                    }
                    // Ten digits split 3-3-4 unless they start with 02, which takes 2-4-4.
                    10 -> phone = if (phone.substring(0, 2) != "02") {
                        phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6, 10)
                    } else {
                        phone.substring(0, 2) + "-" + phone.substring(2, 6) + "-" + phone.substring(6, 10)
                    }
                    // Nine digits always split 2-4-3, with no prefix check.
                    9 -> phone = phone.substring(0, 2) + "-" + phone.substring(2, 6) + "-" + phone.substring(6, 9)
                }
                phone
            } else {
                ""
            }
        } catch (e: Exception) {
            // Returns the current value of phone, which is already stripped if the exception came
            // after the replace step.
            phone
        }
    }

    interface ViewModelMarker
}
