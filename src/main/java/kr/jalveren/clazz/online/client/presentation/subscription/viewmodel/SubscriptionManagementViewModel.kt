/*
 * Drives the subscription management screen: it loads the current subscription, its changeable
 * tickets and its payment history through SubscriptionUseCase and turns each response into
 * observable UI state, text and one-shot events. A successful getSubscriptionInfo call fans out:
 * updateSubscriptionInfo stores a SubscriptionInfoState and builds styled descriptions, then the
 * ticket and payment lists are fetched. Ticket selection, ticket change confirmation and
 * auto-renewal off confirmation arrive through handleSelectEvent, while clickAutoRenewal either
 * opens the off dialog or turns renewal on directly. Every one of these updates goes through
 * executeAutoRenewal, which re-applies the returned subscription before running its success
 * callback.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.viewmodel

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.activity.u_2
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import autorenewal.AutoRenewalOffDialog
import autorenewal.AutoRenewalOffEvent
import base.BaseViewModel
import util.DateUtils
import event.SelectEvent
import app.util3.orFalse
import format.DateShowUtil
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import java.util.Locale
import kr.jalveren.clazz.online.client.api.enums.SubscriptionPaymentStatus
import kr.jalveren.clazz.online.client.api.enums.SubscriptionStatus
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo
import kr.jalveren.clazz.online.client.presentation.subscription.log.SubscriptionManagementLogService
import kr.jalveren.clazz.online.client.presentation.subscription.view.SubscriptionManagementStringProvider
import kr.jalveren.iduscommon.v2.api.exception.AppException
import kr.jalveren.iduscommon.v2.card.CardViewModel
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import model.SubscriptionInfoState
import model.SubscriptionManagementLogEvent
import model.SubscriptionManagementState
import payments.PaymentItem
import payments.PaymentsState
import api.ApiResponse
import ticket.SubscriptionTicketItem
import ticket.TicketEvent
import ticketchange.TicketChangeEvent
import uistate.SubscriptionManagementUiState
import usecase.SubscriptionUseCase

class SubscriptionManagementViewModel(
    val cardViewModel: CardViewModel,
    val subscriptionUseCase: SubscriptionUseCase,
    logService: SubscriptionManagementLogService,
    val stringProvider: SubscriptionManagementStringProvider
) : BaseViewModel() {
    /**
     * Stays null until the first successful info or update response; readers fall back to 0L or an
     * empty string while it is null.
     */
    var subscriptionInfo: SubscriptionInfoState? = null
    val uiState = SubscriptionManagementUiState()
    val networkStatus = ObservableField(NetworkStatus.LOADING)
    /**
     * Rebuilt by getSubscriptionItems on each non-empty load; selection state lives on the items
     * themselves, not in this view model.
     */
    val subscriptionItems = ArrayList<SubscriptionTicketItem>()
    val disposables = CompositeDisposable()
    val paymentItems = ObservableField<PaymentsState>()

    init {
        logService.bind(this)
    }

    /**
     * Entry point for the screen; the ticket and payment loads only start after the subscription
     * itself loads, so subscriptionInfo is set before those callbacks run.
     */
    fun getSubscriptionInfo() {
        networkStatus.set(NetworkStatus.LOADING)
        subscriptionUseCase.getSubscriptionInfo.execute { response ->
            if (response is ApiResponse.Success) {
                networkStatus.set(NetworkStatus.SUCCESS)
                updateSubscriptionInfo(response.data)
                cardViewModel.refresh()
                getSubscriptionItems()
                getPaymentItems()
                // Tickets of a year or longer cannot be changed
                if ((subscriptionInfo?.nextItem?.days ?: 0) >= 365) {
                    uiState.isChangeAvailable.set(false)
                }
            } else if (response is ApiResponse.Empty) {
                // An empty response is reported as a no-subscription AppException; the second pair
                // value is true here and for load errors, but false for update errors in
                // executeAutoRenewal.
                errorHandler.errorEvent().emit(
                    Pair(AppException(stringProvider.getMessage(SubscriptionManagementStringProvider.Code.NO_SUBSCRIPTION)), true)
                )
            } else if (response is ApiResponse.Error) {
                errorHandler.errorEvent().emit(Pair(response.throwable, true))
            }
        }
    }

    private fun getSubscriptionItems() {
        subscriptionUseCase.getSubscriptionItems.execute { response ->
            if (response is ApiResponse.Success) {
                val items = response.data
                if (items.items.isNullOrEmpty()) {
                    uiState.hasSubscriptionItems.set(false)
                } else {
                    uiState.hasSubscriptionItems.set(true)
                    subscriptionItems.clear()
                    val itemList = items.items ?: emptyList()
                    // Each server item becomes a display item with formatted texts; the index only
                    // marks the last entry.
                    subscriptionItems.addAll(itemList.mapIndexed { index, item ->
                        // Monthly price is shown with a month prefix when it differs from the total
                        val showMonthly = (item.salesPrice ?: 0L) != (item.monthlyPrice ?: 0L)
                        val discountText = buildString {
                            append(item.saleRate ?: 0)
                            append(stringProvider.getString(R.string.percent))
                        }
                        val monthlyPriceText = buildString {
                            if (showMonthly) {
                                append(stringProvider.getString(R.string.month))
                                append(" ")
                            }
                            // Locale.US grouping gives comma separators regardless of device
                            // locale.
                            append(NumberFormat.getInstance(Locale.US).format(item.monthlyPrice ?: 0L))
                            append(stringProvider.getString(R.string.currency_unit))
                        }
                        SubscriptionTicketItem(
                            item.daysLabel ?: "",
                            item.title ?: "",
                            item.description ?: "",
                            item.isRecommend.orFalse(),
                            stringProvider.formatPrice(item.originPrice ?: 0L),
                            discountText,
                            monthlyPriceText,
                            stringProvider.formatPrice(item.salesPrice ?: 0L),
                            showMonthly,
                            index == itemList.size - 1,
                            item,
                            this@SubscriptionManagementViewModel
                        )
                    })
                    // Recomputed after the list is rebuilt; it is empty unless a new item already
                    // reports itself as selected.
                    uiState.changeButtonText.set(getChangeButtonText())
                    // Hands the freshly built list to the view as a one-shot dialog state.
                    emitEvent(SubscriptionManagementState.SubscriptionDialogState(subscriptionItems))
                }
            } else {
                // Any non-success response, Empty or Error, just hides the ticket section without
                // reporting an error.
                uiState.hasSubscriptionItems.set(false)
            }
        }
    }

    /**
     * Failures and a null item list leave paymentItems at its previous value.
     */
    private fun getPaymentItems() {
        subscriptionUseCase.getPaymentItems.execute { response ->
            if (response is ApiResponse.Success) {
                val items = response.data.items
                if (items != null) {
                    paymentItems.set(PaymentsState(items.mapIndexed { index, item ->
                        PaymentItem(
                            item.label ?: "",
                            DateUtils.format(item.dateTime) ?: "",
                            item.price ?: 0L,
                            (item.price ?: 0L) < 0L,
                            index == 0
                        )
                    }))
                }
            }
        }
    }

    /**
     * Returns the first item whose isSelected is true, or null when nothing is selected.
     */
    fun getSelectedItem(): SubscriptionTicketItem? {
        return subscriptionItems.firstOrNull { it.isSelected.get() }
    }

    /**
     * Formats the button label with the selected item's useDuration; with no selection the label
     * is empty.
     */
    fun getChangeButtonText(): String {
        val selectedItem = getSelectedItem()
        val text = if (selectedItem != null) {
            stringProvider.context.getString(
                R.string.online_class_subscription_change_ticket_button_text,
                selectedItem.useDuration
            )
        } else {
            null
        }
        return text ?: ""
    }

    /**
     * Sends the subscription id (0L before any info has loaded), an optional item id and the
     * renewal flag. Loading is cleared before the result is checked, so it ends on errors too.
     */
    fun executeAutoRenewal(itemId: Long?, isAutoRenewal: Boolean?, onSuccess: (() -> Unit)?) {
        networkStatus.set(NetworkStatus.LOADING)
        subscriptionUseCase.putSubscription.execute(subscriptionInfo?.id ?: 0L, itemId, isAutoRenewal) { response ->
            networkStatus.set(NetworkStatus.SUCCESS)
            if (response is ApiResponse.Success) {
                // Re-applying the response updates uiState.isAutoRenewal before onSuccess runs,
                // which lets callbacks check the server's resulting state.
                updateSubscriptionInfo(response.data)
                // Only tickets are reloaded after an update; payments are not refetched here.
                getSubscriptionItems()
                onSuccess?.invoke()
            } else if (response is ApiResponse.Error) {
                errorHandler.errorEvent().emit(Pair(response.throwable, false))
            }
        }
    }

    override fun handleSelectEvent(entity: SelectEvent) {
        if (entity is TicketEvent.Select) {
            for (item in subscriptionItems) {
                // Makes the tapped item the only selected one, compared with ==, then refreshes
                // the button label to match.
                item.isSelected.set(item == entity.item)
            }
            uiState.changeButtonText.set(getChangeButtonText())
        } else if (entity is TicketChangeEvent.Confirm) {
            val selectedItem = getSelectedItem()
            if (selectedItem != null) {
                // Changing a ticket also turns auto-renewal on; the toast reads nextItem after the
                // response is applied, so it names the new next ticket.
                executeAutoRenewal(selectedItem.item.id, true) {
                    val useDuration = subscriptionInfo?.nextItem?.title ?: ""
                    val message = stringProvider.context.getString(
                        R.string.online_class_subscription_change_ticket_toast,
                        useDuration
                    )
                    emitEvent(SubscriptionManagementState.ToastState(message))
                }
            }
        } else if (entity is AutoRenewalOffEvent.Confirm) {
            // Arrives after the user confirms in the dialog opened by clickAutoRenewal.
            executeAutoRenewal(null, false) {
                // The toast shows only if the returned state really has renewal off.
                if (!uiState.isAutoRenewal.get()) {
                    emitEvent(
                        SubscriptionManagementState.ToastState(
                            stringProvider.getMessage(SubscriptionManagementStringProvider.Code.AUTO_RENEWAL_OFF_TOAST)
                        )
                    )
                }
            }
        }
    }

    fun clickAutoRenewal() {
        // Logs the value the user is asking for, the negation of the current state.
        sendLog(SubscriptionManagementLogEvent.ClickAutoRenewal(!uiState.isAutoRenewal.get()))
        // Turning renewal off needs confirmation, so a dialog with the end date is emitted;
        // turning it on goes straight to the server.
        if (uiState.isAutoRenewal.get()) {
            val endDate = subscriptionInfo?.endDate ?: ""
            val description = stringProvider.context.getString(
                R.string.online_class_subscription_auto_renewal_off_description,
                DateShowUtil.toDateShow(endDate)
            )
            val maintainText = stringProvider.getMessage(SubscriptionManagementStringProvider.Code.MAINTAIN_AUTO_RENEWAL)
            val offText = stringProvider.getMessage(SubscriptionManagementStringProvider.Code.OFF_AUTO_RENEWAL)
            val dialog = AutoRenewalOffDialog(description, maintainText, offText, this)
            emitEvent(SubscriptionManagementState.SubscriptionManagementDialogState(dialog))
        } else {
            executeAutoRenewal(null, true) {
                // As with turning off, the toast depends on the state returned by the server, not
                // on the request.
                if (uiState.isAutoRenewal.get()) {
                    val useDuration = subscriptionInfo?.nextItem?.title ?: ""
                    val message = stringProvider.context.getString(
                        R.string.online_class_subscription_auto_renewal_on_toast,
                        useDuration
                    )
                    emitEvent(SubscriptionManagementState.ToastState(message))
                }
            }
        }
    }

    override fun onCleared() {
        // Releases anything collected in disposables when the view model is cleared.
        disposables.dispose()
    }

    /**
     * Null fields get defaults (0L, empty strings, DISABLE, START, false), so later readers never
     * see a null field once this has run.
     */
    private fun updateSubscriptionInfo(info: SubscriptionInfo) {
        val item = info.item
        subscriptionInfo = SubscriptionInfoState(
            info.id ?: 0L,
            info.userId ?: 0L,
            info.status ?: SubscriptionStatus.DISABLE,
            info.paymentStatus ?: SubscriptionPaymentStatus.START,
            info.startDate ?: "",
            info.endDate ?: "",
            info.nextPaymentDate ?: "",
            info.isAutoRenewal.orFalse(),
            item?.let { u_2.i(it) },
            info.nextItem?.let { u_2.i(it) }
        )
        val useDuration = item?.useDuration ?: ""
        val context = stringProvider.context
        ImageSpan(context, R.drawable.ic_arrow_right_point_16_gy).drawable.mutate()
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(stringProvider.getString(R.string.online_class_subscription_use_month_description_1))
        // Style 1 is Typeface.BOLD and flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the start
        // index is taken before appending, so only the duration part is bold.
        val styleSpan = StyleSpan(1)
        val length = spannableStringBuilder.length
        spannableStringBuilder.append(context.getString(R.string.online_class_subscription_use_month_description_2, useDuration))
        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length, 17)
        spannableStringBuilder.append(stringProvider.getString(R.string.online_class_subscription_use_month_description_3))
        uiState.useMonthDescription.set(SpannedString(spannableStringBuilder))
        // Read back from the state just built, so the UI flag always matches the last applied
        // response.
        val isAutoRenewal = subscriptionInfo?.isAutoRenewal.orFalse()
        uiState.isAutoRenewal.set(isAutoRenewal)
        val description: CharSequence
        if (isAutoRenewal) {
            val state = subscriptionInfo
            val nextPaymentDate = state?.nextPaymentDate ?: ""
            val title = state?.nextItem?.title ?: ""
            val lectureCount = state?.nextItem?.lectureCount ?: 0L
            // Remember the first next ticket so a later change can be highlighted
            if (stringProvider.firstNextItemTitle == null) {
                stringProvider.firstNextItemTitle = title
            }
            if (stringProvider.firstNextItemTitle != title) {
                stringProvider.isNextItemChanged = true
            }
            val spannableStringBuilder2 = SpannableStringBuilder()
            spannableStringBuilder2.append(
                context.getString(R.string.online_class_subscription_next_ticket_1, DateShowUtil.toDateShow(nextPaymentDate))
            )
            if (stringProvider.isNextItemChanged) {
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))
                // Both indexes equal the builder length before the title is appended, so the color
                // and bold spans cover the same next-ticket text.
                val length2 = spannableStringBuilder2.length
                val styleSpan2 = StyleSpan(1)
                val length3 = spannableStringBuilder2.length
                spannableStringBuilder2.append(context.getString(R.string.online_class_subscription_next_ticket_2, title))
                spannableStringBuilder2.setSpan(styleSpan2, length3, spannableStringBuilder2.length, 17)
                spannableStringBuilder2.setSpan(foregroundColorSpan, length2, spannableStringBuilder2.length, 17)
            } else {
                spannableStringBuilder2.append(context.getString(R.string.online_class_subscription_next_ticket_2, title))
            }
            // The lecture count uses the same Locale.US grouping, e.g. 1200 becomes "1,200".
            spannableStringBuilder2.append(
                context.getString(
                    R.string.online_class_subscription_next_ticket_3,
                    NumberFormat.getInstance(Locale.US).format(lectureCount)
                )
            )
            description = SpannedString(spannableStringBuilder2)
        } else {
            description = context.getString(
                R.string.online_class_subscription_expire_ticket,
                DateShowUtil.toDateShow(subscriptionInfo?.endDate ?: "")
            )
        }
        uiState.ticketDescription.set(description)
    }

    interface ViewEvent
}
