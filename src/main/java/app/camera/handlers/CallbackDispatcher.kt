package app.camera.handlers

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.compose.ui.layout.Placeable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.address3.AddressTextFormatter
import animation.ResponseCallback
import app.cart.usecase.CartActionHandler
import app.compose3.DescriptionItem
import gifttext.TextItem
import textitem.TextItemModel
import app.holder.ProxyHolder
import realtime.discovery.ui.RealTimeDiscoveryFragment
import app.dispatch.DeferredCallback
import app.dispatch.MultiCaseLambda
import app.event4.EmpathyStatusChanged
import app.event4.OnReSelectedBottomNavigation
import app.feed.home.HomeResponseHandler
import app.feed.home.HomeUnitResponseHandler
import app.feed.home.ProductPageLoadHandler
import gift.detail.GiftDetailButtonFactory
import giftbutton.SentGiftButtonItem
import gift.detail.PrilaRenItem
import lanretor.PrilaRenViewModel
import app.gift.holder.ItemModel
import app.gift.item.GiftItemModel
import giftlist.GiftListItem
import ui.option.OptionItem2
import app.gift.order.GiftLogEvent
import app.gift3.GiftReceiptItemViewModel
import app.gift.order.OrderStateInformation
import app.dratarex.AdUseCases
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import main.MainEventCallback
import app.compose.item.CampaignBannerItem
import app.product.ui.ProductItemStateFactory
import app.productlist3.ProductListViewModel
import app.productlist3.item.ObviRiaItem
import nordabex.ProductListLogViewModel
import filterquery.buildQuery
import app.requestinput.RequestItem
import app.requestinput.RequestItemModel
import sale.bus.EventBus
import cynerix.CyneRixViewModel
import user.session.UserSession
import app.shipping.date2.ShippingDateConfirmResult
import app.filter.presenter.ExhibitionDetailData
import quickfilter.FilterModelMapper
import filter.state.ArtistProductAction
import app.gift.list3.GiftListState
import imageitem.ImageItemState
import selectable.ItemState
import selectablebox.SelectableBoxViewModel
import api.container.TaggedCallback
import app.util.Result2
import app.util3.isAtTop
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import app.model.DecoratedTextUtils
import app.model.RecyclerViewScrollUtils
import com.google.android.gms.internal.ads.xq0_2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.GiftLogInfo
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.OrderState
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenStringProvider
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import kr.zalnobex.me.idus.scheme.AppNavigator

/**
 * Single callback whose behavior is chosen by caseIndex; target must be the type the matching case
 * casts to, and p1 the type that case expects, or the cast throws ClassCastException.
 */
class CallbackDispatcher(
    val caseIndex: Int,
    val target: Any?,
) : (Any?) -> Any {

    // Builds the sent gift detail screen items from the loaded response.
    private fun onPrilaRenLoaded(p1: Any?): Any {
        // Unchecked cast: this handler only works when target is a PrilaRenViewModel and p1
        // is a Result2.
        val viewHolder = target as PrilaRenViewModel
        val result = p1 as Result2<*>

        (viewHolder.loadingState.isLoading as ObservableBoolean).setFalse()

        // Loading is cleared before branching so every outcome, including Empty, stops the
        // spinner.
        if (result is Result2.Success) {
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
            val presentMapper = ArrayList<Any>()

            // Top-level buttons carry no log info, shipping data, order state or tracking URL;
            // only per-gift buttons below receive those.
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
            val shareTitle = shareTemplate?.title ?: ""
            val shareDescription = shareTemplate?.description ?: ""
            val shareImageUrl = shareTemplate?.imageUrl ?: ""
            val shareButtonText = shareTemplate?.webDomain ?: ""
            val shareLinkUrl = shareTemplate?.webPath ?: ""

            val headerObject = CyneRixViewModel(
                receiveStatus,
                paragraph,
                AdUseCases(
                    shareTitle,
                    shareDescription,
                    shareImageUrl,
                    shareButtonText,
                    shareLinkUrl
                ),
                groupList,
                viewHolder
            )

            // The order title falls back to an empty string so DescriptionItem never receives
            // null.
            val orderId = response.orderNumber ?: ""

            val takerText = AddressTextFormatter.format(
                taker?.name,
                taker?.postfix
            )

            // A null artistGroups list yields an empty itemList, but the header and description
            // item are still added.
            val providerIndexer = response.artistGroupList
            val itemList = ArrayList<Any>()

            if (providerIndexer != null) {
                // Each group emits a header ItemModel, then for every gift a GiftItemModel, its
                // option rows, and a RequestItemModel.
                providerIndexer.forEachIndexed { index, group ->
                    val isLastGroup = index == providerIndexer.lastIndex

                    val groupName = group.name ?: ""
                    val gifts = group.giftList
                    val artistUuid = group.uuid
                    val seed = artistUuid ?: ""

                    itemList.add(ItemModel(groupName, seed, true, viewHolder))

                    if (gifts != null) {
                        // hasPrevious is false for the first gift in each group and afterwards
                        // reflects whether the previous gift showed a status text or any button.
                        var hasPrevious = false
                        gifts.forEachIndexed { giftIndex, gift ->
                            val isLastGift = giftIndex == gifts.lastIndex

                            val giftTitle = gift.productName
                            val statusText = gift.statusText
                            val options = gift.optionList
                            val giftCode = gift.state
                            val productUuid = gift.productUuid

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

                            // mapIndexed is used only for its side effect of adding rows; its
                            // returned list is discarded.
                            options?.mapIndexed { optionIndex, option ->
                                val subOptionText = (option.textList ?: emptyList())
                                    .joinToString("\n") { it.toString() }
                                val optionName = option.name ?: ""
                                val optionValue = option.value ?: ""

                                // Produces "name / value" with only the value in bold, e.g. "Color
                                // / Red" with "Red" bold.
                                val builder = SpannableStringBuilder()
                                builder.append(optionName)
                                builder.append(" / ")
                                val span = StyleSpan(Typeface.BOLD)
                                val start = builder.length
                                builder.append(optionValue)
                                // SPAN_INCLUSIVE_EXCLUSIVE covers exactly the appended value;
                                // start is taken after " / " so the name stays regular.
                                builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                val string = SpannedString(builder)

                                // Every option row except the last in a gift gets a divider.
                                val hasDivider = optionIndex != options.lastIndex
                                itemList.add(OptionItem2(string, subOptionText, hasDivider))
                            }

                            val shippingData = InfoOrder_IDusData()
                            // Creates and stores a session when none exists so getUserInfo always
                            // receives a non-null session.
                            var session = UserSession.instance
                            if (session == null) {
                                session = UserSession()
                                UserSession.instance = session
                            }
                            val userInfo = UserSession.getUserInfo(session)
                            shippingData.myInfo = userInfo?.id
                            val orderInfo = gift.order
                            shippingData.designerId = orderInfo?.orderNumber
                            shippingData.groupName = group.name
                            shippingData.groupId = orderInfo?.orderItemId
                            shippingData.giftId = artistUuid

                            val infoProductIDusData = InfoProduct_IDusData()
                            infoProductIDusData.name = giftTitle
                            infoProductIDusData.uuid = productUuid
                            shippingData.productInfo = infoProductIDusData
                            // Quantity is fixed at "1" here regardless of gift.quantity, which
                            // goes only into the order state below.
                            shippingData.quantity = "1"

                            val giftLogInfo = GiftLogInfo(gift.id.toString(), giftCode ?: "")
                            // The order state is built as CANCELED for every gift.
                            val orderStateInformation = OrderStateInformation(
                                OrderState.CANCELED,
                                giftTitle ?: "",
                                productUuid ?: "",
                                artistUuid ?: "",
                                gift.price ?: "",
                                gift.quantity ?: ""
                            )

                            val giftButtons = GiftDetailButtonFactory.createButtons(
                                gift.buttons,
                                giftLogInfo,
                                shippingData,
                                orderStateInformation,
                                gift.ship?.url,
                                viewHolder
                            )

                            // The first button must be a SentGiftButtonItem and the next two
                            // RequestItem; fewer than three buttons leave the missing slots null,
                            // and no buttons gives null.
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

                            // The bottom divider is requested only on the last gift of a group
                            // that is not the last group.
                            val receiptItemModel = RequestItemModel(
                                statusText ?: "",
                                buttons,
                                !isLastGroup && isLastGift
                            )
                            // The very last gift overall never shows a bottom divider.
                            if (isLastGroup && isLastGift) {
                                receiptItemModel.showBottomDivider = false
                            }
                            itemList.add(receiptItemModel)

                            // Computed after adding this gift's rows so it describes this gift for
                            // the next one.
                            hasPrevious = !statusText.isNullOrEmpty() || giftButtons.isNotEmpty()
                        }
                    }
                }
            }

            // Same three-slot button layout as the per-gift buttons, built from the top-level
            // button list.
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

            // Screen order is: description, recipient banner, payment title, price rows, receipt,
            // cancel section, notices.
            presentMapper.add(DescriptionItem(orderId, takerText, headerObject, itemList, topButtons))

            val userDecorated = response.deliveryInfo

            // Delivery info takes priority over the taker; without it the banner uses the taker's
            // name and phone and an empty address.
            if (userDecorated != null) {
                val name = userDecorated.deliveryName ?: ""
                val phoneNumber = userDecorated.deliveryPhone ?: ""
                val senderName = messageCard?.title ?: ""
                val message = messageCard?.messageToTaker ?: ""
                val address = userDecorated.deliveryAddress ?: ""

                presentMapper.add(CampaignBannerItem(name, phoneNumber, senderName, message, address))
            } else {
                val name = taker?.name ?: ""
                val phoneNumber = taker?.cellphone ?: ""
                val senderName = messageCard?.title ?: ""
                val message = messageCard?.messageToTaker ?: ""

                presentMapper.add(CampaignBannerItem(name, phoneNumber, senderName, message, ""))
            }

            // The payment title row is added even when payment is null, showing an empty title.
            presentMapper.add(GiftListItem(payment?.title ?: ""))

            if (payment != null) {
                val priceItems = payment.sectionList
                // Each price item forms a block; every block except the first gets top spacing.
                priceItems?.forEachIndexed { index, itemModel ->
                    val hasTopSpacing = index != 0
                    val rows = ArrayList<Any>()

                    val label = itemModel.left
                    // A price item with a null or empty label contributes no header row, only its
                    // children.
                    if (label != null && !label.isEmpty()) {
                        val left = DecoratedTextUtils.toCharSequence(itemModel.left)
                        val right = DecoratedTextUtils.toCharSequence(itemModel.right)
                        rows.add(TextItemModel(left, right, dimension.wideSpace, dimension.wideSpace, hasTopSpacing))
                    }

                    itemModel.children?.forEach { child ->
                        val childRows = ArrayList<Any>()
                        val grandChildren = child.children
                        // A child with grandchildren gets small bottom spacing so its
                        // grandchildren sit close; otherwise large spacing ends the group.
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

                    // The receipt row follows the last price block, so it is skipped when
                    // priceItems is null or empty.
                    if (index == priceItems.lastIndex) {
                        val receiptInfo = response.receiptInfo
                        if (receiptInfo != null) {
                            val labelHeader = receiptInfo.title ?: ""
                            val number = receiptInfo.notice ?: ""
                            val date = receiptInfo.receiptUrl ?: ""

                            presentMapper.add(
                                GiftReceiptItemViewModel(
                                    receiptTitle = labelHeader,
                                    receiptNotice = number,
                                    receiptUrl = date,
                                    eventNotifier = viewHolder
                                )
                            )
                        }
                    }
                }
            }

            // The cancel section title appears only when there is at least one canceled gift.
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

                // Every canceled gift but the first is flagged, matching the top-spacing rule used
                // for price blocks.
                presentMapper.add(PrilaRenItem(tierBadge, title, description, price, imageUrl, index != 0))
            }

            if (notices != null && !notices.isEmpty()) {
                // All notices are combined into one text item, one per line.
                val noticeText = notices.joinToString("\n") { it }
                presentMapper.add(TextItem(noticeText))
            }

            // Items are sent before the deferred action is posted, so the deferred case 7 runs
            // after the list is shown.
            viewHolder.sendEvent(GiftLogEvent.ShowItems(presentMapper))
            viewHolder.postAction(DeferredCallback(viewHolder, 7, result))
        } else if (result !is Result2.Empty) {
            // Anything other than Success, Empty or Failure is treated as an impossible state.
            if (result !is Result2.Failure) {
                throw NoWhenBranchMatchedException()
            }
            // Empty shows nothing and raises no error; only Failure reaches handleError.
            viewHolder.handleError(result.error, false)
        }

        return Unit
    }

    /**
     * Returns Unit for every case (kind 7, which returned the handler's Boolean result, is dropped).
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            // Cases 0–4, 10, 12, 15, 22–24 and the default all wrap a Throwable in Result2.Failure
            // and pass it to the target callback.
            0 -> {
                val viewModel = target as MultiCaseLambda
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            1 -> {
                val viewModel = target as HomeResponseHandler
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            2 -> {
                val viewModel = target as HomeUnitResponseHandler
                val error = p1 as Throwable
                viewModel.invoke(result.ApiResult.Failure<Nothing>(error))
                return Unit
            }
            3 -> {
                val viewModel = target as ResponseCallback
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            4 -> {
                val viewModel = target as ProductPageLoadHandler
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            5 -> {
                // target must be an ArrayList of Placeable; each is placed at the origin (0, 0),
                // so all children overlap.
                val placeables = target as ArrayList<*>
                val scope = p1 as Placeable.PlacementScope

                val size = placeables.size
                var i = 0

                while (i < size) {
                    val placeable = placeables[i] as Placeable

                    with(scope) { placeable.place(0, 0) }
                    ++i
                }
                return Unit
            }
            // Kind 6 was compose-foundation's own CoreTextField positioning lambda (LegacyTextFieldState, internal), dropped.
            7 -> {
                // ProxyHolder2's result handler (app.coupon2.ProxyHolder2 and its proxyHolder exist in no version; nothing builds kind 7): body dropped (decision h).
                return Unit
            }
            8 -> {
                // BrireToActivity's progress-dialog dismiss (no version of the activity holds progressDialog; nothing builds kind 8): body dropped (decision h).
                return Unit
            }
            9 -> {
                val realTimeDiscoveryFragment = target as RealTimeDiscoveryFragment

                val result2 = p1 as OnReSelectedBottomNavigation

                // Reacts only to re-selection of the main tab with no fragment navigation, and
                // only while this fragment is resumed.
                if (BottomNavigationType.MAIN == result2.bottomNavigationType && result2.args == null) {
                    if (realTimeDiscoveryFragment.isResumed) {
                        val recyclerView = realTimeDiscoveryFragment.binding.rvList

                        // A second tap at the top navigates to the home tab; otherwise the first
                        // tap scrolls the list back to the top.
                        if (recyclerView.isAtTop()) {
                            val args = androidx.core.os.bundleOf("service" to "product")
                            args.putString("type", MainFragment.MainTabType.HOME.schemeType)

                            val navigator = AppNavigator.mainScreen
                            navigator?.invoke(R.id.menu_main, args)
                        } else {
                            RecyclerViewScrollUtils.scrollToTop(recyclerView)
                        }

                        return Unit
                    }
                }
                return Unit
            }
            10 -> {
                val decoratedResponseHandler = target as (Any?) -> Any?
                val error = p1 as Throwable
                decoratedResponseHandler.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            11 -> {
                // SurveyUserGroupViewModel's group-list load (its fetchUserGroups callback does this now; errorState/pageState/selectedGroup exist in no version; nothing builds kind 11): body dropped (decision h).
                return Unit
            }
            12 -> {
                val productListLogFactory = target as (Any?) -> Any?
                val error = p1 as Throwable
                productListLogFactory.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            13 -> {
                // AnniversaryMissionWebActivity's mission-finished callback (no version holds onMissionFinished; nothing builds kind 13): body dropped (decision h).
                return Unit
            }
            14 -> {
                // CommentListActivity's focus flag: no view model version holds uiState.isLikeCount and nothing reads it: body dropped (lead 22:32, decision h).
                return Unit
            }
            15 -> {
                val mainEventCallback = target as MainEventCallback
                val error = p1 as Throwable
                mainEventCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            // Kind 16 was Compose foundation's own text action-mode lambda (contextmenu.internal), dropped.
            17 -> {
                val coordinates = target as androidx.compose.runtime.MutableState<Any?>
                val value = p1 as Coordinates

                coordinates.value = value
                return Unit
            }
            18 -> {
                val cartActionHandler = target as CartActionHandler
                val shippingDateConfirmResult = p1 as ShippingDateConfirmResult
                cartActionHandler.invoke(shippingDateConfirmResult)
                return Unit
            }
            19 -> {
                // ChatbotViewModel's status load (the listed ChatbotViewModel is the compose chat: no uiState.isChatbotOpen / ChatbotEvent.Open; nothing builds kind 19): body dropped (decision h).
                return Unit
            }
            20 -> {
                // TextWatcherHolder's submit-enabled flag (app.input.text.TextWatcherHolder exists in no version; nothing builds kind 20): body dropped (decision h).
                return Unit
            }
            21 -> {
                val productListViewModel = target as ProductListViewModel

                val result2 = p1 as Result2<*>

                val productListFlags = productListViewModel.uiState
                val topItems = productListViewModel.quickFilterState
                val productListLogService = productListViewModel.logService
                val dataList = productListViewModel.products
                val paginationParams = productListViewModel.loadMoreItem
                val networkStatus = productListViewModel.networkStatus
                val giftItemStates = productListViewModel.listItems

                // Both loading flags are cleared before branching so every outcome stops loading
                // and refresh indicators.
                productListFlags.loading.setFalse()
                productListFlags.refreshing.setFalse()

                if (result2 is Result2.Success) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // The load-more footer is removed first and re-added only if more pages
                    // remain, keeping it as the last row.
                    giftItemStates.remove(paginationParams)

                    val value = result2.value as GiftRecommendListResponse

                    val pagination = value.pagination
                    val productList = value.products

                    productListViewModel.pagination = pagination

                    val mappedItems =
                        productList
                            ?.mapIndexed { index, productsResponse ->
                                val itemState = ProductItemStateFactory.createItemState(
                                    productsResponse,
                                    giftItemStates.size + index,
                                    productListFlags.filtered,
                                    false,
                                    productListViewModel
                                )
                                ObviRiaItem(itemState)
                            }
                            ?: emptyList()

                    dataList.addAll(mappedItems)
                    giftItemStates.addAll(mappedItems)

                    val totalPage = productListViewModel.pagination?.totalSize ?: 0

                    val currentPage = productListViewModel.pagination?.currentPage ?: 0

                    // Example: currentPage 2 of totalPage 3 keeps the footer; at 3 of 3 it is
                    // dropped. A null pagination counts as 0 of 0, so there is no footer.
                    if (totalPage > currentPage) {
                        giftItemStates.add(paginationParams)
                    }

                    paginationParams.getChecked().setFalse()

                    val filterList = value.quickFilters
                    val filterValue = FilterModelMapper.toSectionItem(filterList, value.sort, productListViewModel)
                    topItems.set(filterValue)

                    val filterBoolean = productListFlags.filterBarVisible
                    filterBoolean.set(!(filterList == null || filterList.isEmpty()))

                    val filterField = topItems.get() as ExhibitionDetailData?
                    filterField?.let { productListViewModel.onEntityAdded(ArtistProductAction.Selected(it)) }

                    val surveyOptions = value.options
                    val themeOptionState = productListViewModel.themeGroup

                    val filterList3 =
                        surveyOptions
                            ?.mapIndexed { index, selvaZaOptionItem ->
                                if (selvaZaOptionItem.isSelected.toBooleanOrFalse()) {
                                    val children = selvaZaOptionItem.children
                                    val targetOptionState = productListViewModel.targetGroupState

                                    val filterList4 =
                                        children
                                            ?.mapIndexed { childIndex, child ->
                                                ItemState(
                                                    childIndex,
                                                    child.id ?: "",
                                                    child.label ?: "",
                                                    child.isSelected.toBooleanOrFalse(),
                                                    productListViewModel
                                                )
                                            }
                                            ?: emptyList()

                                    val targetItems = targetOptionState.items as ArrayList<Any?>
                                    targetItems.clear()
                                    targetItems.addAll(filterList4)
                                    (targetOptionState.visible as ObservableBoolean).set(!filterList4.isEmpty())
                                    (targetOptionState.selectedIndex as ObservableInt).set(
                                        filterList4.indexOfFirst { surveyOption -> surveyOption.checked.get() }
                                            .let { if (it >= 0) it else null } ?: 0
                                    )

                                    val selectedTarget =
                                        targetItems.firstOrNull { (it as ItemState).checked.get() } as ItemState?
                                    productListViewModel.selectedTargetId = selectedTarget?.title

                                    productListViewModel.onEntityAdded(GiftListState.Footer(filterList4))
                                }

                                ImageItemState(
                                    selvaZaOptionItem.imageUrl,
                                    selvaZaOptionItem.label ?: "",
                                    selvaZaOptionItem.id ?: "",
                                    selvaZaOptionItem.isSelected.toBooleanOrFalse(),
                                    productListViewModel
                                )
                            }
                            ?: emptyList()

                    val themeItems = themeOptionState.a as ArrayList<Any?>
                    themeItems.clear()
                    themeItems.addAll(filterList3)
                    (themeOptionState.c as ObservableBoolean).set(!filterList3.isEmpty())
                    (themeOptionState.b as ObservableInt).set(
                        filterList3.indexOfFirst { it.isSelected.get() }.let { if (it >= 0) it else null } ?: 0
                    )

                    val selectedTheme =
                        themeItems.firstOrNull { (it as ImageItemState).isSelected.get() } as ImageItemState?
                    productListViewModel.selectedThemeId = selectedTheme?.shareText

                    productListViewModel.onEntityAdded(GiftListState.Banner2(filterList3))

                    val filterSections = value.priceFilter

                    // Only the first section of type "PRICE" feeds the price filter; without one
                    // the price filter is cleared and hidden.
                    val filterList6 =
                        filterSections
                            ?.firstOrNull { it.section == "PRICE" }
                            ?.children
                            ?.map {
                                SelectableBoxViewModel(
                                    it.label ?: "",
                                    it.query,
                                    it.query ?: "",
                                    it.isSelected.toBooleanOrFalse(),
                                    productListViewModel
                                )
                            }
                            ?: emptyList()

                    val priceFilterState = productListViewModel.priceFilterState
                    val priceItems = priceFilterState.items as ArrayList<Any?>
                    priceItems.clear()
                    priceItems.addAll(filterList6)
                    (priceFilterState.visible as ObservableBoolean).set(!filterList6.isEmpty())

                    productListViewModel.onEntityAdded(GiftListState.Header(filterList6))

                    val themeId = productListViewModel.selectedThemeId
                    val targetId = productListViewModel.selectedTargetId
                    productListLogService.themeId = themeId
                    val selectedFilters = productListLogService.filters
                    val impressionLogger = productListLogService.impressionLogger
                    productListLogService.targetId = targetId

                    val sortFilterHolder = topItems.get() as ExhibitionDetailData?
                    sortFilterHolder?.setTotalCount(pagination?.itemSize ?: 0)

                    // Load-more impressions are appended offset by dataList.size, which is read
                    // after the new items were added. A fresh load replaces impressions starting
                    // from 0.
                    if (productListViewModel.isLoadMore) {
                        val impressionItems = with(ProductListLogViewModel) {
                            (productList ?: emptyList()).toPositionedLogs(dataList.size)
                        }
                        impressionLogger.addObjects(impressionItems)
                    } else {
                        val impressionItems = with(ProductListLogViewModel) {
                            (productList ?: emptyList()).toPositionedLogs(0)
                        }
                        impressionLogger.setObjects(
                            impressionItems,
                            productListLogService.buildImpression(selectedFilters.buildQuery()),
                            false
                        )
                    }

                    // The page-view log is sent only for a fresh load, not for load-more.
                    if (!productListViewModel.isLoadMore) {
                        val resultCount = pagination?.itemSize ?: 0
                        val properties = mapOf(
                            PropertyKey.filter to selectedFilters.buildQuery(),
                            PropertyKey.deeplink_uri to productListLogService.deeplinkUri
                        )
                        val extraProperties = mapOf(
                            PropertyKey.gift_survey_theme_id to productListLogService.themeId?.toIntOrNull(),
                            PropertyKey.gift_survey_target_id to productListLogService.targetId?.toIntOrNull(),
                            PropertyKey.result_count to resultCount
                        )
                        KinesisLogger.log(
                            null,
                            PageName.gift_product_list,
                            null,
                            null,
                            EventName.BG,
                            null,
                            null,
                            null,
                            properties,
                            extraProperties,
                            null,
                            null
                        )
                    }

                    // Reset only on success and in the non-Failure branch; a failed load-more
                    // keeps isLoadMore set so a retry appends.
                    productListViewModel.isLoadMore = false
                } else if (result2 is Result2.Failure) {
                    // A load-more failure marks only the footer as errored and keeps existing
                    // items; a first-load failure switches the whole screen to FAILURE.
                    if (productListViewModel.isLoadMore) {
                        paginationParams.getChecked().setTrue()
                    } else {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                } else {
                    productListViewModel.isLoadMore = false
                    networkStatus.set(NetworkStatus.SUCCESS)
                    giftItemStates.remove(paginationParams)
                }

                val failure = NetworkStatus.FAILURE
                // The empty state is evaluated only when the screen is not in failure.
                if (networkStatus.get() != failure) {
                    if (dataList.isEmpty()) {
                        productListViewModel.onEmptyResult()
                    }
                    productListViewModel.emptyFilterState.visible.set(dataList.isEmpty())
                }
                // Set on every path so the flag always reflects either an empty list or a failure.
                productListFlags.statusVisible.set(dataList.isEmpty() || networkStatus.get() == failure)
                productListViewModel.onEntityAdded(GiftListState.Items2(giftItemStates))
                return Unit
            }
            22 -> {
                val viewModel = target as (Any?) -> Any?
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            23 -> {
                val favoriteCallback = target as (Any?) -> Any?
                val error = p1 as Throwable
                favoriteCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            24 -> {
                val taggedCallback = target as TaggedCallback
                val error = p1 as Throwable
                taggedCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            25 -> {
                // ShippingAddressListActivity's dialog dismiss + reload (no version holds progressDialog/refreshAddresses; nothing builds kind 25): body dropped (decision h).
                return Unit
            }
            26 -> {
                val viewModel = target as TelriRoViewModel

                val result = p1 as Result2<*>

                val disposable = viewModel.disposable
                // The pending like request is disposed before the result is applied.
                disposable?.dispose()

                if (result is Result2.Success) {
                    // On success the count is posted as one more than likeCount, with isLike true.
                    val empathyStatusChanged = EmpathyStatusChanged(
                        empathyCount = (viewModel.counter + 1),
                        targetId = (viewModel.articleId),
                        contentType = ContentType.IDUS_TALK,
                        isEmpathy = true
                    )
                    EventBus.post(empathyStatusChanged)

                    return Unit
                }

                if (result is Result2.Failure) {
                    (viewModel.observables.g as ObservableBoolean).setFalse()

                    // On failure the current likeCount is reapplied and the optimistic like (observables.g, set by the click) cleared.
                    viewModel.updateEmpathyCount(viewModel.counter)

                    viewModel.handleError(result.error, false)
                    return Unit
                }

                return Unit
            }
            27 -> return onPrilaRenLoaded(p1)
            else -> {
                // Any caseIndex without a matching branch requires target to be a
                // RequestFailureCallback.
                val requestFailureCallback = target as (Any?) -> Any?
                val error = p1 as Throwable
                requestFailureCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
        }
    }
}
