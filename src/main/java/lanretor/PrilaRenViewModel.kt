/*
 * Drives the sent gift detail screen. loadPrilaRen fetches the order off the main thread.
 * onPrilaRenLoaded flattens the response into an ordered list of row models, sends it as
 * GiftLogEvent.ShowItems, then posts the shown-gifts log. cancelOrder calls the cancel API, posts
 * OrderChangedEvent, logs the cancel and reloads through loadPrilaRen. Both requests set the
 * loading ObservableBoolean true on start and false when a result arrives. Every subscription goes
 * into compositeDisposable, which onCleared disposes.
 */
package lanretor

import androidx.databinding.ObservableBoolean
import app.listener.ValueHolder
import gift.detail.GiftDetailSpacing
import app.util.Result2
import org.json.JSONArray
import app.gift.order.GiftLogJson
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import analytics.logEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view.PrilaRenStringProvider
import app.gift.lanretor.GiftLanreTorLogger
import app.util3.setTrue
import api.holders.ApiHolderC
import usecase.GiftOccasionViewModel
import app.event3.BaseEventViewModel
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import app.compose3.DescriptionItem
import gifttext.TextItem
import textitem.TextItemModel
import gift.detail.GiftDetailButtonFactory
import giftbutton.SentGiftButtonItem
import gift.detail.PrilaRenItem
import app.gift.holder.ItemModel
import app.gift.event.GiftItemEvent
import events.SingleEvent
import app.gift.item.GiftItemModel
import giftlist.GiftListItem
import ui.option.OptionItem2
import app.gift.order.GiftLogEvent
import busevent.OrderChangedEvent
import sale.bus.EventBus
import app.gift3.GiftReceiptItemViewModel
import app.gift.order.OrderStateInformation as OrderStateInformation2
import app.dratarex.AdUseCases as ShareTemplateData
import app.compose.item.CampaignBannerItem
import app.requestinput.RequestItem
import app.requestinput.RequestItemModel
import cynerix.CyneRixViewModel
import user.session.UserSession
import app.util3.setFalse
import app.model.DecoratedTextUtils
import com.google.android.gms.internal.ads.xq0_2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import kr.zalnobex.me.idus.api.model.gift.detail.Gift
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.GiftLogInfo
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.OrderState

/**
 * useCase.repository must be an ApiHolderC, because both requests cast it. itemDimension supplies
 * the wide and narrow spacings for payment rows. The constructor's orderNumber is the one
 * logShownGifts logs, while load and cancel use the number passed to them.
 */
class PrilaRenViewModel(
    val orderNumber: String,
    val useCase: GiftOccasionViewModel,
    val logService: GiftLanreTorLogger,
    val stringProvider : PrilaRenStringProvider,
    val itemDimension: GiftDetailSpacing
) : BaseEventViewModel()
{
    /**
     * create takes only the order number and logger. The other constructor values are not passed
     * through it.
     */
    interface Factory {
        fun create(orderNumber: String, logService: GiftLanreTorLogger): PrilaRenViewModel
    }

    /**
     * Holds the load and cancel subscriptions. Once disposed in onCleared, RxJava's
     * CompositeDisposable disposes anything added later instead of keeping it.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * The holder's value is the loading ObservableBoolean (starts false), as the generated PrilaRenBinding reads it.
     */
    val loadingState = ValueHolder()

    var initialized = false

    /**
     * The gift list rows' button clicks (GiftItemEvent.ButtonClick, posted by the artist row's binding
     * ButtonTextBinding7 on the row's event notifier).
     */
    val giftItemEvent = SingleEvent<GiftItemEvent>()

    init{
        // Attached during construction, so the logger is bound before any load or cancel can run.
        logService.attach(this)
    }

    override fun onCleared(){
        compositeDisposable.dispose()
    }

    /**
     * Sets loading true here. onPrilaRenLoaded sets it false on both success and failure, because
     * every outcome goes through that one callback.
     */
    fun loadPrilaRen(orderNumber: String){
        (loadingState.value as ObservableBoolean).setTrue()
        // Throws ClassCastException when the repository is not an ApiHolderC.
        val apiHolder = useCase.repository as ApiHolderC
        // Typed as Any? so the success and error branches below share one handler.
        val callback = { r: Any? -> onPrilaRenLoaded(r) }
        // request on the io scheduler, deliver the result on the main thread
        val subscribed = apiHolder.api.fetchGiverGift(orderNumber).subscribeOn(Schedulers.io())
        // RxJava's SingleObserveOn is the operator observeOn builds, built here directly.
        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
        // Each outcome is wrapped in a Result2, so the handler branches on Success or Failure
        // rather than on which callback fired.
        val disposable = observed.subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })
        // Registered so that clearing the view model disposes a request still in flight.
        compositeDisposable.add(disposable)
    }

    /**
     * Cancels the sent gift order (CancelOrderAction, as the other renderings of this screen's view model do it): on
     * success the order lists are told (OrderChangedEvent) and the detail reloads; a failure shows its message.
     */
    fun cancelOrder(orderNumber: String) {
        (loadingState.value as ObservableBoolean).setTrue()
        // Throws ClassCastException when the repository is not an ApiHolderC.
        val apiHolder = useCase.repository as ApiHolderC
        val subscribed = apiHolder.api.cancelGiftOrder(orderNumber).subscribeOn(Schedulers.io())
        val disposable = SingleObserveOn(subscribed, AndroidSchedulers.mainThread()).subscribe({
            (loadingState.value as ObservableBoolean).setFalse()
            // Posted before the reload, so listening order lists hear of the change even if the
            // reload later fails.
            EventBus.post(OrderChangedEvent())
            // The cancel is logged with the canceled order's gifts, as the detail log writes them.
            val gifts = it.item?.artistGroupList?.flatMap { group -> group.giftList.orEmpty() }
            // The gifts are copied into an ArrayList because GiftLogJson.toJsonArray takes one.
            logEvent(
                pageName = PageName.gift_sent_detail,
                eventName = EventName.BG,
                objectName = "order_cancel",
                stringProps = mapOf(PropertyKey.order_num to orderNumber),
                numberProps = gifts?.let { list -> mapOf(PropertyKey.gifts to GiftLogJson.toJsonArray(ArrayList(list))) }
            )
            // Reloads the detail. loadPrilaRen sets loading true again just after it was cleared
            // above, so loading shows until the new detail arrives.
            loadPrilaRen(orderNumber)
        }, {
            (loadingState.value as ObservableBoolean).setFalse()
            // A throwable with no message shows an empty string.
            sendEvent(GiftLogEvent.ShowMessage(it.message.orEmpty()))
        })
        compositeDisposable.add(disposable)
    }

    // Builds the sent gift detail screen items from the loaded response.
    private fun onPrilaRenLoaded(p1: Any?): Any {
        // Unchecked cast: p1 must be a Result2.
        val viewHolder = this
        val result = p1 as Result2<*>

        (viewHolder.loadingState.value as ObservableBoolean).setFalse()

        // Success builds the rows. Empty does nothing beyond clearing loading. Failure goes to
        // handleError. Any other Result2 subtype throws NoWhenBranchMatchedException.
        if (result is Result2.Success) {
            // The payload must be an Item whose item is a PrilaRenResponse, or the cast throws.
            val response = (result.value as Item<*>).item as PrilaRenResponse

            val dimension = viewHolder.itemDimension
            val stringProvider = viewHolder.stringProvider
            val notices = response.cancelPolicyTextList
            val cancelGifts = response.cancelGiftList
            val messageCard = response.messageCardInfo
            val taker = response.taker
            val payment = response.payment
            val largeSpacing = dimension.wideSpace
            val smallSpacing = dimension.narrowSpace
            // Rows in screen order: the description header, the delivery banner, the payment
            // title, the payment rows and receipt, the cancel title and cancel rows, then the
            // notices. Reordering the adds reorders the screen.
            val presentMapper = ArrayList<Any>()

            // Order-level buttons get no log info, shipping data, order state or URL, only the
            // view model as their notifier.
            val button = GiftDetailButtonFactory.createButtons(
                response.buttons,
                null,
                null,
                null,
                null,
                viewHolder
            )

            val receiveStatus = response.giftReceiveStatus
            val shareTemplate = response.kakaoShareTemplate
            val paragraph = DecoratedTextUtils.toAnnotatedString(shareTemplate?.sendKakaoNudge)
            val groupList = response.artistGroupList
            // Each share field falls back to an empty string, so ShareTemplateData always gets
            // non-null strings.
            val shareTitle = shareTemplate?.title ?: ""
            val shareDescription = shareTemplate?.description ?: ""
            val shareImageUrl = shareTemplate?.imageUrl ?: ""
            val shareButtonText = shareTemplate?.buttonText ?: ""
            val shareLinkUrl = shareTemplate?.linkUrl ?: ""

            // The header gets the receive status, the nudge text, the share data and the raw
            // artist group list.
            val headerObject = CyneRixViewModel(
                receiveStatus,
                paragraph,
                ShareTemplateData(
                    shareTitle,
                    shareDescription,
                    shareImageUrl,
                    shareButtonText,
                    shareLinkUrl
                ),
                groupList,
                viewHolder
            )

            val orderId = response.title ?: ""

            val takerText = stringProvider.buildSpannedAddress(
                taker?.name ?: "",
                taker?.postfix ?: ""
            ).toString() // the provider's AddressTextFormatter form: "name (alias)"

            // itemList holds, for each group, one ItemModel header and then, for each gift, a
            // GiftItemModel, its option rows and a RequestItemModel. For example, one group with
            // two one-option gifts gives: header, gift, option, request, gift, option, request.
            val providerIndexer = response.artistGroupList
            val itemList = ArrayList<Any>()

            if (providerIndexer != null) {
                providerIndexer.forEachIndexed { index, group ->
                    val isLastGroup = index == providerIndexer.lastIndex

                    val groupName = group.name ?: ""
                    val gifts = group.giftList
                    val artistUuid = group.uuid
                    val seed = artistUuid ?: ""

                    // The group uuid is used as the seed, or an empty string when missing. Header
                    // row clicks go to giftItemEvent.
                    itemList.add(ItemModel(groupName, seed, true, viewHolder.giftItemEvent))

                    if (gifts != null) {
                        // Resets for each group, so a group's first gift always gets false.
                        var hasPrevious = false
                        gifts.forEachIndexed { giftIndex, gift ->
                            val isLastGift = giftIndex == gifts.lastIndex

                            val giftTitle = gift.productName
                            val statusText = gift.statusText
                            val options = gift.optionList
                            val giftCode = gift.code
                            val productUuid = gift.productUuid

                            // Missing title, image, uuid and code become empty strings.
                            itemList.add(
                                GiftItemModel(
                                    giftTitle ?: "",
                                    gift.productImage ?: "",
                                    productUuid ?: "",
                                    false,
                                    giftCode ?: "",
                                    gift.badge,
                                    hasPrevious,
                                    false,
                                    viewHolder
                                )
                            )

                            // mapIndexed is used only for the rows it adds to itemList. Its result
                            // list is dropped.
                            options?.mapIndexed { optionIndex, option ->
                                val subOptionText = (option.subOptions ?: emptyList())
                                    .joinToString("\n") { it.toString() }
                                val optionName = option.name ?: ""
                                val optionValue = option.value ?: ""

                                val builder = SpannableStringBuilder()
                                builder.append(optionName)
                                builder.append(" / ")
                                val span = StyleSpan(Typeface.BOLD)
                                val start = builder.length
                                builder.append(optionValue)
                                // The span makes only the value bold. For "Color" / "Red", the
                                // text is "Color / Red" and the bold range runs from 8 to 11.
                                builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                val string = SpannedString(builder)

                                // Every option but the last gets a divider.
                                val hasDivider = optionIndex != options.lastIndex
                                itemList.add(OptionItem2(string, subOptionText, hasDivider))
                            }

                            // Shipping data is built per gift and handed to that gift's buttons.
                            val shippingData = InfoOrder_IDusData()
                            // If no session exists, one is created and stored as the shared
                            // instance before user info is read. userUuid stays null when there is
                            // no user info.
                            var session = UserSession.instance
                            if (session == null) {
                                session = UserSession()
                                UserSession.instance = session
                            }
                            val userInfo = UserSession.getUserInfo(session)
                            shippingData.userUuid = userInfo?.id?.toString()
                            val orderInfo = gift.order
                            shippingData.orderNumber = orderInfo?.orderNumber
                            shippingData.groupName = group.name
                            shippingData.groupId = orderInfo?.orderItemId
                            shippingData.artistUuid = artistUuid

                            val infoProductIDusData = InfoProduct_IDusData()
                            infoProductIDusData.productName = giftTitle
                            infoProductIDusData.uuid = productUuid
                            shippingData.productInfo = infoProductIDusData
                            shippingData.quantity = "1"

                            val giftLogInfo = GiftLogInfo(gift.id.toString(), giftCode ?: "")
                            // Built with OrderState.CANCELED and the gift's title, product,
                            // artist, price and quantity, each defaulting to an empty string.
                            val orderStateInformation = OrderStateInformation2(
                                OrderState.CANCELED,
                                giftTitle ?: "",
                                productUuid ?: "",
                                artistUuid ?: "",
                                gift.price ?: "",
                                gift.quantity ?: ""
                            )

                            // Per-gift buttons get the log info, shipping data, order state and
                            // the gift's ship URL.
                            val giftButtons = GiftDetailButtonFactory.createButtons(
                                gift.buttons,
                                giftLogInfo,
                                shippingData,
                                orderStateInformation,
                                gift.ship?.url,
                                viewHolder
                            )

                            // The first button must be a SentGiftButtonItem and the next two
                            // RequestItems, or the casts throw. Buttons past the third are
                            // ignored, and no buttons gives null.
                            val firstButton = giftButtons.getOrNull(0) as SentGiftButtonItem?
                            val buttons = if (firstButton != null) {
                                xq0_2(
                                    firstButton,
                                    giftButtons.getOrNull(1) as RequestItem?,
                                    giftButtons.getOrNull(2) as RequestItem?
                                )
                            } else {
                                null
                            }

                            // The bottom divider is true only for the last gift of a group that is
                            // not the last group. For two groups, group 0's last gift gets true,
                            // and group 1's last gift ends with showBottomDivider false.
                            val receiptItemModel = RequestItemModel(
                                statusText ?: "",
                                buttons,
                                !isLastGroup && isLastGift
                            )
                            if (isLastGroup && isLastGift) {
                                receiptItemModel.showBottomDivider = false
                            }
                            itemList.add(receiptItemModel)

                            // Set after this gift's rows are added, so it applies to the next
                            // gift. It is true when this gift had status text or any button. A
                            // gift with an empty status and no buttons gives false.
                            hasPrevious = !statusText.isNullOrEmpty() || giftButtons.isNotEmpty()
                        }
                    }
                }
            }

            // Order-level buttons are packed the same way as per-gift buttons: a
            // SentGiftButtonItem plus up to two RequestItems, or null when there are none.
            val firstTopButton = button.getOrNull(0) as SentGiftButtonItem?
            val topButtons = if (firstTopButton != null) {
                xq0_2(
                    firstTopButton,
                    button.getOrNull(1) as RequestItem?,
                    button.getOrNull(2) as RequestItem?
                )
            } else {
                null
            }

            presentMapper.add(DescriptionItem(orderId, takerText, headerObject, itemList, topButtons))

            val userDecorated = response.deliveryInfo

            // With delivery info, the banner shows the delivery name, phone and address. Otherwise
            // it falls back to the taker's name and cellphone with an empty address. The message
            // card fields fill both cases.
            if (userDecorated != null) {
                val name = userDecorated.deliveryName ?: ""
                val phoneNumber = userDecorated.deliveryPhone ?: ""
                val senderName = messageCard?.senderName ?: ""
                val message = messageCard?.messageToTaker ?: ""
                val address = userDecorated.deliveryAddress ?: ""

                presentMapper.add(CampaignBannerItem(name, phoneNumber, senderName, message, address))
            } else {
                val name = taker?.name ?: ""
                val phoneNumber = taker?.cellphone ?: ""
                val senderName = messageCard?.senderName ?: ""
                val message = messageCard?.messageToTaker ?: ""

                presentMapper.add(CampaignBannerItem(name, phoneNumber, senderName, message, ""))
            }

            // The payment title row is always added, with an empty string when there is no
            // payment.
            presentMapper.add(GiftListItem(payment?.title ?: ""))

            if (payment != null) {
                val priceItems = payment.sectionList
                // Each section adds an optional summary row, then its children. The first section
                // gets no top spacing.
                priceItems?.forEachIndexed { index, itemModel ->
                    val hasTopSpacing = index != 0
                    val rows = ArrayList<Any>()

                    val label = itemModel.left
                    // The summary row is skipped when its left text is null or empty. It uses wide
                    // spacing both above and below.
                    if (label != null && !label.isEmpty()) {
                        val left = DecoratedTextUtils.toCharSequence(itemModel.left)
                        val right = DecoratedTextUtils.toCharSequence(itemModel.right)
                        rows.add(TextItemModel(left, right, dimension.wideSpace, dimension.wideSpace, hasTopSpacing))
                    }

                    itemModel.children?.forEach { child ->
                        val childRows = ArrayList<Any>()
                        val grandChildren = child.children
                        // A child gets narrow bottom spacing when grandchildren follow it, and
                        // wide when it has none.
                        val bottomSpacing = if (grandChildren != null && !grandChildren.isEmpty()) {
                            smallSpacing
                        } else {
                            largeSpacing
                        }

                        val childLabel = DecoratedTextUtils.toCharSequence(child.left)
                        val childValue = DecoratedTextUtils.toCharSequence(child.right)
                        childRows.add(TextItemModel(childLabel, childValue, 0f, bottomSpacing, false))

                        grandChildren?.forEachIndexed { grandChildIndex, grandChild ->
                            val spacing = if (grandChildIndex == grandChildren.lastIndex) {
                                largeSpacing
                            } else {
                                smallSpacing
                            }
                            val grandChildLabel = DecoratedTextUtils.toCharSequence(grandChild.left)
                            val grandChildValue = DecoratedTextUtils.toCharSequence(grandChild.right)
                            childRows.add(TextItemModel(grandChildLabel, grandChildValue, 0f, spacing, false))
                        }

                        rows.addAll(childRows)
                    }

                    presentMapper.addAll(rows)

                    // The receipt row follows only the last section. If payment or its section
                    // list is null or empty, no receipt row is added even when receiptInfo exists.
                    if (index == priceItems.lastIndex) {
                        val receiptInfo = response.receiptInfo
                        if (receiptInfo != null) {
                            val receiptTitle = receiptInfo.title ?: ""
                            val receiptNotice = receiptInfo.notice ?: ""
                            val receiptUrl = receiptInfo.receiptUrl ?: ""

                            presentMapper.add(
                                GiftReceiptItemViewModel(
                                    receiptTitle = receiptTitle,
                                    receiptNotice = receiptNotice,
                                    receiptUrl = receiptUrl,
                                    eventNotifier = viewHolder
                                )
                            )
                        }
                    }
                }
            }

            // The cancel title is added only when at least one canceled gift exists. The text
            // comes from the cancel_information string.
            if (cancelGifts != null && !cancelGifts.isEmpty()) {
                val code = PrilaRenStringProvider.Code.CANCEL_INFO
                val cancelTitle = when (code) {
                    PrilaRenStringProvider.Code.CANCEL_INFO ->
                        stringProvider.getString(R.string.cancel_information)
                }
                presentMapper.add(GiftListItem(cancelTitle))
            }

            cancelGifts?.forEachIndexed { index, cancelGift ->
                val tierBadge = cancelGift.badge
                val title = cancelGift.productName ?: ""
                val description = cancelGift.artistName ?: ""
                val price = cancelGift.productPrice ?: ""
                val imageUrl = cancelGift.productImage ?: ""

                // The last flag is false only for the first canceled gift.
                presentMapper.add(PrilaRenItem(tierBadge, title, description, price, imageUrl, index != 0))
            }

            if (notices != null && !notices.isEmpty()) {
                // Notices are joined into a single text row, so ["A", "B"] becomes "A\nB".
                val noticeText = notices.joinToString("\n") { it }
                presentMapper.add(TextItem(noticeText))
            }

            // All rows go out in one event. The shown-gifts log is handed to postAction with the
            // same result instead of being called inline.
            viewHolder.sendEvent(GiftLogEvent.ShowItems(presentMapper))
            viewHolder.postAction({ logShownGifts(result) })
        } else if (result !is Result2.Empty) {
            if (result !is Result2.Failure) {
                throw NoWhenBranchMatchedException()
            }
            // The error is passed to handleError with false.
            viewHolder.handleError(result.error, false)
        }

        // Returns Unit to fit the callback's Any result.
        return Unit
    }

    // The log of the shown sent gift detail.
    private fun logShownGifts(second: Any?): Any? {
        // Assumes a Success result. It is only posted from the Success branch above.
        val result = second as Result2<*>
        val artistGroups =
            (((result as Result2.Success<*>).value as Item<*>).data as PrilaRenResponse).artistGroupList
        var jsonData: JSONArray? = null
        if (artistGroups != null) {
            // Gifts from all groups are flattened, and a null group list adds nothing. With no
            // artist groups, jsonData stays null and the gifts property is left out.
            val list = ArrayList<Gift>()
            for (group in artistGroups) {
                list.addAll(group.giftList ?: emptyList())
            }
            jsonData = GiftLogJson.toJsonArray(list)
        }
        // Uses the constructor's order number, not the one last passed to loadPrilaRen.
        val map = mapOf(PropertyKey.order_num to orderNumber)
        val properties = LinkedHashMap<PropertyKey, Any>()
        if (jsonData != null) {
            properties[PropertyKey.gifts] = jsonData
        }
        // Logs a BG event on the gift_sent_detail page with the order-number map and the optional
        // gifts property.
        logEvent(null, PageName.gift_sent_detail, null, null, EventName.BG, null, null, null, map, null, properties, null)
        return Unit
    }
}
