/*
 * Drives an exhibition detail screen by keeping one ordered row list, `items`, and handing it to
 * the view in `UpdateItems` actions. `loadAllData` fetches the showroom header, coupons, keywords
 * and first product page in one call. `loadProducts` then reloads or pages only the product part.
 * Header-like rows are replaced in place by `upsertFirstItem`, while product rows are appended and
 * also tracked in `productItems`, so they can be removed as a group. Filter, sort and keyword
 * state lives in `selectedFilters` and `selectedSortIndex`, which `buildProductListRequest` reads
 * on every request. `handleEntityClick` updates that state, then calls `resetPaging` before
 * `loadProducts`.
 */
package kr.zalnobex.me.idus.presentation.exhibition.detail.viewmodel

import action.ExhibitionDetailAction
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseEntity
import base.BaseViewModel
import sale.bus.EventBus as RxBus
import coupon.CouponHeaderItem
import couponentity.CouponEntity
import couponitem.CouponItem
import couponlist.CouponListModel
import couponmapper.mapToCouponItems
import crash.CrashReporter
import empty.EmptyItem
import event.FavoriteChangedEvent
import event.MembershipChangedEvent
import extension.toBoolean
import app.filter2.FilterAction
import filter.FilterEntity
import filtercache.FilterCache
import filteritem.FilterItem
import header.ShowroomHeaderItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import item.ExhibitionDetailItem
import keyword.KeywordListItem
import keywordentity.KeywordEntity
import keyworditem.KeywordItem
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.mapToBoldText
import kr.zalnobex.me.idus.presentation.common.filter.item.FilterModelFactory
import kr.zalnobex.me.idus.presentation.common.filter.util.convertToQueryPair
import kr.zalnobex.me.idus.presentation.common.filter.util.convertToQueryString
import kr.zalnobex.me.idus.presentation.common.filter.util.extractFilterQuery
import kr.zalnobex.me.idus.presentation.common.filter.util.extractSortQuery
import kr.zalnobex.me.idus.presentation.exhibition.detail.log.ExhibitionDetailLogService
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailStringProvider
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType
import membership.MembershipBannerItem
import product.ProductItem
import productcard.ProductCardEntity
import productlist.ProductListEntity
import productlist.ProductListViewModel
import productmapper.mapToProductItems
import resource.Resource
import scroll.ScrollEntity
import sort.FilterModel
import app.filter.presenter.SortSharedViewModel
import state.ExhibitionDetailViewState
import title.TitleItem
import usecase.ExhibitionDetailUseCases
import user.session.UserSession as UserInfoManager

/**
 * `selectedSortIndex` does two jobs: it is the request's sort value and the selected keyword id. A
 * keyword click overwrites it with that keyword's id.
 */
class ExhibitionDetailViewModel(
	private val exhibitionId: Int,
	private val sortSharedViewModel: SortSharedViewModel,
	private val logService: ExhibitionDetailLogService,
	private var selectedSortIndex: Int,
	schemeFilterQuery: String,
	private val useCases: ExhibitionDetailUseCases,
	private val stringProvider: ExhibitionDetailStringProvider,
) : BaseViewModel() {
	/**
	 * Set to true by the `membershipStateChanged` subscription; this class never sets it back to
	 * false.
	 */
	var isMembershipChanged = false

	/**
	 * Passed to the impression tracker on first-page loads; a keyword click sets it to false just
	 * before reloading.
	 */
	var isKeywordChanged = false

	val viewState = ExhibitionDetailViewState()

	/**
	 * Holds the coupon header currently in `items`, so `handleCouponDownload` can change the
	 * download flags of the coupons being shown.
	 */
	private val headerField = ObservableField<CouponHeaderItem>()

	/**
	 * -1 until a page arrives and again after `resetPaging`; it becomes 0 when a response has no
	 * pagination.
	 */
	private var nextCursor: Int = -1

	/**
	 * Sent as the request cursor. It is 1 for a fresh load and is replaced by
	 * `pagination.nextPage` (or 0 when missing) after each page.
	 */
	private var currentPage: Int = 1

	// 기획전 상단의 키워드 영역 데이터 필드
	private val keywordField = ObservableField<KeywordListItem>()

	val productListViewModel: ProductListViewModel by lazy {
		ProductListViewModel(this@ExhibitionDetailViewModel)
	}

	/**
	 * A single lazily built instance, so every `upsertFirstItem` call for the empty row replaces
	 * or inserts this same object.
	 */
	private val emptyViewModel: EmptyItem by lazy {
		EmptyItem(productListViewModel, this@ExhibitionDetailViewModel)
	}

	private val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.LOADING)

	/**
	 * `clear()` in `loadProducts` disposes every subscription held here, so starting a product
	 * load also drops a pending `loadAllData` or favorite request.
	 */
	private val compositeDisposable = CompositeDisposable()

	/**
	 * The list posted to the view; the same instance is sent on every update, so it must be fully
	 * updated before `postAction`.
	 */
	private val items = ArrayList<ExhibitionDetailItem>()

	/**
	 * Product rows currently in `items`. Its size is the position offset for the next page, and it
	 * lets product rows be removed without touching header rows.
	 */
	private val productItems = ArrayList<ProductItem>()

	/**
	 * Key/value query pairs in insertion order; adding an equal pair twice has no effect, and the
	 * pair keyed "sort" carries the sort choice.
	 */
	private val selectedFilters = LinkedHashSet<Pair<String, String>>()

	val filterCache = FilterCache()

	val sortField = ObservableField<FilterModel>()

	val membershipBannerField = ObservableField<MembershipBannerItem>()

	/**
	 * Subscribed at construction and disposed only in `onCleared`.
	 */
	private val membershipStateChanged: Disposable = RxBus.listen(MembershipChangedEvent::class.java)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe { isMembershipChanged = true }

	init {
		logService.attach(this)
		if (schemeFilterQuery.isNotEmpty()) {
			// Drops every "&" segment that contains "value" anywhere, then rejoins the rest, e.g.
			// "a=1&value=2&b=3" becomes "a=1&b=3".
			val newFilterList = schemeFilterQuery.split("&").filter { query -> !query.contains("value") }.joinToString("&")
			restoreFilters(newFilterList)
			sortSharedViewModel.updateFilterQuery(newFilterList)
		}
	}

	/**
	 * Returns 0 both when the type is first and when it is absent.
	 */
	fun indexOfViewType(viewType: ExhibitionDetailViewType) = items.indexOfFirst { it.viewType == viewType }.takeIf { it >= 0 } ?: 0

	/**
	 * Both the filter and except fields are derived from `selectedFilters`; cursor 1 asks for the
	 * first page.
	 */
	fun buildProductListRequest() = ProductListRequest(
		items = extractFilterQuery(selectedFilters),
		exceptIds = extractSortQuery(selectedFilters),
		sort = selectedSortIndex,
		cursor = currentPage,
	)

	fun loadAllData() {
		networkStatus.set(NetworkStatus.LOADING)

		compositeDisposable.add(
			useCases.getExhibition.execute(
				buildProductListRequest(),
				selectedSortIndex,
				exhibitionId,
			) { resource ->
				when (resource) {
					is Resource.Success -> {
						networkStatus.set(NetworkStatus.SUCCESS)
						// The result holds the showroom info, the coupon info and the first
						// product page, in that order.
						val (eventShowRoomInfo, couponsInfo, productInfo) = resource.data
						// The chatbot is visible and shown only when its status is OPEN; a missing
						// chatbot or any other status hides it, and a null url is passed as "".
						eventShowRoomInfo.chatbot?.also { chatbotInfo ->
							val chatbotStatus = chatbotInfo.status
							if (chatbotStatus == ChatbotStatus.OPEN) {
								viewState.isChatbotVisible.set(true)
								postAction(ExhibitionDetailAction.ShowChatbot(chatbotInfo.url ?: ""))
							} else {
								viewState.isChatbotVisible.set(false)
							}
						} ?: viewState.isChatbotVisible.set(false)
						val showRoomHeaderItem = ShowroomHeaderItem(
							eventShowRoomInfo.imageUrl ?: "",
							eventShowRoomInfo.title ?: "",
							eventShowRoomInfo.subTitle ?: "",
							eventShowRoomInfo.description ?: "",
							this@ExhibitionDetailViewModel,
						)

						val couponHeaderItem = CouponHeaderItem(
							CouponListModel(
								mapToCouponItems(couponsInfo.coupons ?: listOf(), stringProvider, this).toList(),
								ObservableBoolean(couponsInfo.isAllDownloadable.toBoolean()),
								this@ExhibitionDetailViewModel,
							),
							this@ExhibitionDetailViewModel,
						)

						// A keyword with no id gets 0, which can coincide with the default
						// selected keyword id below.
						val exhibitionKeywordField = KeywordListItem(
							eventShowRoomInfo.keywords?.mapIndexed { index, detail ->
								KeywordItem(
									index,
									detail.id ?: 0,
									this@ExhibitionDetailViewModel,
									detail.name ?: "",
									detail.description ?: "",
									detail.isSelected.toBoolean(),
								)
							} ?: listOf(),
							this@ExhibitionDetailViewModel,
						)
						val products = mapToProductItems(productInfo.products, productInfo.products?.size ?: 0, this@ExhibitionDetailViewModel, viewState.isShowOnlyImage)
						// Total product count, used only for the page view log.
						val itemCount = productInfo.pagination?.totalCount ?: 0
						// Must be set before `updateFilter` below, which reads this flag to choose
						// between inserting and removing the filter row. Only this method sets it,
						// so later product reloads keep this choice.
						viewState.isQuickFilterVisible.set(productInfo.quickFilters.isNullOrEmpty().not())

						updateMembershipBanner(productInfo.membershipBanner)
						viewState.title.set(showRoomHeaderItem.title)

						// New rows are appended in call order, so a first load builds header,
						// coupon, keyword, filter, title, then products; later loads keep existing
						// positions.
						items.upsertFirstItem<ShowroomHeaderItem>(showRoomHeaderItem)
						upsertHeader(couponHeaderItem)

						keywordField.set(exhibitionKeywordField)
						// Keyword selection matches on keyword id equal to `selectedSortIndex`;
						// e.g. 7 with keyword ids [3, 7] selects index 1 and id 7, and no match
						// selects index 0 and id 0.
						keywordField.get()?.selectedKeywordId = selectedSortIndex
						if (exhibitionKeywordField.keywords.isNotEmpty()) {
							keywordField.get()?.apply {
								val currentKeywordItem = exhibitionKeywordField.keywords.firstOrNull { it.keywordId == selectedSortIndex }
								updateSelectedIndex(currentKeywordItem?.index ?: 0)
								updateSelectedKeywordId(currentKeywordItem?.keywordId ?: 0)
							}

							items.upsertFirstItem<KeywordListItem>(exhibitionKeywordField)
						}

						updateFilter(productInfo.quickFilters, productInfo.sort)
						// Reads `keywordField`, so it must follow the `set` above.
						updateTitle()
						// Logs impressions and appends the first page. It also moves `currentPage`
						// forward for the next `loadProducts` call.
						applyPagination(productInfo)

						val isLogin = productInfo.user?.isLoggedIn.toBoolean()
						logService.sendPageViewLog(itemCount, isLogin)

						postAction(ExhibitionDetailAction.UpdateItems(items))
					}

					is Resource.Failure -> {
						// `handleError` gets true here, whereas a failed load-more in
						// `loadProducts` passes false.
						CrashReporter.report(resource.throwable)
						networkStatus.set(NetworkStatus.FAILURE)
						handleError(resource.throwable, true)
					}

					else -> Unit
				}
				// Reached for every resource type, so refresh and load-more spinners stop even
				// when the result is neither success nor failure.
				productListViewModel.isRefreshing.set(false)
				productListViewModel.isLoadingMore.set(false)
			},
		)
	}

	/**
	 * Rebuilds only the coupon header and replaces it in `items`. The subscription is not added to
	 * `compositeDisposable`, so `loadProducts` does not cancel it.
	 */
	fun loadCoupons() {
		useCases.getDownloadableCoupons.execute(CouponDownloadType.SHOWROOM, exhibitionId) { resource ->
			when (resource) {
				is Resource.Success -> {
					val resourceData = resource.data
					val couponHeaderItem = CouponHeaderItem(
						CouponListModel(
							mapToCouponItems(resourceData.coupons ?: listOf(), stringProvider, this).toList(),
							ObservableBoolean(resourceData.isAllDownloadable.toBoolean()),
							this,
						),
						this,
					)
					upsertHeader(couponHeaderItem)
					postAction(ExhibitionDetailAction.UpdateCoupon(couponHeaderItem))
				}

				else -> Unit
			}
		}
	}

	fun loadProducts() {
		// A load-more request keeps the current screen, so only fresh loads switch to the full
		// loading state.
		if (productListViewModel.isLoadingMore.get().not()) {
			networkStatus.set(NetworkStatus.LOADING)
		}

		compositeDisposable.clear()
		useCases.getShowRoomList.execute(exhibitionId, buildProductListRequest(), compositeDisposable) { resource ->
			networkStatus.set(NetworkStatus.SUCCESS)
			when (resource) {
				is Resource.Success -> {
					val response = resource.data

					updateFilter(response.quickFilters, response.sort)

					// A non-empty page, or any load-more result, removes the load-more and empty
					// rows before appending. An empty first page goes to the empty state instead.
					if (response.products.isNullOrEmpty().not() || productListViewModel.isLoadingMore.get()) {
						networkStatus.set(NetworkStatus.SUCCESS)
						removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE)
						removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_EMPTY)

						updateTitle()
						applyPagination(response)

						val membershipInfo = response.membershipBanner
						updateMembershipBanner(membershipInfo)
					} else {
						addProducts(listOf())
						logProductImpressions(listOf())
					}

					// Page views are logged for fresh loads only, not for each extra page.
					if (productListViewModel.isLoadingMore.get().not()) {
						val itemCount = response.pagination?.totalCount ?: 0
						val isLogin = response.user?.isLoggedIn.toBoolean()
						logService.sendPageViewLog(itemCount, isLogin)
					}

					postAction(ExhibitionDetailAction.UpdateItems(items))
				}

				is Resource.Failure -> {
					networkStatus.set(NetworkStatus.FAILURE)
					// A failed fresh load drops all filters, including the shared sort selections,
					// and shows the empty state. A failed load-more only removes its spinner row
					// and reports the error.
					if (productListViewModel.isLoadingMore.get().not()) {
						selectedFilters.clear()
						sortSharedViewModel.selectedItems.clear()
						removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER)
						showEmptyState()
						postAction(ExhibitionDetailAction.UpdateItems(items))
					} else {
						removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE)
						postAction(ExhibitionDetailAction.UpdateItems(items))
						handleError(resource.throwable, false)
					}
				}

				else -> Unit
			}
			productListViewModel.isRefreshing.set(false)
			productListViewModel.isLoadingMore.set(false)
		}
	}

	/**
	 * A null item means download-all: every coupon in the header is marked as no longer
	 * downloadable. Otherwise only the given item is changed.
	 */
	fun handleCouponDownload(resource: Resource<CouponDownloadResponse>, item: CouponItem?) {
		when (resource) {
			is Resource.Success -> {
				val response = resource.data
				if (response.result == "success") {
					if (item == null) {
						headerField.get()?.couponListModel?.coupons?.forEach { ((it as? CouponItem))?.isDownloadable?.set(false) }
					} else {
						item.isDownloadable.set(false)
					}

					// "Download all" stays visible only while at least one coupon is still
					// downloadable; e.g. three coupons with one downloaded leaves it visible.
					val hasDownloadableCoupon = headerField.get()?.couponListModel?.coupons?.any { ((it as? CouponItem))?.isDownloadable?.get() == true } == true
					headerField.get()?.couponListModel?.isAllDownloadVisible?.set(hasDownloadableCoupon)
					postAction(ExhibitionDetailAction.ShowMessage(stringProvider.getString(2132017427)))
				} else {
					// A non-success result shows the server message, or the provider's fallback
					// string when the message is null.
					postAction(ExhibitionDetailAction.ShowErrorMessage(response.message ?: stringProvider.getString(2132017990)))
				}
			}

			is Resource.Failure -> {
				postAction(ExhibitionDetailAction.ShowErrorMessage(resource.throwable.message ?: stringProvider.getString(2132017990)))
			}

			else -> Unit
		}
	}

	/**
	 * Call this before `loadProducts` for a fresh list. It resets the cursor to page 1 and removes
	 * product rows by equality while header rows stay.
	 */
	fun resetPaging() {
		currentPage = 1
		nextCursor = -1
		productListViewModel.isRefreshing.set(true)
		items.removeAll(productItems)
		productItems.clear()
	}

	private fun upsertHeader(couponHeaderItem: CouponHeaderItem) {
		headerField.set(couponHeaderItem)
		items.upsertFirstItem<CouponHeaderItem>(couponHeaderItem)
	}

	/**
	 * A null banner only hides it; the previous `membershipBannerField` value is left in place.
	 */
	private fun updateMembershipBanner(membershipInfo: MembershipBanner?) {
		viewState.isMembershipBannerVisible.set(membershipInfo != null)
		membershipInfo?.let { membership ->
			val (descriptionText, accessibilityText) = membership.accessibilityText?.let { membership.text to it } ?: membership.text to ""
			val bannerModel = MembershipBannerItem(
				descriptionText.mapToBoldText(""),
				accessibilityText,
				this,
			)
			membershipBannerField.set(bannerModel)
		}
	}

	/**
	 * Removes only the first row of that view type; nothing happens when none exists.
	 */
	fun removeViewType(viewType: ExhibitionDetailViewType) {
		val targetIndex = items.indexOfFirst { it.viewType == viewType }
		if (targetIndex != -1) {
			items.removeAt(targetIndex)
		}
	}

	/**
	 * The filter model is rebuilt from each response and pushed to the shared filter UI, even when
	 * the filter row itself is removed.
	 */
	private fun updateFilter(quickFilters: List<QuickFilterResponse>?, sort: SortItem?) {
		val updatedQuickFilter = FilterModelFactory.create(
			quickFilters,
			sort,
			this@ExhibitionDetailViewModel,
		)
		val filterItem = FilterItem(updatedQuickFilter)
		sortField.set(updatedQuickFilter)
		val state = sortField.get()
		postAction(FilterAction.UpdateFilter(state))

		if (viewState.isQuickFilterVisible.get()) {
			items.upsertFirstItem<FilterItem>(filterItem)
		} else {
			removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER)
		}
	}

	private fun updateTitle() {
		// Trimmed title; a null, empty or whitespace-only title removes the title row, e.g. "  "
		// counts as none.
		keywordField.get()?.title?.trim()?.ifEmpty { null }?.also { titleText ->
			val newTitleHelper = TitleItem(titleText)
			items.upsertFirstItem<TitleItem>(newTitleHelper)
		} ?: removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE)
	}

	private fun applyPagination(productInfo: ProductListResponse) {
		// Logged before `addProducts`, so `productItems.size` is still the count before this page;
		// e.g. with 20 products shown, new ones map from position 20.
		logProductImpressions(productInfo.products ?: listOf())
		addProducts(
			mapToProductItems(
				productInfo.products,
				productItems.size,
				this@ExhibitionDetailViewModel,
				viewState.isShowOnlyImage,
			),
		)
		// Missing pagination sets both the cursor and the next page to 0.
		nextCursor = productInfo.pagination?.nextCursor ?: 0
		currentPage = productInfo.pagination?.nextPage ?: 0
		sortField.get()?.updateTotalCount(productInfo.pagination?.totalCount ?: 0)
	}

	fun logProductImpressions(products: List<ProductsResponse>) {
		// Extra pages are appended to the tracker at the current product offset. A fresh load
		// replaces the tracked set, with a row position equal to the number of header-like rows
		// above the products, e.g. header, coupon, filter and title give 4.
		if (productListViewModel.isLoadingMore.get()) {
			logService.logTracker.appendProducts(
				ExhibitionDetailLogService.createRelatedProducts(null, products, productItems.size),
			)
		} else {
			val rowPosition = items.count {
				it.viewType == ExhibitionDetailViewType.EXHIBITION_DETAIL_HEADER ||
					it.viewType == ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER ||
					it.viewType == ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE ||
					it.viewType == ExhibitionDetailViewType.EXHIBITION_DETAIL_COUPON ||
					it.viewType == ExhibitionDetailViewType.EXHIBITION_DETAIL_KEYWORD
			}

			logService.logTracker.setProducts(
				ExhibitionDetailLogService.createRelatedProducts(rowPosition, products, 0),
				logService.getFilterProperty(),
				isKeywordChanged,
			)
		}
	}

	/**
	 * Replaces the whole selection with the pairs parsed from the query. The default sorts are
	 * added only when no "sort" pair is present.
	 */
	fun restoreFilters(filterQuery: String) {
		selectedFilters.clear()
		selectedFilters.addAll(filterQuery.convertToQueryPair())
		// 정렬 값이 없으면 기본 정렬 값을 사용
		if (selectedFilters.none { it.first == "sort" }) {
			selectedFilters.addAll(sortSharedViewModel.getDefaultSorts())
		}
		// Image-only display turns on when any selected pair has the value "IMAGE".
		viewState.isShowOnlyImage.set(selectedFilters.any { it.second == "IMAGE" })
		logService.filter = convertToQueryString(selectedFilters)
	}

	/**
	 * An empty list switches to the empty state instead of appending; a non-empty one is added to
	 * both lists so they stay in step.
	 */
	fun addProducts(products: List<ProductItem>) {
		productListViewModel.isEmpty.set(products.isEmpty())
		if (products.isEmpty()) {
			showEmptyState()
		} else {
			items.addAll(products)
			productItems.addAll(products)
		}
	}

	fun showEmptyState() {
		val listViewModel = productListViewModel
		// The empty state uses filter-reset wording when the quick filter in `sortField` reads as
		// selected, and keyword wording otherwise.
		val isFiltered = sortField.get()?.quickFilter?.isSelected?.get().toBoolean()
		listViewModel.isEmpty.set(true)
		listViewModel.isEmptyButtonVisible.set(true)
		val message = if (isFiltered) {
			stringProvider.getText(ExhibitionDetailStringProvider.Code.EMPTY_BY_FILTER)
		} else {
			stringProvider.getText(ExhibitionDetailStringProvider.Code.EMPTY_BY_KEYWORD)
		}
		listViewModel.emptyMessage.set(message)
		val buttonText = if (isFiltered) {
			stringProvider.getText(ExhibitionDetailStringProvider.Code.EMPTY_FILTER_RESET)
		} else {
			stringProvider.getText(ExhibitionDetailStringProvider.Code.EMPTY_RESET)
		}
		listViewModel.emptyButtonText.set(buttonText)
		// Drops the product rows and title, then inserts the shared empty row once.
		items.removeAll(productItems)
		productItems.clear()
		removeViewType(ExhibitionDetailViewType.EXHIBITION_DETAIL_TITLE)
		items.upsertFirstItem<EmptyItem>(emptyViewModel)
	}

	override fun onCleared() {
		compositeDisposable.dispose()
		membershipStateChanged.dispose()
	}

	override fun handleEntityClick(entity: BaseEntity) {
		when (entity) {
			is ScrollEntity -> {
				// 첫 5개 상품 정보를 스크롤 엔티티에 추가
				entity.products.addAll(productItems.take(5).map { it.model.product })
			}

			is ProductCardEntity.FavoriteClick -> {
				val userInfo = UserInfoManager.getInstance().getUserInfo()
				// 비회원 사용자 ID 이거나 ID가 없으면 로그인 필요
				val isGuest = try {
					userInfo?.userId.let {
						it.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == it
					}
				} catch (e: Exception) {
					true
				}
				if (isGuest) {
					postAction(ExhibitionDetailAction.RequireLogin)
					return
				}

				// Read before the request, so on success the flag flips to its opposite and the
				// same new value is published on the bus.
				val isFavorite = entity.model.isFavorite.get()
				useCases.putFavorite.execute(compositeDisposable, entity.model.product.uuid, { response ->
					if (response is Resource.Success) {
						entity.model.isFavorite.set(isFavorite.not())
						RxBus.publish(FavoriteChangedEvent(isFavorite.not(), false, entity.model.product.uuid))
					}
				}, isFavorite)
			}

			is CouponEntity.DownloadAllClick -> {
				val userInfo = UserInfoManager.getInstance().getUserInfo()
				// 비회원 사용자 ID 이거나 ID가 없으면 로그인 필요
				val isGuest = try {
					userInfo?.userId.let {
						it.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == it
					}
				} catch (e: Exception) {
					true
				}
				if (isGuest) {
					postAction(ExhibitionDetailAction.RequireLogin)
					return
				}

				// Passes null so `handleCouponDownload` treats the result as covering every
				// coupon.
				useCases.downloadCouponAll.execute(CouponDownloadType.SHOWROOM, exhibitionId) { resource ->
					handleCouponDownload(resource, null)
				}
			}

			is CouponEntity.DownloadClick -> {
				val userInfo = UserInfoManager.getInstance().getUserInfo()
				// 비회원 사용자 ID 이거나 ID가 없으면 로그인 필요
				val isGuest = try {
					userInfo?.userId.let {
						it.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == it
					}
				} catch (e: Exception) {
					true
				}
				if (isGuest) {
					postAction(ExhibitionDetailAction.RequireLogin)
					return
				}

				val couponItem = entity.item
				val couponId = couponItem.coupon.id

				useCases.downloadCoupon.execute(couponId) { resource ->
					handleCouponDownload(resource, couponItem)
				}
			}

			else -> {
				when (entity) {
					is KeywordEntity.KeywordClick -> {
						keywordField.get()?.let { keywordModel ->
							val targetItemIndex = keywordModel.keywords.indexOfFirst { it.keywordId == entity.item.keywordId }
							keywordModel.updateSelectedIndex(targetItemIndex)
							val keywordItem = entity.item
							keywordModel.updateSelectedKeywordId(keywordItem.keywordId)
							keywordModel.isExpanded.set(false)
							viewState.isKeywordExpanded.set(false)
							// The chosen keyword id becomes the next request's sort value; a null
							// id becomes 0.
							selectedSortIndex = keywordModel.selectedKeywordId ?: 0
							val keywordName = keywordItem.name
							val isSelected = keywordItem.isSelected.get()
							val filterQuery = convertToQueryString(selectedFilters)
							logService.logKeywordClick(keywordName, isSelected, filterQuery)
							logService.onKeywordChanged()
							logService.keyword = keywordModel.keywordName
						}
						// Runs even when `keywordField` is null. It drops all filters and shared
						// sort selections so the new keyword loads unfiltered from page 1.
						isKeywordChanged = false
						resetPaging()
						selectedFilters.clear()
						sortSharedViewModel.selectedItems.clear()
						loadProducts()
					}

					is KeywordEntity.ExpandToggle -> {
						viewState.isKeywordExpanded.set(entity.isExpanded)
					}

					is ProductListEntity.ResetClick, is ProductListEntity.FilterResetClick -> {
						resetPaging()
						// `filter` builds a separate list first, so `removeAll` does not change
						// the set while it is being iterated; only "sort" pairs remain.
						selectedFilters.filter { it.first != "sort" }.also {
							selectedFilters.removeAll(it)
						}
						loadProducts()
					}

					is FilterEntity.QuickFilterClick -> {
						val model = entity.model
						val title = model.title
						val isSelectedField = model.isSelected
						val isSelect = isSelectedField.get()
						logService.logQuickFilterClick(title, isSelect)

						// The filter's query is parsed into pairs. Its pairs are added when
						// `isSelected` reads true and removed otherwise, then the list reloads
						// from page 1.
						val selectedFilter = model.query.convertToQueryPair()

						if (isSelect) {
							selectedFilters.addAll(selectedFilter)
						} else {
							selectedFilters.removeAll(selectedFilter)
						}

						logService.filter = convertToQueryString(selectedFilters)

						resetPaging()
						loadProducts()
					}

					else -> Unit
				}
			}
		}
	}
}

// 같은 타입의 첫 아이템을 교체하고, 없으면 뒤에 추가
private inline fun <reified T : ExhibitionDetailItem> MutableList<ExhibitionDetailItem>.upsertFirstItem(item: ExhibitionDetailItem) {
	// Replaces the first row of type `T` at its own position, keeping the row order; when there is
	// none, the item is appended at the end.
	val index = indexOfFirst { it is T }
	if (index == -1) {
		add(item)
	} else {
		removeAt(index)
		add(index, item)
	}
}
