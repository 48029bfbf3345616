package app.camera.handlers

import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import analytics.logEvent
import filterquery.buildQuery
import quickfilter.FilterModelMapper
import campaign.ui.OrderButtonViewModel
import artist.pager.ArtistVideoItemViewModel
import app.artist.product.ArtistProductInfo
import app.artist4.ArtistProductViewModel
import app.artist.products.ArtistProductListViewModel
import artist.state.ArtistListState
import app.badge2.BadgeItem
import app.callbacks.CallbackDispatcher
import app.common.empty.EmptyStateModel
import app.feed.home.ProductPageLoadHandler
import app.filter.presenter.ExhibitionDetailData
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import impression.ImpressionLogger
import app.intro.SessionDependencies
import app.logging2.AppLog
import app.media3.VideoItemViewModel
import artistlist.ArtistListItem
import filter.state.ArtistProductAction
import app.model.ArtistProductFlags
import app.model.BundleDiscountItem
import app.model.BundleDiscountListItem
import app.model.DecoratedStringFormatter
import app.model.DecoratedTextUtils
import app.model.DividerItem
import app.model.EmptyStateItem
import listitems.ProductListItem
import app.util.Result2
import app.navigation.Effect
import app.product.ui.ProductItemStateFactory
import app.share.event.ShareEvent
import api.wrapper.DispatchingLambda
import app.home.action.SurveyEvent
import app.survey.ui2.SurveyUserGroupFragment
import home.survey.SurveyViewModel
import artist.pager.RichTextModel
import app.velrinor.ResponseHandler
import app.util3.orFalse
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.favorite.FavoriteRecommendProductsResponse
import kr.zalnobex.me.idus.api.model.intro.LandingPageResponse
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponentType
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.v2.api.model.talk.detail.TelriRo
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductStringProvider
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import org.json.JSONObject

/**
 * Holds the bodies of several small callbacks in one class: [caseId] picks the body
 * to run and [target] is the value that body works on.
 */
class LambdaDispatcher(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    /**
     * Each case casts target and p1 to the types its callback expects, so a caseId paired with the
     * wrong target or argument fails with a ClassCastException. Case 19 returns its disposable;
     * every other case returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val handler = target as ProductPageLoadHandler
                val response = p1 as HomeProductsResponse
                val products = response.items
                // A response with a null or empty product list is reported as Empty rather than as
                // a Success carrying no products.
                if (products.isNullOrEmpty()) handler.invoke(
                    Result2.Empty<Nothing>()
                ) else handler.invoke(Result2.Success(response))
            }

            1 -> {
                // ActionBinder's view-holder hook (no version of ActionBinder holds viewHolderEvents; nothing builds kind 1): body dropped.
            }

            2 -> {
                val fragment = target as SurveyUserGroupFragment
                val callback = p1 as OnBackPressedCallback
                val viewModel = fragment.parentViewModel
                (viewModel as SurveyViewModel).sendEvent(SurveyEvent.BackPressed)
            }

            3 -> {
                // RealTimeDiscoveryFragment's component refresh (no version exposes the component or its refresh(); nothing builds kind 3): body dropped.
            }

            4 -> {
                val sessionDependencies = target as SessionDependencies
                val response = p1 as LandingPageResponse
                val preferenceCache = sessionDependencies.contextHelper
                val landingPageInfo = response.item
                var newNewUserGuideImageUrl: String? = null
                if (landingPageInfo != null) {
                    newNewUserGuideImageUrl = landingPageInfo.url
                }
                var newUserGuideDate: String? = null
                if (landingPageInfo != null) {
                    newUserGuideDate = landingPageInfo.date
                }
                val store = preferenceCache.store
                // A missing date or image url ends the update through the catch below
                try {
                    // Both values must match the cached ones to skip the update. A change in
                    // either the date or the image url marks the guide as updated and not yet
                    // shown.
                    if (!newUserGuideDate!!.equals(preferenceCache.label) ||
                        !newNewUserGuideImageUrl!!.equals(preferenceCache.name)
                    ) {
                        preferenceCache.dirty = true
                        preferenceCache.flagged = false
                        preferenceCache.label = newUserGuideDate
                        preferenceCache.name = newNewUserGuideImageUrl
                        // The cached fields are set first and then written to the store, so memory
                        // and storage hold the same date and url.
                        store.putString("IDCE_sLUL2", newNewUserGuideImageUrl)
                        store.putString("IDCE_sUSD2", preferenceCache.label)
                        // An empty image url still gets stored, but it is not counted as an
                        // update, so the updated flag saved below is false.
                        if ("" == newNewUserGuideImageUrl) {
                            preferenceCache.dirty = false
                        }
                        store.putBoolean("IDCE_sIVU2", preferenceCache.dirty)
                        store.putBoolean("IDCE_sNNV2", preferenceCache.flagged)
                    }
                } catch (e: Exception) {
                }
                // The link is refreshed on every response, even when the try block ends early or
                // nothing changed; it is null when the response has no item.
                sessionDependencies.contextHelper.token = if (landingPageInfo != null) landingPageInfo.forceLandingScheme else null
            }

            5 -> {
                val interaction = target as OrderButtonViewModel
                val orderButtonType = p1 as OrderButtonType
                // The card's own click handler: the first button of that type, its scheme sent unless empty.
                interaction.onButtonClick(orderButtonType)
            }

            // Kind 6 was compose-foundation's inline LazyListScope.items(list, key, contentType) expansion (its key/content lambdas), dropped.

            // Kind 7 (main.MainEventCallback's cart-count relay: its main.MainViewModel members are in no version; nothing builds kind 7): dropped.

            8 -> {
                val dispatcher = target as CallbackDispatcher
                val t = p1 as Throwable
                dispatcher.invoke(Result2.Failure<Nothing>(t))
            }

            9 -> {
                val responseHandler = target as ResponseHandler
                val t2 = p1 as Throwable
                responseHandler.invoke(Result2.Failure<Nothing>(t2))
            }

            // 10 moved: the stretched drawable draw now stands in app.icon.IconRenderer.drawStretched, its only builder.

            11 -> {
                val artistProductViewModel = target as ArtistProductViewModel
                val second = artistProductViewModel.selectedFilters
                val uiState = artistProductViewModel.flags
                // Whatever the result, isLoadingMore is cleared at the end of this case so the
                // next page can be requested.
                val p1p = p1 as Result2<*>
                if (p1p is Result2.Success<*>) {
                    val artistProductInfo = p1p.value as ArtistProductInfo
                    val searchKeyword = artistProductViewModel.searchText
                    val filterHeader = artistProductViewModel.sortOption
                    val artistProductListViewModel = artistProductViewModel.logService
                    val _artistProducts = artistProductViewModel.items
                    (uiState.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    val artistProductListResponse = artistProductInfo.productList
                    val bundleDiscountResponse = artistProductInfo.bundleDiscount
                    val artistVideoResponse = artistProductInfo.video
                    // When loading more, impressions for the new page are appended. They start at
                    // the current list size so positions continue from the items already shown.
                    if ((uiState.footerVisible as ObservableBoolean).get()) {
                        val impressions =
                            artistProductListViewModel.bundleTracker.value
                        val list = artistProductListResponse.products ?: emptyList()
                        impressions.appendItems(
                            ArtistProductListViewModel.mapProductPositions(
                                list,
                                _artistProducts.size,
                                false
                            )
                        )
                    } else {
                        // On a first or refreshed load, the filter header and quick filter bar are
                        // rebuilt, and impression tracking is reset with setItems instead of
                        // appended to.
                        val list2 = artistProductListResponse.quickFilters
                        filterHeader.set(
                            FilterModelMapper.toSectionItem(
                                list2,
                                artistProductListResponse.sort,
                                artistProductViewModel
                            )
                        )
                        (uiState.quickFilterVisible as ObservableBoolean).set(!list2.isNullOrEmpty())
                        // The header read back here is the one set just above, so FilterLoaded
                        // carries the new header.
                        val artistStreamEmbedEntity = filterHeader.get() as ExhibitionDetailData?
                        artistStreamEmbedEntity?.let { artistProductViewModel.sendAction(ArtistProductAction.Selected(it)) }
                        val pageable = artistProductListResponse.pagination
                        // A missing pagination block is logged as a result count of 0.
                        val totalElements = pageable?.itemSize ?: 0
                        logEvent(
                            pageName = PageName.artist_product_list,
                            eventName = EventName.BG,
                            stringProps = mapOf(
                                Pair(
                                    PropertyKey.artist_uuid,
                                    artistProductListViewModel.artistUuid
                                ), Pair(
                                    PropertyKey.search_word,
                                    artistProductListViewModel.searchWord
                                ), Pair(
                                    PropertyKey.filter,
                                    artistProductListViewModel.filter
                                ), Pair(
                                    PropertyKey.deeplink_uri,
                                    artistProductListViewModel.deeplinkUri
                                ), Pair(
                                    PropertyKey.affiliate_code,
                                    artistProductListViewModel.referrer
                                )
                            ),
                            numberProps = mapOf(
                                Pair(
                                    PropertyKey.result_count,
                                    totalElements
                                )
                            )
                        )
                        val impressions2 =
                            artistProductListViewModel.bundleTracker.value
                        val list2_1 = artistProductListResponse.products ?: emptyList()
                        impressions2.setObjects(
                            ArtistProductListViewModel.mapProductPositions(
                                list2_1,
                                _artistProducts.size,
                                true
                            ),
                            artistProductListViewModel.buildImpressionLog(second.buildQuery()),
                            artistProductViewModel.pending
                        )
                    }
                    val pageable = artistProductListResponse.pagination
                    // Item positions continue from the current list size. With 20 items already
                    // loaded, the first new product gets position 20.
                    val components = artistProductListResponse.products?.mapIndexed { index, item ->
                        ProductListItem(
                            ProductItemStateFactory.createItemState(
                                item,
                                _artistProducts.size + index,
                                uiState.isImageSelected as ObservableBoolean,
                                artistProductViewModel.isMember ||
                                    artistProductViewModel.couponList.contains(item.uuid),
                                artistProductViewModel
                            )
                        )
                    }
                    // The new page is added before the video and bundle sections are placed,
                    // because their insert positions depend on the list's contents.
                    _artistProducts.addAll(components ?: emptyList())
                    // A missing pagination block resets both page counters to 0.
                    artistProductViewModel.page = pageable?.currentPage ?: 0
                    artistProductViewModel.currentPosition = pageable?.totalSize ?: 0
                    val artistStreamEmbedEntity_1 = filterHeader.get() as ExhibitionDetailData?
                    artistStreamEmbedEntity_1?.setTotalCount(pageable?.itemSize ?: 0)
                    dispatchArtistItems_11(
                        _artistProducts,
                        second,
                        artistProductInfo,
                        artistProductViewModel,
                        searchKeyword,
                        artistProductListViewModel
                    )
                    artistProductViewModel.sendAction(ArtistListState.Loaded(ArrayList(_artistProducts as MutableList<ArtistListItem>)))
                    // The empty-state item is added only after the update above reports an empty
                    // list. A second update then shows the placeholder, and the header count is
                    // forced to 0.
                    if (_artistProducts.isEmpty()) {
                        val stringProvider = artistProductViewModel.stringProvider
                        val emptyMessage = when (ArtistProductStringProvider.Code.EMPTY) {
                            ArtistProductStringProvider.Code.EMPTY ->
                                stringProvider.getString(R.string.artist_home_product_empty)
                        }
                        _artistProducts.add(EmptyStateItem(EmptyStateModel(emptyMessage)))
                        val emptyHeader = filterHeader.get() as ExhibitionDetailData?
                        emptyHeader?.setTotalCount(0)
                        artistProductViewModel.sendAction(ArtistListState.Loaded(ArrayList(_artistProducts as MutableList<ArtistListItem>)))
                    }
                } else if (p1p is Result2.Failure<*>) {
                    (uiState.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    // On failure the loaded items are left unchanged; only the status and error
                    // handling change.
                    artistProductViewModel.handleError(p1p.error, false)
                }
                (uiState.footerVisible as ObservableBoolean).set(false)
            }

            12 -> {
                val function1 = target as DispatchingLambda
                val t3 = p1 as Throwable
                function1.invoke(Result2.Failure<Nothing>(t3))
            }

            13 -> {
                val introActivityI = target as IntroActivity
                val exc = p1 as Exception
                AppLog.e("Failed to download splash, using fallback", exc)
                // The bundled splash image and the logo are shown in place of the image that
                // failed to download.
                introActivityI.binding.checkIcon.setImageResource(R.drawable.img_splash)
                introActivityI.binding.arrowIcon.setVisibility(
                    View.VISIBLE
                )
            }

            14 -> {
                // ComposeCardHolder's order-button events (no version of the holder holds orderItemUuid/orderType/qualaVikId/events; nothing builds kind 14): body and its helper dropped.
            }

            15 -> {
                val call2 = target as (Any?) -> Any?
                call2.invoke(Result2.Success((p1 as Item<*>).data))
            }

            16 -> {
                val favoriteCallback = target as (Any?) -> Any?
                val response2 = p1 as FavoriteRecommendProductsResponse
                favoriteCallback.invoke(Result2.Success(response2))
            }

            17 -> {
                // IntroViewModel's update-check result (the IntroViewModel version built holds no dependencies/deeplink; nothing builds kind 17): body dropped.
            }

            18 -> {
                val recommendCallback = target as (Any?) -> Any?
                val item2 = p1 as Item<*>
                val products2 = (item2.data as WeldaTroResponse).items
                // An ad response with no products is reported as Empty.
                if (products2.isNullOrEmpty()) {
                    recommendCallback.invoke(
                        Result2.Empty<Nothing>()
                    )
                } else {
                    recommendCallback.invoke(
                        Result2.Success(
                            item2.data
                        )
                    )
                }
            }

            // Kind 19 was Compose foundation's own context-menu provider lambda (contextmenu.provider), dropped.

            20 -> {
                val telriRoViewModel = target as TelriRoViewModel
                val telriRoObservables = telriRoViewModel.observables
                val detail = p1 as Result2<*>
                when (detail) {
                    is Result2.Success<*> -> {
                        val telriRoInfo = detail.value as TelriRo
                        (telriRoObservables.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                        val titleField = telriRoObservables.b as ObservableField<String>
                        // Line breaks in the title are turned into spaces so it fits a single-line
                        // field; a null title becomes an empty string.
                        val str = telriRoInfo.title?.replace("\n", " ")
                        titleField.set(str ?: "")
                        val redirectUrl = telriRoInfo.detailUrl
                        if (redirectUrl != null) {
                            // A redirect url sends the user there, and the rest of the screen
                            // state is still filled in.
                            telriRoViewModel.sendAction(Effect.OpenUrl(redirectUrl))
                        }
                        val value = telriRoInfo.isEmpathy.orFalse()
                        // A null like flag counts as false and a null like count as 0.
                        val i: Int = telriRoInfo.empathyCount ?: 0
                        (telriRoObservables.g as ObservableBoolean).set(value)
                        telriRoViewModel.counter = i
                        telriRoViewModel.updateEmpathyCount(i)
                        val thumbnailUrl = telriRoInfo.imageUrl
                        val components = telriRoInfo.articleComponentList
                        val title = telriRoInfo.title ?: ""
                        // Only the first text component becomes the share text; the others are
                        // left out.
                        val textContent = components
                            ?.firstOrNull { it.type == ArticleComponentType.TEXT }
                            ?.value ?: ""
                        val imageUrls = ArrayList<String>()
                        // The thumbnail goes first in the share images, followed by image
                        // components in their article order.
                        if (thumbnailUrl != null && thumbnailUrl.length > 0) {
                            imageUrls.add(thumbnailUrl)
                        }
                        // An image component with a null value adds an empty string, so the list
                        // keeps one entry per image component.
                        val componentImages = components?.mapNotNull { component ->
                            if (component.type == ArticleComponentType.IMAGE_URL) component.value ?: "" else null
                        }
                        imageUrls.addAll(componentImages ?: emptyList())
                        telriRoViewModel.listener = ShareEvent.ShareEventFactory.create(
                            ShareType.TALK_DETAIL,
                            telriRoViewModel.articleId,
                            "",
                            "",
                            title,
                            textContent,
                            imageUrls
                        )
                    }

                    is Result2.Empty<*> -> {
                        (telriRoObservables.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    }

                    is Result2.Failure<*> -> {
                        (telriRoObservables.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                        telriRoViewModel.handleError(
                            detail.error,
                            true
                        )
                    }
                }
            }

            else -> {
                val handler_p = target as (Any?) -> Any?
                val androidItemUnit = p1 as Item<*>
                handler_p.invoke(Result2.Success(androidItemUnit.data))
            }
        }
        return Unit
    }

    private fun dispatchArtistItems_11(
        _artistProducts: MutableList<Any?>,
        second: Set<Pair<*, *>>,
        artistProductInfo: ArtistProductInfo,
        artistProductViewModel: ArtistProductViewModel,
        artistUuidLd: ObservableField<*>,
        artistProductListViewModel: ArtistProductListViewModel,
    ) {
        val artistVideoResponse = artistProductInfo.video
        val bundleDiscountResponse = artistProductInfo.bundleDiscount

        // Video section: shown only without a search word and with no filter other than "LIST"
        val roundedBoxImages = _artistProducts.firstOrNull { it is RichTextModel }
        // Both sections appear only when there are no filters, or when the only filter's value is
        // "LIST", when there is at least one section, and when the search keyword is empty.
        if (!artistVideoResponse.items.isNullOrEmpty() &&
            (second.isEmpty() || (second.size == 1 && second.any { it.second == "LIST" })) &&
            artistProductViewModel.productitems.isNotEmpty() &&
            ((artistUuidLd.get() as String?) ?: "").length == 0
        ) {
            // An existing video section is kept as is and not rebuilt. This way, appending pages
            // does not log clip impressions again.
            if (roundedBoxImages == null) {
                val artistUuid = artistProductViewModel.artistUuid
                val badgeGroup = SpannableStringBuilder()
                (artistVideoResponse.title ?: emptyList())
                    .joinTo(badgeGroup, separator = "", transform = DecoratedStringFormatter(false))
                val clips = (artistVideoResponse.items ?: emptyList())
                    .mapIndexed { index, info ->
                        ArtistVideoItemViewModel(
                            index,
                            artistUuid,
                            VideoItemViewModel(
                                info.clipId ?: "",
                                info.thumbnailUrl ?: "",
                                info.title ?: "",
                                info.videoUrl ?: "",
                                info.duration ?: 0L
                            ),
                            artistProductViewModel
                        )
                    }
                val artistRichTextModel = RichTextModel(badgeGroup, ArrayList<Any>(clips))
                // The video section always goes at index 0, above the products.
                _artistProducts.add(0, artistRichTextModel)
                val clipsList = artistRichTextModel.spans.map { it as ArtistVideoItemViewModel }
                val clipObjects = clipsList.map { clip ->
                    val json = JSONObject()
                    json.put("clip_id", clip.videoItemViewModel.id)
                    // Positions are reported starting at 1, so the clip at index 0 is logged as
                    // position 1.
                    json.put("position", clip.index + 1)
                    json
                }
                (artistProductListViewModel.clipImpressionLogger.value as ImpressionLogger)
                    .sendImpressions(clipObjects)
            }
        } else if (roundedBoxImages != null) {
            // When the conditions no longer hold, for example after a filter or search word is
            // applied, an existing video section is removed.
            _artistProducts.remove(roundedBoxImages)
        }

        // Bundle discount section, under the same conditions as the video section
        val videoThumbnailSize = _artistProducts.firstOrNull { it is BundleDiscountListItem }
        if (!bundleDiscountResponse.bundleDiscountItems.isNullOrEmpty() &&
            (second.isEmpty() || (second.size == 1 && second.any { it.second == "LIST" })) &&
            artistProductViewModel.productitems.isNotEmpty() &&
            ((artistUuidLd.get() as String?) ?: "").length == 0
        ) {
            // As with the video section, an existing bundle section is kept and not rebuilt.
            if (videoThumbnailSize == null) {
                val isEnoughBundleDiscount = artistProductViewModel.productitems.size > 2
                val isList3Index = artistProductViewModel.impressionLogger
                val bundleList = (bundleDiscountResponse.bundleDiscountItems ?: emptyList())
                    .mapIndexed { index, items ->
                        val id = items.id ?: 0L
                        val title = DecoratedTextUtils.toCharSequence(items.title)
                        val desc = DecoratedTextUtils.toCharSequence(items.description)
                        val discountRate = items.discountRate ?: 0
                        val bundleDiscountProducts = items.products?.map { product ->
                            ArtistProductFlags(
                                product.uuid ?: "",
                                product.imageUrl ?: "",
                                product.name ?: ""
                            )
                        } ?: emptyList()
                        val badge = items.badge
                        // A bundle has at most one badge. Empty color strings become null so the
                        // badge falls back to its default colors.
                        val subItems = if (badge != null) {
                            listOf(badge).map { item ->
                                val textColor = item.textColor
                                val backgroundColor = item.backgroundColor
                                BadgeItem(
                                    item.type,
                                    item.text ?: "",
                                    item.displayType,
                                    if (textColor != null && textColor.length > 0) textColor else null,
                                    if (backgroundColor != null && backgroundColor.length > 0) backgroundColor else null,
                                    item.iconUrl,
                                    item.borderColor
                                )
                            }
                        } else {
                            emptyList()
                        }
                        BundleDiscountItem(
                            id,
                            title,
                            desc,
                            index,
                            discountRate,
                            bundleDiscountProducts,
                            subItems,
                            artistProductViewModel
                        )
                    }
                val title = DecoratedTextUtils.toCharSequence(bundleDiscountResponse.bundleDiscountTitle)
                val styledContent = DecoratedTextUtils.toCharSequence(bundleDiscountResponse.bundleDiscountSubtitle)
                val bundleDiscountListItem = BundleDiscountListItem(
                    title,
                    styledContent,
                    bundleList,
                    isEnoughBundleDiscount,
                    isList3Index,
                    artistProductViewModel
                )
                // The bundle section goes after the video section when there are several sections
                val videoSectionIndex = if (_artistProducts.firstOrNull { it is RichTextModel } != null) 1 else 0
                // insertIndex is worked out before the divider is added. With three sections and a
                // video section at 0, the bundle goes to index 3. With one section, the divider
                // goes right after the video section, or at 0 when there is none. The list has
                // then grown by one, so size + 1 from before the divider points to the new end.
                // For example, 5 items become 6 and the bundle is placed at index 6.
                val insertIndex =
                    if (artistProductViewModel.productitems.size >= 2) videoSectionIndex + 2 else _artistProducts.size + 1
                if (artistProductViewModel.productitems.size == 1) {
                    _artistProducts.add(videoSectionIndex + 1, DividerItem())
                }
                _artistProducts.add(insertIndex, bundleDiscountListItem)
            }
        } else if (videoThumbnailSize != null) {
            // When the conditions no longer hold, an existing bundle section is removed.
            _artistProducts.remove(videoThumbnailSize)
        }
    }
}
