/*
 * Applies one asynchronous result to either a search results screen or an intro screen, choosing
 * the branch by the constructor's index and casting the untyped target and payload to match. For a
 * search response, it writes into the view model's observable fields in a fixed order. The order
 * is: network status, then related keywords and spell correction, then the quick filter and sort
 * rows, then a brand advertisement group, then analytics events, and finally either product rows
 * or the empty-result hint and error text. The search branch clears isLoading on both its failure
 * return and its success return. The flag field means different things in each branch: it gates
 * the keyword header for search and toggles an arrow icon for the intro screen.
 */
package app.bookmark

import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.search.artist.AdArtistItemModel
import analytics.logEvent
import result.ApiResult
import app.api2.ApiSubscriber
import app.artist.ui.AdArtistGroupItemViewModel
import app.artist3.ArtistAdItem
import app.filter.presenter.ExhibitionDetailData
import app.logging2.AppLog
import app.module.GlideRequestManager
import app.search.state.SearchResultAction
import app.search3.SearchRequest
import app.ui.compose2.StatusLambda
import app.url.buildQuery
import app.util3.toBooleanOrFalse
import app.util3.toYesNo
import app.viewholder2.ItemWrapper
import app.word.SearchWordItem
import banner.ComposeNodeHelpers
import callback.Callback
import com.bumptech.glide.Glide
import sortevent.QuickFilterEvent
import app.util.Result2
import java.io.File
import kr.zalnobex.me.idus.api.model.search.SearchResult
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.search.result.view.SearchResultStringProvider
import org.json.JSONArray
import org.json.JSONObject
import quickfilter.FilterModelMapper
import quickfilter.FilterTypedItem
import searchresult.AdArtistMapper

/**
 * target must be a SearchResultViewModel when caseIndex is 0 and an IntroActivity otherwise, or
 * the cast inside invoke throws ClassCastException.
 */
class SearchResponseHandler(
    val caseIndex: Int,
    val target: Any?,
    val flag: Boolean
) : Callback<Any?, Any> {
    /**
     * Always returns Unit; the argument must be an ApiResult<SearchResult> for index 0 and a File
     * for any other index.
     */
    override operator fun invoke(any: Any?): Any {
        // 0 handles a search result response, any other index a downloaded splash image
        when (caseIndex) {
            0 -> {
                val viewModel = target as SearchResultViewModel
                val searchViewModel = viewModel.filterSection
                val productState = viewModel.productState
                val response = any as ApiResult<SearchResult>
                // Only Failure sets the FAILURE status and reports the error; any other
                // non-Success result skips both, but every non-Success result still clears
                // isLoading before returning.
                if (response !is ApiResult.Success) {
                    if (response is ApiResult.Failure) {
                        productState.networkStatus.set(NetworkStatus.FAILURE)
                        viewModel.handleError(response.error, true)
                    }
                    searchViewModel.isLoading.set(false)
                    return Unit
                }
                val result = response.data
                val stringProvider = viewModel.stringProvider
                val quickFilterState = viewModel.quickFilterState
                val sortState = viewModel.sortState
                val items = viewModel.items
                val logService = viewModel.logService
                // The related keyword rows; the view model's list is typed for result rows, so it is filled as a plain list.
                val pendingItems = viewModel.pendingItems as ArrayList<Any>
                // The spell-correction header row (SearchWordItem, which the header binding shows).
                val resultHeader = viewModel.resultHeader as androidx.databinding.ObservableField<Any?>
                // The pagination from this response replaces the stored one before any rows are
                // built.
                productState.networkStatus.set(NetworkStatus.SUCCESS)
                viewModel.pagination = result.pagination
                val totalCount = result.total
                val brandAdvertisement = result.brandAdvertisement
                val products = result.products
                val features = result.features

                // With flag true, or while isLoading is set, this whole block is skipped, so the
                // keyword rows and spell-check header keep whatever an earlier call left.
                if (!flag && !searchViewModel.isLoading.get()) {
                    // Each related keyword becomes a SearchRequest with its index and trimmed
                    // text, and only index 0 passes true; for example, [" mug", "cup "] gives (0,
                    // "mug", true) and (1, "cup", false). A missing features object or list adds
                    // nothing.
                    pendingItems.addAll(features?.relatedKeywords?.let { list ->
                        (list as Iterable<String>).mapIndexed { index, keyword ->
                            SearchRequest(index, keyword.trim(), viewModel, index == 0)
                        }
                    } ?: emptyList())

                    // Missing corrections give two empty strings; "vase" gives "vase" and the
                    // quoted form "'vase'".
                    val spellCorrection = features?.spellCorrection ?: ""
                    val formattedCorrection = if (features?.spellCorrection != null) {
                        val builder = StringBuilder()
                        builder.append("'")
                        builder.append(features.spellCorrection)
                        builder.append("'")
                        builder.toString()
                    } else ""
                    resultHeader.set(SearchWordItem(spellCorrection, formattedCorrection, viewModel))

                    // pendingItems is appended to here and not cleared, so hasItems also counts
                    // rows left from earlier calls.
                    productState.hasItems.set(pendingItems.isNotEmpty())
                    val observableField = productState.hasSearchWord
                    // hasSearchWord is true only when the header exists and its value is
                    // non-empty; a null header maps to false through toBooleanOrFalse.
                    val searchWordItem = resultHeader.get() as SearchWordItem?
                    observableField.set(searchWordItem?.let { it.value.orEmpty().length > 0 }.toBooleanOrFalse())

                    // The spell-check impression is logged only for a non-empty correction;
                    // deeplink_uri is added only when a reference is selected.
                    val wordItem = resultHeader.get() as SearchWordItem?
                    if (wordItem != null && wordItem.value.orEmpty().length > 0) {
                        val section = Section.spell_check
                        val type = ObjectType.suggest_keyword
                        val params = mutableMapOf(
                            PropertyKey.search_word to (logService.sharedViewModel.searchTextField.get() ?: ""),
                            PropertyKey.keyword_channel to logService.sharedViewModel.keywordChannel.name,
                            PropertyKey.filter to buildQuery(logService.selectedFilters)
                        )
                        logService.sharedViewModel.selectedReference?.let {
                            params[PropertyKey.deeplink_uri] = it
                        }
                        logEvent(null, PageName.search_result, section, null, EventName.IMPRESSION, wordItem.value, type, null, params, null, null, null)
                    }

                    // Only SearchRequest elements are forwarded, so anything else in the list is
                    // left out of the action.
                    viewModel.onEntityAdded(SearchResultAction.RelatedKeywords(pendingItems.filterIsInstance<SearchRequest>()))
                }

                val quickFilters = result.quickFilters
                val sort = result.sort
                val isRefreshing = searchViewModel.isRefreshing
                val isFocused = searchViewModel.isFocused

                // When not refreshing, the sort section is rebuilt from the response's quick
                // filters and sort, and the new value is announced as a QuickFilterEvent.
                if (!isRefreshing.get()) {
                    sortState.set(FilterModelMapper.toSectionItem(quickFilters, sort, viewModel))
                    viewModel.onEntityAdded(QuickFilterEvent.Loaded(sortState.get() as ExhibitionDetailData?))
                }

                // On each non-refresh call, the current quick filter row is appended to items; a
                // null state adds no row.
                if (!searchViewModel.isRefreshing.get()) {
                    val item = quickFilterState.get() as FilterTypedItem?
                    if (item != null) {
                        items.add(item)
                    }
                }

                if (brandAdvertisement != null) {
                    val exhibitionImpressionTracker = logService.filterLazy.value
                    val adsTitle = brandAdvertisement.title ?: ""
                    val adsDescription = brandAdvertisement.adDescription ?: ""
                    val artists = brandAdvertisement.adArtistList

                    val adItems = ArrayList<Any>()
                    // The artist count picks the ad layout. Exactly one artist gives a single
                    // AdArtistItemModel, and exactly two give ArtistAdItem entries with indexes 0
                    // and 1. Any other count, including null or zero, leaves adItems empty, but
                    // the group row is still added.
                    when (artists?.size ?: 0) {
                        1 -> {
                            val adArtist = artists?.firstOrNull()
                            val adModel = adArtist?.let { AdArtistMapper.createItem(0, it, stringProvider, viewModel) }
                            val adViewModel = adModel?.let { AdArtistItemModel(it) }
                            if (adViewModel != null) {
                                adItems.add(adViewModel)
                            }
                        }
                        2 -> {
                            artists?.mapIndexed { index, adArtist ->
                                val itemModel = AdArtistMapper.createItem(index, adArtist, stringProvider, viewModel)
                                ArtistAdItem(itemModel)
                            }?.let { adItems.addAll(it) }
                        }
                    }
                    items.add(AdArtistGroupItemViewModel(adsTitle, adsDescription, adItems, exhibitionImpressionTracker, viewModel))
                }

                // The total result count is pushed to the sort section, or 0 when the response has
                // none.
                val priceFilterViewState = sortState.get() as ExhibitionDetailData?
                priceFilterViewState?.updateCount(totalCount ?: 0)

                val resultCount = totalCount ?: 0
                val filters = viewModel.selectedFilters
                val biddingIds = brandAdvertisement?.biddingIds
                val logProperty = result.logProperty
                val isExpandedSearch = result.isExpandedSearch
                val sharedViewModel = logService.sharedViewModel

                // Bidding ids are copied into a JSON array; without ids, the array stays empty but
                // is still logged.
                val jsonArray = JSONArray()
                biddingIds?.map { jsonArray.put(it) }

                // logProperty is parsed as a JSON object, and its unit_log array is read, giving
                // null when the key is absent; the org.json constructor throws JSONException on
                // malformed text.
                val unitLogArray = logProperty?.let { JSONObject(it).optJSONArray("unit_log") }

                val filterString = buildQuery(filters)
                val params = mutableMapOf(
                    PropertyKey.search_word to (sharedViewModel.searchTextField.get() ?: ""),
                    PropertyKey.keyword_channel to sharedViewModel.keywordChannel.name,
                    PropertyKey.filter to filterString
                )

                sharedViewModel.selectedReference?.let {
                    params.put(PropertyKey.deeplink_uri, it)
                }

                // is_expanded_search is added only when the response carries it, written through
                // toYesNo.
                if (isExpandedSearch != null) {
                    params[PropertyKey.is_expanded_search] = isExpandedSearch.toYesNo()
                }

                // The background event sends the result count in one map and the brand ad ids and
                // unit log arrays in another, with the same search word, channel and filter params
                // as the impression above.
                logEvent(null, PageName.search_result, null, null, EventName.BG, null, null, null, params, mapOf(PropertyKey.result_count to resultCount), mapOf(PropertyKey.brand_ads to jsonArray, PropertyKey.unit_log to unitLogArray), null)

                if (products != null && products.isNotEmpty()) {
                    // This sets isFocused to false, because the list was just checked to be
                    // non-empty.
                    isFocused.set(products.isEmpty())

                    val topBanner = result.topBanner
                    // The banner is inserted at position 0 only when items holds no ItemWrapper
                    // yet, so this path adds at most one wrapper row.
                    if (topBanner != null) {
                        val itemsWrapper = items.filterIsInstance<ItemWrapper>()
                        if (itemsWrapper.isEmpty()) {
                            val bannerModel = ComposeNodeHelpers.createBannerModel(topBanner, viewModel)
                            items.add(0, ItemWrapper(bannerModel))
                        }
                    }

                    // Rows are built before the page is rendered. The follow-up subscription is
                    // added to compositeDisposable, so it is disposed together with the view
                    // model's other subscriptions.
                    viewModel.buildResultItems(products, Result2.Success(result))
                    viewModel.renderSearchPage(brandAdvertisement?.adArtistList, products, flag)
                    val loadedCount = totalCount ?: 0
                    (viewModel.useCase.fifth as ApiSubscriber).subscribe2(viewModel.compositeDisposable) { StatusLambda(loadedCount, 1, viewModel).invoke(it) }
                } else {
                    // When no products come back, both impression trackers are reset to an empty
                    // object list.
                    val tracker = logService.keywordRepository
                    val empty = emptyList<JSONObject>()
                    tracker.replaceObjects(empty)
                    logService.filterLazy.value.replaceObjects(empty)

                    val errorMessage = searchViewModel.errorMessage
                    val keyword = searchViewModel.keyword
                    // The empty state shows the clear button and copies the quick filter state
                    // into selectedItem.
                    isFocused.set(true)
                    searchViewModel.isClearVisible.set(true)
                    searchViewModel.selectedItem.set(quickFilterState.get())

                    // The hint, keyword and error message are set only when a sort section exists;
                    // otherwise they keep their previous values.
                    val priceFilterState = sortState.get() as ExhibitionDetailData?
                    if (priceFilterState != null) {
                        val sectionItem = priceFilterState.quickFilterItem
                        val hint = searchViewModel.hint
                        val text = viewModel.sharedViewModel.searchTextField.get() ?: ""

                        // For the search text "mug", the hint is "'mug' " followed by the
                        // empty-list string; with no search text, it is the generic no-result
                        // string.
                        hint.set(
                            if (text.isNotEmpty()) {
                                val builder = SpannableStringBuilder()
                                builder.append("'" + text + "' " + stringProvider.getString(kr.zalnobex.me.idus.R.string.product_list_search_empty))
                                SpannedString(builder)
                            } else {
                                stringProvider.getString(kr.zalnobex.me.idus.R.string.idCl_Search_NoResult)
                            }
                        )

                        // A selected quick filter item marks the empty result as caused by
                        // filters, which picks the reset-by-filter message; otherwise, the plain
                        // empty-reset message is used.
                        if (sectionItem.selected.get()) {
                            keyword.set("EMPTY_BY_FILTER")
                            errorMessage.set(stringProvider.getMessage(SearchResultStringProvider.Code.EMPTY_RESET_BY_FILTER))
                        } else {
                            keyword.set("EMPTY")
                            errorMessage.set(stringProvider.getMessage(SearchResultStringProvider.Code.EMPTY_RESET))
                        }
                    }
                }

                // The success path clears isLoading last, after all rows and state are in place.
                searchViewModel.isLoading.set(false)
                return Unit
            }
            else -> {
                // The downloaded file is loaded as a drawable into checkIcon, and
                // Glide.with(activity) ties the request to the activity's lifecycle.
                val activity = target as IntroActivity
                val file = any as File
                AppLog.logInfo("Splash downloaded: " + file.absolutePath)
                (Glide.with(activity) as GlideRequestManager)
                    .asDrawable()
                    .load(file)
                    .into(activity.binding.checkIcon)
                // 0 and 8 are View.VISIBLE and View.GONE, so flag shows or hides the arrow icon.
                activity.binding.arrowIcon.setVisibility(if (flag) 0 else 8)
                return Unit
            }
        }
    }
}
