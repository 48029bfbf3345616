package app.callback

import androidx.databinding.ObservableBoolean
import app.animation.FloatStateHolder
import kr.zalnobex.me.idus.presentation.comment.list.viewmodel.CommentListViewModel
import app.comment.list.event.CommentListEvent
import app.comment.list.mapper.CommentItemMapper
import app.compose.key.ItemKeyProvider
import app.coupon.list.CouponListModel
import couponmapper.CouponItemMapper
import app.event4.FavoriteStatusChanged
import app.exhibition.detail4.ExhibitionDetailViewModel
import app.exhibition.detail.coupon.ExhibitionCouponItem
import app.exhibition.detail.event.ExhibitionDetailEvent
import app.exhibition.detail.header.ExhibitionHeaderItem
import app.exhibition.detail.keyword.KeywordItem
import app.exhibition.detail.keyword.section.KeywordSection
import app.exhibition.usecase.GetExhibitionDetailUseCase
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel
import app.feed.follow.FollowFeedItem
import app.feed.follow.FollowFeedMoreItem
import app.feed.follow.section.FollowFeedSection
import app.feed.home.FeedHomeViewModel
import app.feed.home.event.FeedHomeEvent
import app.feed.magazine.FeedMagazineItem
import app.feed.magazine.FeedMagazineMoreItem
import app.feed.magazine.section.FeedMagazineSection
import app.feed.product.FeedProductMapper
import app.feed.recommend.RecommendArtistItem
import app.feed.recommend.section.RecommendArtistSection
import app.feed.usecase.GetFeedHomeUseCase
import app.gift.survey.SelvaZaViewModel
import image.ImageUrlBuilder
import app.logging2.AppLog
import app.magazine.mapper.MagazineItemMapper
import payment.card.register.PaymentCardRegisterViewModel
import cardregister.CardRegisterEvent as PaymentCardRegisterEvent
import app.search2.SearchViewModel
import app.setting.notification.NotificationSettingViewModel
import app.util.Result2
import app.util3.orFalse
import app.util3.setFalse
import coil.disk.DiskLruCache
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.card.RegisterCardResponse
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelValidationResponse
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundResponse
import kr.zalnobex.me.idus.api.model.search.RecommendQueryResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.widget.single.data.AlignType
import kr.zalnobex.me.idus.presentation.category.product.viewmodel.CategoryProductViewModel
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterStringProvider
import kr.zalnobex.me.idus.presentation.search.main.view.SearchStringProvider
import org.json.JSONObject

/**
 * Single callback shared by many callers; [returnType] selects how the result is handed to [delegate].
 */
class ResultDispatcher(
    val returnType: Int,
    val delegate: Any
) : (Any?) -> Any? {

    /**
     * This constructor always selects branch 9 and keeps the mutex as the delegate. The owner
     * argument is not stored.
     */
    constructor(
        mutex: kotlinx.coroutines.sync.Mutex,
        owner: Any?
    ) : this(9, mutex)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        // Each branch casts delegate and result to the types it expects. A mismatch throws
        // ClassCastException, so the delegate passed in must fit the returnType chosen. Every
        // branch returns Unit except branch 6.
        when (this.returnType) {
            0 -> {
                val callback = this.delegate as (Result2<OrderCancelValidationResponse>) -> Unit
                callback.invoke(Result2.Success(result as OrderCancelValidationResponse))
            }
            1 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            2 -> {
                val viewModel = this.delegate as CategoryProductViewModel
                val event = result as FavoriteStatusChanged
                val uuid = event.uuid
                val isFavorite = event.isFavorite
                if (!event.isIgnore) {
                    // Only the first product with a matching uuid is updated. Events flagged
                    // isIgnore change nothing.
                    val item = viewModel.getFilteredItems().firstOrNull { it.product.detail.uuid == uuid }
                    if (item != null) {
                        item.product.isFavorite.set(isFavorite)
                    }
                }
            }
            3 -> {
                val viewModel = this.delegate as FeedHomeViewModel
                val uiState = viewModel.uiState
                val items = viewModel.items
                val response = result as Result2<*>
                if (response is Result2.Success<*>) {
                    // Items are cleared before the response is read, so a successful load rebuilds
                    // the whole list rather than appending to it.
                    viewModel.clearItems()
                    val stringProvider = viewModel.stringProvider
                    val logService = viewModel.logService
                    val data = response.data as GetFeedHomeUseCase.FeedHomeData
                    val feeds = data.feeds.list
                    // If the main feed list is null or empty, the load counts as a failure even
                    // though the response succeeded. Nothing else is built, and the method returns
                    // before any of the later steps run.
                    if (feeds.isNullOrEmpty()) {
                        uiState.networkStatus.set(NetworkStatus.FAILURE)
                        viewModel.sendEvent(FeedHomeEvent.UpdateItems(items))
                        return Unit
                    }
                    val followFeeds = data.followFeeds
                    val followFeedList = followFeeds.list
                    if (!followFeedList.isNullOrEmpty()) {
                        val cursor = followFeeds.cursor
                        // A "more" row is added only when the cursor exists and its next value is
                        // a non-empty string. A null cursor or null next counts as false.
                        val hasNext = (cursor?.next?.isNotEmpty()).orFalse()
                        val feedLogger = logService.feedImpressionLogger.value
                        val feedItems = ArrayList<Any>()
                        followFeedList.mapIndexed { index, info ->
                            val artist = info.artist
                            feedItems.add(
                                FollowFeedItem(
                                    index,
                                    info.uuid ?: "",
                                    artist?.name ?: "",
                                    artist?.uuid ?: "",
                                    ImageUrlBuilder.build(artist?.profileImageUrl, ImageResolution.LOW) ?: "",
                                    info.content ?: "",
                                    info.createdAt ?: "",
                                    ImageUrlBuilder.build(
                                        info.imageUrls?.firstOrNull() ?: "",
                                        ImageResolution.NORMAL
                                    ) ?: "",
                                    info.likeCount ?: 0,
                                    info.commentCount ?: 0,
                                    stringProvider,
                                    viewModel
                                )
                            )
                        }
                        if (hasNext) {
                            feedItems.add(FollowFeedMoreItem(viewModel))
                        }
                        // The follow section is added before the main feed items, so it sits at
                        // the top of the list.
                        items.add(FollowFeedSection(feedItems, feedLogger, viewModel))
                        val impressionLogger = logService.feedImpressionLogger.value
                        val logs = ArrayList<JSONObject>()
                        logs.addAll(
                            followFeedList.mapIndexed { index, info ->
                                val json = JSONObject()
                                json.put("story_uuid", info.uuid)
                                // Logged positions are 1-based: the first story is logged as
                                // position 1.
                                json.put("position", index + 1)
                                json
                            }
                        )
                        impressionLogger.logImpressions(logs)
                    }
                    val mainFeeds = data.feeds
                    // The paging cursor comes from the main feeds only. Follow feeds keep their
                    // own cursor.
                    viewModel.pagingHandler.updateCursor(mainFeeds.cursor)
                    items.addAll(
                        FeedProductMapper.toItems(
                            mainFeeds.list ?: emptyList(),
                            viewModel.getFeedProducts().size,
                            TagProductClickFactory.TagProductType.FEED,
                            viewModel,
                            viewModel.stringProvider,
                            viewModel.logService
                        )
                    )
                    val magazines = data.magazines
                    if (!magazines.isNullOrEmpty()) {
                        // The magazine section is inserted only when at least two feed products
                        // exist.
                        if (viewModel.getFeedProducts().size >= 2) {
                            // The magazine section goes one row lower when the top banner is shown
                            val magazinePosition = if (viewModel.hasTopBanner()) 3 else 2
                            // Inserting at an index equal to the list size is allowed, so this
                            // check is enough for add(index). For example, with a top banner the
                            // position is 3, and the list needs at least 3 items.
                            if (items.size >= magazinePosition) {
                                val magazineLogger = logService.magazineImpressionLogger.value
                                val magazineModels = MagazineItemMapper.toItems(
                                    magazines,
                                    viewModel.magazineStringProvider,
                                    viewModel
                                )
                                val magazineItems = ArrayList<Any>()
                                for (model in magazineModels) {
                                    magazineItems.add(FeedMagazineItem(model))
                                }
                                magazineItems.add(FeedMagazineMoreItem(viewModel))
                                // This inserts at a fixed index rather than appending, which
                                // shifts every later row down by one.
                                items.add(magazinePosition, FeedMagazineSection(magazineItems, magazineLogger, viewModel))
                                val impressionLogger = logService.magazineImpressionLogger.value
                                val logs = ArrayList<JSONObject>()
                                logs.addAll(
                                    magazines.mapIndexed { index, item ->
                                        val json = JSONObject()
                                        json.put("position", index + 1)
                                        json.put("article_id", item.id)
                                        json.put("article_type", item.type.logType)
                                        json
                                    }
                                )
                                impressionLogger.logImpressions(logs)
                            }
                        }
                    }
                    val followArtists = data.followArtists
                    // hasFollowArtist must be set before the title is chosen below, because the
                    // title reads it back.
                    uiState.hasFollowArtist.set(!followArtists.isNullOrEmpty())
                    val recommendArtists = data.recommendArtists
                    if (!recommendArtists?.artists.isNullOrEmpty()) {
                        val title = if (uiState.hasFollowArtist.get()) {
                            stringProvider.getString(FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_TITLE)
                        } else {
                            stringProvider.getString(FeedHomeStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE)
                        }
                        // The recommend section needs at least six feed products.
                        if (viewModel.getFeedProducts().size >= 6) {
                            val basePosition = if (viewModel.hasTopBanner()) 7 else 6
                            val magazineSections = items.filterIsInstance<FeedMagazineSection>()
                            // When a magazine section was inserted above, the target moves down
                            // one row. For example: with a banner the base is 7, and with a
                            // magazine section it becomes 8. Without a banner the values are 6 and
                            // 7.
                            val recommendPosition = if (magazineSections.isNotEmpty()) basePosition + 1 else basePosition
                            if (items.size >= recommendPosition) {
                                val impressionLogger = logService.recommendArtistImpressionLogger.value
                                val logs = ArrayList<JSONObject>()
                                logs.addAll(
                                    recommendArtists?.artists?.mapIndexed { index, artist ->
                                        val json = JSONObject()
                                        json.put("position", index + 1)
                                        json.put("artist_uuid", artist.uuid)
                                        // The recommend_id field is always the literal "r".
                                        json.put("recommend_id", "r")
                                        json.put("model_type", recommendArtists.modelType ?: "")
                                        json
                                    } ?: emptyList()
                                )
                                impressionLogger.logImpressions(logs)
                                val tooltipViewModel = viewModel.tooltipViewModel
                                val recommendLogger = logService.recommendArtistImpressionLogger.value
                                val artistItems = ArrayList<Any>()
                                if (recommendArtists != null) {
                                    recommendArtists.artists?.mapIndexed { index, artist ->
                                        val modelType = recommendArtists.modelType ?: ""
                                        artistItems.add(
                                            RecommendArtistItem(
                                                index,
                                                artist.uuid,
                                                artist.name ?: "",
                                                ImageUrlBuilder.build(artist.profileImageUrl ?: "", ImageResolution.LOW) ?: "",
                                                ImageUrlBuilder.build(
                                                    artist.product?.imageUrl ?: "",
                                                    ImageResolution.NORMAL_400
                                                ) ?: "",
                                                artist.description ?: "",
                                                artist.isFollowing.orFalse(),
                                                tooltipViewModel,
                                                modelType,
                                                viewModel
                                            )
                                        )
                                    }
                                }
                                items.add(recommendPosition, RecommendArtistSection(title, artistItems, recommendLogger, viewModel))
                            }
                        }
                    }
                    // The log service receives the final list, including any sections inserted at
                    // fixed positions.
                    logService.updateItems(items)
                    viewModel.sendEvent(FeedHomeEvent.UpdateItems(items))
                } else if (response is Result2.Failure<*>) {
                    // On failure the current items are sent unchanged, after having been left as
                    // they were.
                    viewModel.sendEvent(FeedHomeEvent.UpdateItems(items))
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                }
                // Refreshing is reset for both Success and Failure, but not after the early return
                // on an empty feed.
                uiState.isRefreshing.setFalse()
            }
            4 -> {
                val callback = this.delegate as (Result2<OrderRefundResponse>) -> Unit
                callback.invoke(Result2.Success(result as OrderRefundResponse))
            }
            5 -> {
                val viewModel = this.delegate as NotificationSettingViewModel
                val response = result as Result2<*>
                if (response is Result2.Success<*>) {
                    val notice = response.data as Notice
                    // Only the exact string "1" means enabled. Any other value, including null,
                    // means disabled.
                    val pushEnabled = notice.pushAgree == "1"
                    val orderEnabled = notice.orderAgree == "1"
                    val messageEnabled = notice.pushStateMessage == "1"
                    val commentEnabled = notice.commentAgree == "1"
                    val reviewEnabled = notice.pushStateReview == "1"
                    val smsEnabled = notice.pushStateSms == "1"
                    val eventEnabled = notice.pushStateIdusEvent == "1"
                    val nightPushEnabled = notice.nightPushAgree == "1"
                    val emailEnabled = notice.pushStateEmail == "1"
                    val uiState = viewModel.uiState
                    uiState.messageEnabled.set(messageEnabled)
                    uiState.eventEnabled.set(eventEnabled)
                    uiState.orderEnabled.set(orderEnabled)
                    uiState.pushEnabled.set(pushEnabled)
                    uiState.smsEnabled.set(smsEnabled)
                    uiState.commentEnabled.set(commentEnabled)
                    uiState.reviewEnabled.set(reviewEnabled)
                    uiState.emailEnabled.set(emailEnabled)
                    uiState.nightPushEnabled.set(nightPushEnabled)
                    uiState.marketingAgreedAt.set(notice.marketingAgreedAt ?: "")
                    viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                    uiState.isRefreshing.set(false)
                    // Switches are updated only after every flag has been set in uiState.
                    viewModel.updateSwitches()
                } else if (response is Result2.Failure<*>) {
                    val error = response.error
                    AppLog.error(error)
                    val networkStatus = viewModel.networkStatus
                    val uiState = viewModel.uiState
                    networkStatus.set(NetworkStatus.FAILURE)
                    // The refresh flag is read before it is cleared on the next line. handleError
                    // therefore gets true only when this was not a pull-to-refresh.
                    viewModel.handleError(error, !uiState.isRefreshing.get())
                    uiState.isRefreshing.set(false)
                }
            }
            6 -> {
                // This is the only branch whose return value matters: it passes the key from
                // ItemKeyProvider back to the caller.
                return (this.delegate as ItemKeyProvider).keyAt(result as Int?)
            }
            7 -> {
                val viewModel = this.delegate as SearchViewModel
                val placeholder = viewModel.placeholderText
                val stringProvider = viewModel.stringProvider
                when (val response = result as Result2<*>) {
                    is Result2.Success<*> -> {
                        val data = response.data as RecommendQueryResponse
                        viewModel.recommendKeyword.set(data.recommendQuery?.keyword ?: "")
                        // A placeholder from the server wins. Otherwise this when on a constant
                        // always picks the default string resource.
                        val text = data.recommendQuery?.title ?: when (SearchStringProvider.Code.DEFAULT_PLACEHOLDER) {
                            SearchStringProvider.Code.DEFAULT_PLACEHOLDER ->
                                stringProvider.getString(R.string.search_classes_and_artists)
                        }
                        placeholder.set(text)
                    }
                    is Result2.Empty<*>, is Result2.Failure<*> -> {
                        // Empty and Failure both show the default placeholder and leave
                        // recommendKeyword untouched.
                        when (SearchStringProvider.Code.DEFAULT_PLACEHOLDER) {
                            SearchStringProvider.Code.DEFAULT_PLACEHOLDER ->
                                placeholder.set(stringProvider.getString(R.string.search_classes_and_artists))
                        }
                    }
                }
            }
            8 -> {
                val viewModel = this.delegate as SelvaZaViewModel
                val response = result as Result2<*>
                if (response is Result2.Success<*>) {
                    viewModel.onSurveyLoaded(response.data as SelvaZaResponse)
                } else if (response is Result2.Failure<*>) {
                    viewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
                } else {
                    viewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
                }
            }
            9 -> {
                (this.delegate as kotlinx.coroutines.sync.Mutex).unlock(null)
            }
            10 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            11 -> {
                val viewModel = this.delegate as PaymentCardRegisterViewModel
                val response = result as Result2<*>
                val uiState = viewModel.messageHandler
                val stringProvider = viewModel.stringProvider
                // Loading is turned off before the outcome is checked, so it ends on every path.
                uiState.clearButtonVisible.setFalse()
                if (response is Result2.Success<*>) {
                    val data = response.data as RegisterCardResponse
                    // Only the exact string "success" counts as registered. Any other value shows
                    // the server message.
                    if ("success" == data.state) {
                        viewModel.sendEvent(PaymentCardRegisterEvent.Registered(data.cardName ?: ""))
                    } else {
                        viewModel.sendEvent(PaymentCardRegisterEvent.ShowError(stringProvider.getRegisterErrorMessage(data.message ?: "")))
                    }
                } else if (response is Result2.Failure<*>) {
                    val message = response.error.message
                    viewModel.sendEvent(PaymentCardRegisterEvent.ShowError(stringProvider.getRegisterErrorMessage(message ?: "")))
                } else {
                    // Any result other than Success or Failure shows the fixed registration error.
                    viewModel.postCodeMessage(PaymentCardRegisterStringProvider.Code.ERROR_REGISTER_CARD)
                }
            }
            12 -> {
                (this.delegate as FloatStateHolder).update(result as Float?)
            }
            13 -> {
                val callback = this.delegate as (Result2<Items<*>>) -> Unit
                val items = result as Items<*>
                // A null list and an empty list both produce Empty rather than Success.
                if (!items.list.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(items))
                } else {
                    callback.invoke(Result2.Empty<Nothing>())
                }
            }
            14 -> {
                val callback = this.delegate as (Result2<Items<*>>) -> Unit
                val items = result as Items<*>
                // Same rule as branch 13: a null or empty list produces Empty.
                if (!items.list.isNullOrEmpty()) {
                    callback.invoke(Result2.Success(items))
                } else {
                    callback.invoke(Result2.Empty<Nothing>())
                }
            }
            15 -> {
                val viewModel = this.delegate as ExhibitionDetailViewModel
                val networkStatus = viewModel.networkStatus
                when (val response = result as Result2<*>) {
                    is Result2.Success<*> -> {
                        val items = viewModel.items
                        val uiState = viewModel.uiState
                        networkStatus.set(NetworkStatus.SUCCESS)
                        val data = response.data as GetExhibitionDetailUseCase.ExhibitionDetailData
                        val showroom = data.showroom
                        val productInfo = data.productInfo
                        val chatbot = showroom.chatbot
                        // A null chatbot or any non-ACTIVE status hides the chatbot.
                        when (chatbot?.status) {
                            ChatbotStatus.ACTIVE -> {
                                uiState.isChatbotVisible.set(true)
                                viewModel.sendEvent(ExhibitionDetailEvent.ShowChatbot(chatbot.url ?: ""))
                            }
                            else -> uiState.isChatbotVisible.set(false)
                        }
                        val coupon = data.coupon
                        val stringProvider = viewModel.stringProvider
                        val isShowOnlyImage = uiState.isShowOnlyImage
                        val quickFilters = productInfo.quickFilters
                        val header = ExhibitionHeaderItem(
                            showroom.uuid ?: "",
                            showroom.title ?: "",
                            showroom.imageUrl ?: "",
                            showroom.description ?: "",
                            viewModel
                        )
                        // Coupons default to an empty list when null, so the coupon item is always
                        // created.
                        val couponItems = kotlin.collections.a_2.R0(
                            CouponItemMapper.toItems(coupon.coupons ?: emptyList(), stringProvider, viewModel)
                        )
                        val isDownloadable = coupon.isDownloadable.orFalse()
                        val couponList = CouponListModel(couponItems, ObservableBoolean(isDownloadable), viewModel)
                        val couponItem = ExhibitionCouponItem(couponList, viewModel)
                        val keywords = showroom.keywords?.mapIndexed { index, keyword ->
                            KeywordItem(
                                index,
                                keyword.id ?: 0,
                                keyword.name ?: "",
                                keyword.imageUrl ?: "",
                                viewModel,
                                keyword.isNew.orFalse()
                            )
                        } ?: emptyList()
                        val keywordSection = KeywordSection(keywords, viewModel)
                        val products = productInfo.products
                        kotlin.jvm.internal.n_2.q(products, products?.size ?: 0, viewModel, isShowOnlyImage)
                        val totalCount = productInfo.pagination?.totalCount ?: 0
                        uiState.hasQuickFilter.set(!quickFilters.isNullOrEmpty())
                        uiState.title.set(header.title)
                        // Replace the existing header in place, or append it on the first load
                        val headerIndex = items.indexOfFirst { it is ExhibitionHeaderItem }
                        // An existing header is replaced at its own index so its row position
                        // stays the same. On the first load the header is appended.
                        if (headerIndex == -1) {
                            items.add(header)
                        } else {
                            items.removeAt(headerIndex)
                            items.add(headerIndex, header)
                        }
                        viewModel.setCouponItem(couponItem)
                        val keywordSectionField = viewModel.keywordSection
                        keywordSectionField.set(keywordSection)
                        // The section just set is read back, and initialKeywordId is assigned on
                        // that stored value.
                        val currentSection = keywordSectionField.get()
                        if (currentSection != null) {
                            currentSection.initialKeywordId = viewModel.selectedKeywordId
                        }
                        if (keywords.isNotEmpty()) {
                            val section = keywordSectionField.get()
                            if (section != null) {
                                val selected = keywords.firstOrNull { it.keywordId == viewModel.selectedKeywordId }
                                // When no keyword matches the selected id, position 0 and keyword
                                // id 0 are used.
                                section.setSelectedPosition(selected?.position ?: 0)
                                section.setSelectedKeywordId(selected?.keywordId ?: 0)
                            }
                            // As with the header, the keyword section keeps its index on reload.
                            // It is added only when keywords exist.
                            val sectionIndex = items.indexOfFirst { it is KeywordSection }
                            if (sectionIndex == -1) {
                                items.add(keywordSection)
                            } else {
                                items.removeAt(sectionIndex)
                                items.add(sectionIndex, keywordSection)
                            }
                        }
                        viewModel.updateQuickFilters(quickFilters, productInfo.filterOptions)
                        viewModel.updateFilterState()
                        viewModel.setProducts(productInfo)
                        // A null user or null isArtist is passed as false.
                        viewModel.productCountState.update(totalCount, productInfo.user?.isArtist.orFalse())
                        viewModel.sendEvent(ExhibitionDetailEvent.UpdateItems(items))
                    }
                    is Result2.Failure<*> -> {
                        val error = response.error
                        AppLog.error(error)
                        networkStatus.set(NetworkStatus.FAILURE)
                        viewModel.handleError(error, true)
                    }
                    is Result2.Empty<*> -> Unit
                }
                // Loading and refreshing are cleared after every outcome, including Empty.
                viewModel.getLoadingState().isLoading.set(false)
                viewModel.getLoadingState().isRefreshing.set(false)
            }
            16 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            17 -> {
                val viewModel = this.delegate as CommentListViewModel
                val response = result as Result2<*>
                if (response is Result2.Success<*>) {
                    val sortState = viewModel.sortState
                    val items = viewModel.items
                    // Only the EMPATHY sort inserts the new comment locally. Every other sort
                    // reloads the whole list.
                    if (sortState.alignType.get() == AlignType.EMPATHY) {
                        val comment = response.data as UnifiedCommentResponse?
                        if (comment != null) {
                            val commentItem = CommentItemMapper.toItem(comment, viewModel.stringProvider, viewModel)
                            val commentCount = viewModel.countState.commentCount
                            // The count goes up by one before the count text is refreshed.
                            commentCount.set(commentCount.get() + 1)
                            viewModel.updateCommentCountText()
                            val anchorComment = viewModel.getComments().firstOrNull()
                            if (anchorComment != null) {
                                val anchorData = anchorComment.data
                                val anchorId = anchorData.id
                                // The new comment goes after the anchor's expanded block. For
                                // example: the anchor at 4, expanded, with 3 replies, a "more" row
                                // and a visible reply form gives 4+1+3+1+1 = 10.
                                var position = viewModel.getPosition(anchorComment)
                                // Skip past the anchor's visible replies, its "more" row and its reply form
                                if (anchorData.isExpanded) {
                                    position++
                                    val replyGroup = viewModel.getReplyGroups().firstOrNull { it.parentId == anchorId }
                                    if (replyGroup != null) {
                                        val replies = replyGroup.replies
                                        if (replies.isNotEmpty()) {
                                            position += replies.size
                                        }
                                    }
                                    if (viewModel.moreReplyItems.get(anchorId) != null) {
                                        position++
                                    }
                                    if (anchorData.isReplyFormVisible) {
                                        position++
                                    }
                                }
                                // When no anchor comment exists, nothing is inserted, but the
                                // events below are still sent.
                                items.add(position, commentItem)
                                viewModel.scrollTo(position)
                            }
                            viewModel.sendEvent(CommentListEvent.UpdateItems(items))
                            viewModel.sendEvent(CommentListEvent.CommentAdded)
                            CommentListViewModel.notifyCommentsChanged()
                        }
                        // This path hides loading itself because the early return skips the
                        // hideLoading call at the end.
                        viewModel.hideLoading()
                        return Unit
                    }
                    // The list is reloaded and other observers are notified, so the new comment
                    // appears in server order.
                    viewModel.reloadComments()
                    CommentListViewModel.notifyCommentsChanged()
                } else if (response is Result2.Failure<*>) {
                    viewModel.onError(response.error)
                }
                viewModel.hideLoading()
            }
            18 -> {
                (this.delegate as DiskLruCache).k = true
            }
            19 -> {
                val callback = this.delegate as (Result2<CouponDownloadResponse>) -> Unit
                callback.invoke(Result2.Success(result as CouponDownloadResponse))
            }
            20 -> {
                val callback = this.delegate as (Result2<ArtistItems<*>>) -> Unit
                callback.invoke(Result2.Success(result as ArtistItems<*>))
            }
            21 -> {
                val viewModel = this.delegate as FavoriteProductViewModel
                val event = result as FavoriteStatusChanged
                val uuid = event.uuid
                val isFavorite = event.isFavorite
                // A product absent from productItems is ignored.
                val item = viewModel.productItems.firstOrNull { it.product.uuid == uuid }
                if (item != null) {
                    val favorite = item.isFavorite
                    // If the state already matches, the method returns without calling set.
                    if (favorite.get() == isFavorite) {
                        return Unit
                    }
                    favorite.set(isFavorite)
                }
            }
            22 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            23 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            24 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            25 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            26 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            27 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            28 -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
            else -> {
                val callback = this.delegate as (Result2<Any?>) -> Unit
                callback.invoke(Result2.Failure<Nothing>(result as Throwable))
            }
        }
        return Unit
    }
}
