package app.trial.campaign

import androidx.compose.runtime.internal.ComposableLambdaImpl
import kr.zalnobex.me.idus.presentation.anniversary.mission.viewmodel.AnniversaryMissionViewModel
import app.anniversary3.AnniversaryItemViewModel
import app.anniversary2.AnniversaryState
import presentation.artist.main.ArtistMainViewModel
import contenttypes.ContentTypeSelector
import artistevent.ArtistEvent
import exhibition.ExhibitionEvent
import app.event4.OnReSelectedBottomNavigation
import app.util3.orFalse
import app.util3.setFalse
import app.follow.artist.FollowArtistFragment
import app.friendinvite.FriendInviteViewModel
import friendinviteitem.SimpleItemState
import app.friendlist.FriendInviteListViewModel
import app.data.model.ItemKey
import app.data.model.ItemRecord
import app.data.model.LabeledItem
import friendinvitemodel.OpenGraphDetail
import app.data.model.OpenGraphText
import friendinvitestate.FriendInviteListState
import griditems.IndexedKeyFunction
import gridkeys.GridKeySelector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import keys.SelectedKeys
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryListResponse
import kr.zalnobex.me.idus.api.model.anniversary.LabelType
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import kr.zalnobex.me.idus.api.model.main.HomeHighlightResponse
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.HomeRelatedFeedProductResponse
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.TumblbugResponse
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInvite
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationCategory
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel
import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import app.bind.z_2
import n1.b0_2
import app.util.Result2 as Result
import app.product.ui.ProductItemStateFactory
import recommendation.RecommendResponse
import app.recommendation.scheme.SchemeItem
import app.dispatch2.SwitchRunnable
import saleitems.SaleItemLambdas
import app.model.RecyclerViewScrollUtils
import selectors.KeySelector
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import talkdetailstate.TelriRoState

// Several lambda bodies merged into one class; the case number selects the body.
class SwitchLambda(val `$switch_case`: Int, val `$switch_target`: Object) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return when (`$switch_case`) {
            0 -> { val favorites = `$switch_target` as List<*>
                val gridScope = param as b0_2
                val keySelector = GridKeySelector(9)
                val size = favorites.size
                val key = IndexedKeyFunction(keySelector, 2, favorites)
                val contentType = GridItemContentType(favorites)
                val content = GridItemContent(favorites)
                // The item count, key, content type and content all read the same list, so they
                // stay consistent for each index.
                gridScope.d(size, key, contentType, ComposableLambdaImpl(-1942245546, content, true))
                Unit
            }
            1 -> { val activity = `$switch_target` as ExhibitionDetailActivity
                val exhibitionEvent = param as ExhibitionEvent
                val viewModel = activity.viewModel
                val uuid = exhibitionEvent.uuid
                val isFavorite = exhibitionEvent.isFavorite
                val found = viewModel.productItems.firstOrNull { it.itemState.product.uuid == uuid }
                if (found != null) {
                    // Only the first product with a matching uuid is updated; a missing item or a
                    // null favorite field leaves everything unchanged.
                    found.itemState.isFavorite?.set(isFavorite)
                }
                Unit
            }
            2 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                // The throwable is force-unwrapped, so a null error throws here instead of
                // reaching the callback.
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            3 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val updatedItems = param as Item<*>
                callback.invoke(Result.Success(updatedItems.item))
                Unit
            }
            4 -> { val viewModel = `$switch_target` as ArtistMainViewModel
                val artistEvent = param as ArtistEvent
                // Events for other artists are ignored, so one listener can safely see every
                // follow change in the app.
                if (viewModel.artistId == artistEvent.artistUuid) {
                    val isFollowing = artistEvent.isFollow
                    val headerViewModel = viewModel.quickProfileHeader.value
                    if (headerViewModel != null) {
                        // Only a follow clears the loading flag; an unfollow leaves it as it was.
                        if (isFollowing) {
                            val isLoading = headerViewModel.isLoading
                            if (isLoading.get()) {
                                isLoading.set(false)
                            }
                        }
                        headerViewModel.showIntro.set(isFollowing)
                        var updatedTotalCount = headerViewModel.followCount
                        // The count is only tracked locally up to 1000
                        if (updatedTotalCount <= 1000) {
                            if (isFollowing) {
                                updatedTotalCount++
                                headerViewModel.followCount = updatedTotalCount
                            } else if (updatedTotalCount > 0) {
                                updatedTotalCount--
                                headerViewModel.followCount = updatedTotalCount
                            }
                            headerViewModel.welcomeText.set(headerViewModel.followCount.toString())
                        }
                    }
                }
                Unit
            }
            5 -> { val values = `$switch_target` as SelectedKeys
                val key = param as String
                // Returns true for keys that are not yet selected, usable as a filter.
                values.values.contains(key).not()
            }
            6 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            7 -> { val viewModel = `$switch_target` as AnniversaryMissionViewModel
                val response = param as Result<*>
                val visibilityFlags = viewModel.visibilityFlags
                val items = viewModel.items
                // All visibility flags are cleared first so a stale loading, empty or error
                // indicator never survives the response.
                visibilityFlags.isLoading.setFalse()
                visibilityFlags.isEmpty.setFalse()
                visibilityFlags.isError.setFalse()
                if (response is Result.Success<*>) {
                    // The emptiness check runs before this page is appended, so Empty is posted
                    // whenever the list held nothing beforehand, and a Loaded state follows right
                    // after in the same call.
                    if (items.isEmpty()) {
                        viewModel.postState(AnniversaryState.Empty)
                    }
                    // Each new model is compared with the one before it to decide month headers
                    // and same-date grouping; starting from the last stored item keeps that
                    // grouping continuous across pages.
                    var lastModel = items.lastOrNull() as? AnniversaryItemViewModel
                    val listResponse = response.value as AnniversaryListResponse
                    val destination = listResponse.items?.map { itemData ->
                        var dateText = itemData.date
                        val remainDayLabel = itemData.remainDayLabel
                        val type = itemData.type
                        var yearMonth: String?
                        if (dateText != null) {
                            var date: Date? = null
                            try {
                                // The date string is parsed separately for each derived field; any
                                // parse or format failure leaves that field as an empty string
                                // instead of failing the whole page.
                                date = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(dateText)
                            } catch (e: Exception) {
                            }
                            yearMonth = if (date != null) {
                                try {
                                    SimpleDateFormat("yyyy\ub144 M\uc6d4", Locale.KOREA).format(date)
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            yearMonth = null
                        }
                        if (yearMonth == null) {
                            yearMonth = ""
                        }
                        val id = itemData.id ?: 0L
                        val referenceId = itemData.referenceId ?: 0L
                        val typeText = type ?: ""
                        val dateValue = dateText ?: ""
                        val targetId = itemData.targetId
                        var dayOfWeek: String?
                        if (dateText != null) {
                            var date: Date? = null
                            try {
                                date = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(dateText)
                            } catch (e: Exception) {
                            }
                            dayOfWeek = if (date != null) {
                                try {
                                    SimpleDateFormat("E", Locale.KOREA).format(date)
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            dayOfWeek = null
                        }
                        if (dayOfWeek == null) {
                            dayOfWeek = ""
                        }
                        var day: String?
                        if (dateText != null) {
                            var date: Date? = null
                            try {
                                date = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(dateText)
                            } catch (e: Exception) {
                            }
                            day = if (date != null) {
                                try {
                                    SimpleDateFormat("d", Locale.KOREA).format(date)
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            day = null
                        }
                        if (day == null) {
                            day = ""
                        }
                        val parsedDate: Date? = if (dateText != null) {
                            try {
                                SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(dateText)
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        val isToday: Boolean? = if (parsedDate != null) {
                            val now = Date()
                            val calendar = Calendar.getInstance()
                            calendar.firstDayOfWeek = Calendar.SUNDAY
                            calendar.time = parsedDate
                            val nowCalendar = Calendar.getInstance()
                            nowCalendar.firstDayOfWeek = Calendar.SUNDAY
                            nowCalendar.time = now
                            // Today means the same day of year in the same year, in the device's
                            // default time zone; the week start set above has no effect on this
                            // comparison.
                            calendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR) &&
                                calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                        } else {
                            null
                        }
                        // An unparseable or missing date is never marked as today.
                        val today = isToday.orFalse()
                        val isFirst = lastModel == null
                        // A header is shown when the month text differs from the previous item,
                        // e.g. "2024-03-31" then "2024-04-01" gives a new month, while two April
                        // dates do not.
                        val isNewMonth = yearMonth != lastModel?.yearMonth
                        if (dateText == null) {
                            dateText = ""
                        }
                        // A missing date counts as an empty string on both sides, so two undated
                        // items in a row are treated as the same date.
                        val isSameDate = dateText == (lastModel?.date ?: "")
                        val isHighlight = remainDayLabel?.type == LabelType.HIGHLIGHT
                        val notificationStatus = itemData.notificationStatus
                        val isTaken = notificationStatus == NotificationStatus.TAKE
                        val hasNotification = notificationStatus != NotificationStatus.NONE
                        val title = itemData.title ?: ""
                        val description = itemData.description ?: ""
                        val isFriendBirthday = type == "FRIEND_BIRTHDAY"
                        val labelText = remainDayLabel?.text ?: ""
                        val landingUrl = itemData.landingUrl ?: ""
                        val model = AnniversaryItemViewModel(
                            id, referenceId, typeText, dateValue, targetId, yearMonth, dayOfWeek, day, today,
                            isFirst, isNewMonth, isSameDate, isHighlight, isTaken, hasNotification, title,
                            description, labelText, isFriendBirthday, landingUrl, viewModel
                        )
                        lastModel = model
                        model
                    }
                    // A null item list from the server appends nothing but still updates
                    // pagination and posts Loaded.
                    items.addAll(destination ?: emptyList())
                    viewModel.pagination = listResponse.pagination
                    viewModel.postState(AnniversaryState.Loaded(items))
                } else if (response is Result.Failure<*>) {
                    viewModel.postError(response.error, false)
                }
                // Refreshing stays on only while the list is still empty after this response,
                // whether it succeeded or failed.
                visibilityFlags.isRefreshing.set(items.isEmpty())
                Unit
            }
            8 -> { val activity = `$switch_target` as RecommendationListSchemeActivity
                param as Boolean
                // The Boolean value is ignored; the work is posted to the root view so it runs
                // after the current layout pass.
                activity.binding.rootView.post(SwitchRunnable(6, activity))
                Unit
            }
            9 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            10 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val homeResponse = param as HomeProductsResponse
                // Null and empty product lists both map to Empty so callers need only one branch
                // for no data.
                if (homeResponse.items.isNullOrEmpty()) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(homeResponse))
                }
                Unit
            }
            11 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val response = param as HomeHighlightResponse
                if (response.items.isNullOrEmpty()) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(response))
                }
                Unit
            }
            12 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val response = param as HomeShowroomResponse
                val products = response.items
                // Empty is returned when the list is null, empty, or starts with a null entry.
                if (products == null || products.firstOrNull() == null) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(response))
                }
                Unit
            }
            13 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val data = param as Item<*>?
                if (data != null) {
                    val item = data.item
                    val responseData = item as HomeRelatedFeedProductResponse?
                    if (responseData != null) {
                        val products = responseData.products
                        if (products != null && !products.isEmpty()) {
                            callback.invoke(Result.Success(item))
                            return Unit
                        }
                    }
                }
                callback.invoke(Result.Empty<Any>())
                Unit
            }
            14 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val bannerResponse = param as HomeBannerResponse
                if (bannerResponse.banners.isNullOrEmpty()) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(bannerResponse))
                }
                Unit
            }
            15 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val tumblbugResponse = param as TumblbugResponse
                if (tumblbugResponse.items.isNullOrEmpty()) {
                    callback.invoke(Result.Empty<Any>())
                } else {
                    callback.invoke(Result.Success(tumblbugResponse))
                }
                Unit
            }
            16 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val response = param as LegacySingleModel
                // Only the exact state "success" counts; anything else becomes a failure carrying
                // the server message.
                if (response.state == "success") {
                    callback.invoke(Result.Success(response))
                } else {
                    val error = Throwable(response.message)
                    callback.invoke(Result.Failure<Any>(error))
                }
                Unit
            }
            17 -> { val viewModel = `$switch_target` as FriendInviteViewModel
                val state = viewModel.state
                val response = param as Result<*>
                if (response is Result.Success<*>) {
                    val data = response.value as FriendInvite
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    val section1 = data.section1
                    val section5 = data.section5
                    // The section message is split on newlines into up to three text pieces placed
                    // around the two coupon prices; missing lines become empty strings.
                    val categoryLines = section1?.message?.split("\n") ?: emptyList()
                    state.category.set(
                        OpenGraphText(
                            categoryLines.getOrNull(0) ?: "",
                            section1?.newUserCouponPrice ?: "",
                            categoryLines.getOrNull(1) ?: "",
                            section1?.userCouponPrice ?: "",
                            categoryLines.getOrNull(2) ?: ""
                        )
                    )
                    val section2 = data.section2
                    state.categoryDetail.set(
                        OpenGraphDetail(
                            section2?.leftTitle ?: "",
                            section2?.leftMessage ?: "",
                            section2?.leftCoupon ?: "",
                            section2?.rightTitle ?: "",
                            section2?.rightMessageTop ?: "",
                            section2?.rightCouponTop ?: "",
                            section2?.rightMessageBottom ?: "",
                            section2?.rightCouponBottom ?: ""
                        )
                    )
                    val section3 = data.section3
                    state.sortOption.set(
                        LabeledItem(
                            section3?.code ?: "",
                            section3?.message ?: "",
                            section3?.title ?: "",
                            viewModel
                        )
                    )
                    val section4 = data.section4
                    state.filter.set(
                        ItemKey(
                            section5?.monthFriend ?: 0,
                            section4?.topDescription ?: "",
                            section4?.bottomDescription ?: ""
                        )
                    )
                    state.displayMode.set(
                        ItemRecord(
                            section5?.title ?: "",
                            section5?.desc1 ?: "",
                            section5?.joinFriend ?: 0,
                            section5?.desc2 ?: "",
                            section5?.purchasedFriend ?: 0,
                            section5?.desc3 ?: "",
                            section5?.monthFriend ?: 0
                        )
                    )
                    val section6 = data.section6
                    // Title and subtitle are only overwritten when section6 is present; otherwise
                    // the previous values stay.
                    if (section6 != null) {
                        state.title.set(section6.title)
                        state.subtitle.set(section6.description)
                    }
                } else if (response is Result.Failure<*>) {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    viewModel.postError(response.error, true)
                }
                Unit
            }
            18 -> { val viewModel = `$switch_target` as FriendInviteListViewModel
                val response = param as Result<*>
                if (response is Result.Success<*>) {
                    val friends = viewModel.friends
                    // The category list is filled only once; later successful responses are
                    // ignored while it already holds items, which avoids duplicates.
                    if (friends.isEmpty()) {
                        val pageData = response.value as Items<*>
                        val listItems = pageData.items?.mapIndexed { itemIndex, element ->
                            val item = element as NotificationCategory
                            val label = item.label ?: ""
                            val type = item.type ?: ""
                            // Only the first entry starts selected.
                            SimpleItemState(itemIndex, label, type, itemIndex == 0, viewModel)
                        }
                        friends.addAll(listItems ?: emptyList())
                        viewModel.postState(FriendInviteListState.Loaded(friends))
                    }
                }
                Unit
            }
            19 -> { val viewModel = `$switch_target` as RecommendationListSchemeViewModel
                val state = viewModel.state
                val response = param as Result<*>
                if (response is Result.Success<*>) {
                    val viewState = viewModel.viewState
                    state.status.set(NetworkStatus.SUCCESS)
                    val recommendResponse = response.value as RecommendResponse
                    val recommendModel = recommendResponse.recommendationList
                    val title = recommendModel.title
                    state.title.set(title ?: "")
                    // The loading flag here mirrors whether ads are present, with null treated as
                    // false.
                    state.loading.set(recommendModel.hasAds.orFalse())
                    viewModel.showProducts(recommendModel.products)
                    val info = recommendResponse.productInformation
                    val product = info?.product
                    val schemeItem: SchemeItem?
                    if (info != null && product != null) {
                        val hasAds = info.hasAds.orFalse()
                        // The recommended product is always built at position 0.
                        val itemState = ProductItemStateFactory.createItemState(product, 0, null, null, viewModel, 254)
                        schemeItem = SchemeItem(itemState, hasAds)
                    } else {
                        schemeItem = null
                    }
                    viewState.set(schemeItem)
                    // The log state follows whatever scheme item was just stored, and is null when
                    // there was no product.
                    viewModel.logService.latestState = viewState.get()?.scheme
                    viewModel.onRecommendResponse(recommendModel)
                } else {
                    // Any non-success result, including an empty one, is shown as a failure.
                    state.status.set(NetworkStatus.FAILURE)
                }
                Unit
            }
            20 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            21 -> { val viewModel = `$switch_target` as TelriRoViewModel
                val sharedViewModel = viewModel.sharedViewModel
                val response = param as Result<*>
                // Status becomes SUCCESS for every response, failures included; errors are
                // reported through postError instead.
                viewModel.status.set(NetworkStatus.SUCCESS)
                if (response is Result.Success<*>) {
                    // A success value of 1001 is treated as an empty result and skips all coupon
                    // updates, including clearing the text and loading flag.
                    if (response.value as Int == 1001) {
                        viewModel.postState(TelriRoState.Empty)
                        return Unit
                    }
                    // The coupon tab is told a coupon was added before it is asked to refresh, and
                    // the input is cleared in between.
                    sharedViewModel.postState(TelriRoState.CouponTabState.CouponAdded)
                    viewModel.postState(TelriRoState.Loading)
                    viewModel.text.set("")
                    viewModel.loading.setFalse()
                    sharedViewModel.postState(TelriRoState.CouponTabState.CouponRefresh)
                } else if (response is Result.Failure<*>) {
                    viewModel.postError(response.error, false)
                }
                Unit
            }
            22 -> { val activity = `$switch_target` as LanteVikMainActivity
                val tab = param as LanteVikMainTab
                activity.lanteVikMainViewModel.selectTab(tab)
                Unit
            }
            23 -> { val saleUnit = `$switch_target` as SaleUnit.BradaRoUnit
                val listScope = param as z_2
                val products = saleUnit.products
                val keySelector = KeySelector(23)
                val contentTypeSelector = ContentTypeSelector(15)
                val size = products.size
                val key = SaleItemLambdas.Key(keySelector, products)
                val contentType = SaleItemLambdas.ContentType(contentTypeSelector, products)
                val content = SaleItemLambdas.Content(products)
                // Key, content type and content are all built from the same product list, so
                // indices line up with the reported size.
                listScope.a(size, key, contentType, ComposableLambdaImpl(802480018, content, true))
                Unit
            }
            24 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
            25 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val artistItems = param as ArtistItems
                callback.invoke(Result.Success(artistItems))
                Unit
            }
            // 26: (dropped, decision e) compose-runtime SnapshotStateObserver's read-recording lambda (shrunk v2.n_2 scope map), merged in by R8.
            27 -> { val fragment = `$switch_target` as FollowArtistFragment
                val navigationEvent = param as OnReSelectedBottomNavigation
                // Reselecting any other tab is ignored, so only the favorite tab scrolls this list
                // back to the top.
                if (BottomNavigationType.FAVORITE == navigationEvent.bottomNavigationType) {
                    RecyclerViewScrollUtils.smoothScrollToTop(fragment.binding.rvFollowArtist)
                }
                Unit
            }
            28 -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val trackingData = param as Item<*>
                callback.invoke(Result.Success(trackingData.item))
                Unit
            }
            else -> { val callback = `$switch_target` as Function1<Any?, Any?>
                val throwable = param as Throwable?
                callback.invoke(Result.Failure<Any>(throwable!!))
                Unit
            }
        }
    }
}
