/*
 * Drives a category shop screen. It loads the shop's template list, gives each template a slot in
 * one ordered item list, and then fills each slot from that template's own use-case request. Every
 * loader ends in replaceItem, setErrorItem or one of the category-product setters, and each of
 * those calls updateItems. updateItems holds the list back until its first four entries are
 * filled. After that it emits ItemsChanged on each change and sets the network status once no
 * unfilled entry remains. Category selection and reload actions re-fetch only the product section
 * at the end of the list.
 */
package kr.zalnobex.me.idus.presentation.category.shop.viewmodel

import app.result5.UiEvent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.banner4.BannerListItem
import bannerimage.BannerItem
import base.BaseViewModel
import carouselproduct.CarouselMoreItem
import carouselproduct.CarouselProductItem
import category.CategoryInfo
import category.CategoryItem
import category.CategoryProductListItem
import categorylist.CategoryListTitleItem
import kr.zalnobex.me.idus.v2.api.model.category.CategoryProductItem
import gridproduct.GridProductItem
import io.reactivex.disposables.CompositeDisposable
import helper.JsonObjects
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import analytics.KinesisEvent as KinesisLog
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.v2.presentation.category.shop.log.CategoryShopLogService
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.AutoScrollHandler
import link.TemplateLink
import category.shop2.ItemCalculator
import listitem.ListItem
import listitem.toCategoryProductItems
import listitem.toProductData
import loading.CategoryProductLoadingItem
import android.support.v4.media.session.a_2
import shoptemplate.CategoryShopAction
import categoryshopevent.CategoryShopEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import model.TemplateItem
import placeholder.PlaceholderItem
import product.ProductData
import recommend.NewProductRecommendItem
import recommendproduct.RecommendMoreItem
import recommendproduct.RecommendProductItem
import resource.Resource
import retry.CategoryProductErrorItem
import screen.ScreenData
import shortcut.CategoryShortcutItem
import shortcutcategory.ShortcutCategoryItem
import app.showroom.carousel.ShowroomCarouselItem
import showroomgrid.ShowroomGridItem
import showroomgrid.ShowroomGridPageItem
import state.UiState
import provider.StringProvider
import usecase.CategoryShopUseCase

/**
 * The view model passes itself as `this` into most list items it builds. Note that
 * getCategoryShopTemplate takes its own id argument rather than reading the categoryShopId
 * property.
 */
class CategoryShopViewModel(val autoScrollHandler: AutoScrollHandler,
val itemCalculator: ItemCalculator,
val useCase: CategoryShopUseCase,
val impressionLogger: ImpressionLogger,
val logService: CategoryShopLogService,
val categoryShopId: String,
val stringProvider: StringProvider) 
: BaseViewModel() {
    /**
     * This is shared screen state. The title, isRefreshing, networkStatus and
     * isCategoryListVisible values are all written from the load callbacks below.
     */
    val uiState = UiState(1)

    /**
     * Set to null at the start of each template load and assigned only when the template response
     * succeeds, so it is null while loading and after a failed load.
     */
    var screenData: ScreenData? = null

    /**
     * Kept from the last successful shortcut load so that a ShortcutClicked action can send its
     * click log; while it is null that action does nothing.
     */
    var shortcutItem: CategoryShortcutItem? = null

    // 앞쪽 템플릿 로딩 완료 여부
    var isListComplete = false
    // 전체 템플릿 로딩 완료 여부
    var isRecommendComplete = false
    /**
     * Replaced by a new instance on each successful first-category load in getCategoryProductList.
     * The list version of setCategoryProductItem appends it after the product rows, and
     * CategorySelected writes the chosen category into it.
     */
    var categoryProductItem: CategoryProductItem? = null

    /**
     * This one container is passed to every use-case call in this class and is disposed in
     * onDestroy.
     */
    val disposables = CompositeDisposable()

    /**
     * The list is published through ItemsChanged. replaceItem indexes it by template position,
     * while category-list and product-section entries are removed and re-appended at the end
     * instead of being placed by position.
     */
    val items = ArrayList<ListItem>()

    /**
     * Set in getCategoryList. ReloadCategoryProducts reads its selectedCategory to decide which
     * category to fetch again.
     */
    val categoryInfo = ObservableField<CategoryInfo>()

    val isVisible = ObservableBoolean(false)

    init {
        // Registers this view model with the log service once, at construction.
        logService.observeLogs(this)
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        // Only three action types get work here; any other event matches no branch and is ignored.
        when (entity) {
            // 카테고리 바로가기 로그 전송
            is CategoryShopAction.ShortcutClicked -> {
                shortcutItem?.sendClickLog()
            }
            // 카테고리 선택
            is CategoryShopAction.CategorySelected -> {
                val category = entity.category
                // The product request is started before the selection is stored on
                // categoryProductItem. updateCategoryProductList keeps the existing
                // categoryProductItem rather than creating a new one.
                updateCategoryProductList(category)
                categoryProductItem?.selectedCategory?.set(category)
            }
            // 선택된 카테고리 상품 다시 불러오기
            is CategoryShopAction.ReloadCategoryProducts -> {
                // Reads the selection through categoryInfo, not categoryProductItem. When there is
                // no category info or no selection, the reload is skipped.
                val selectedCategory = categoryInfo.get()?.selectedCategory?.get()
                if (selectedCategory != null) {
                    updateCategoryProductList(selectedCategory)
                }
            }
        }
    }

    // 1. 템플릿 가져오기
    fun getCategoryShopTemplate(categoryShopId: String) {
        // LOADING stays set until updateItems finds the first four entries filled or the template
        // request fails.
        uiState.networkStatus.set(NetworkStatus.LOADING)

        // 데이터 초기 설정
        screenData = null

        useCase.templateUseCase.execute(categoryShopId, disposables) { response ->
            if (response is Resource.Success) {
                val data = response.data

                // 같은 타입 템플릿 순번 (쇼룸-C, 쇼룸-G는 쇼룸으로 묶음)
                val sameTypeCounts = LinkedHashMap<CategoryShopTemplateType?, Int>()
                val templates = ArrayList<TemplateItem>()
                templates.addAll(
                    data.items?.mapIndexed { index, item ->
                        var countType = item.type
                        if (countType == CategoryShopTemplateType.SHOWROOM_GRID
                            || countType == CategoryShopTemplateType.SHOWROOM_CAROUSEL) {
                            countType = CategoryShopTemplateType.SHOWROOM
                        }
                        // The first template of a type gets 0 and each later one gets one more.
                        // Showroom grid and carousel share the SHOWROOM counter. For example,
                        // BANNER, SHOWROOM_GRID, SHOWROOM_CAROUSEL, BANNER yields sameTypePosition
                        // 0, 0, 1, 1.
                        val count = sameTypeCounts[countType]
                        if (count == null) {
                            sameTypeCounts[countType] = 0
                        } else {
                            sameTypeCounts[countType] = count + 1
                        }
                        val extraInfo = item.extraInfo
                        val url = item.urls
                        // Missing list or tab urls become empty strings.
                        val link = TemplateLink(url?.list ?: "", 6, url?.tab ?: "")
                        val infos = extraInfo?.mireTecGuide ?: emptyList()
                        // Each mireTecGuide entry is formatted with the string resource, and the
                        // results are joined with newlines. With no entries the description is
                        // empty.
                        val description = infos.map { info ->
                            String.format(stringProvider.getString(2132017284), info)
                        }.joinToString("\n")
                        // position is the index in the response list, counting every template,
                        // including the category product and unknown ones.
                        TemplateItem(
                            item.title ?: "",
                            extraInfo?.showroomId ?: "",
                            item.type,
                            index,
                            sameTypeCounts[countType] ?: 0,
                            link,
                            description
                        )
                    } ?: emptyList()
                )
                val title = data.info?.name ?: ""

                screenData = ScreenData(title, templates)

                uiState.title.set(title)

                // 데이터 및 로그 관련 변수 초기값으로 설정
                isListComplete = false
                // Reset here so that a repeated load starts from an empty list and checks both
                // completion phases again.
                isRecommendComplete = false
                items.clear()

                // 템플릿 타입 임시 값으로 채우기
                screenData?.templates?.forEach { template ->
                    if (template.type != CategoryShopTemplateType.CATEGORY_PRODUCT) {
                        // Each non-product template gets one unfilled placeholder. The product
                        // template gets no slot here; its entries are appended later by
                        // setCategoryListItem and setCategoryProductItem.
                        items.add(PlaceholderItem(null))
                    }
                }

                // One loader is dispatched per template, in template order. Types that reach the
                // else branch leave their placeholder as it is.
                screenData?.templates?.forEach { template ->
                    when (template.type) {
                        // 배너
                        CategoryShopTemplateType.BANNER -> getBanners(template)
                        // 카테고리 바로가기
                        CategoryShopTemplateType.SHORTCUT -> getCategoryShortcut(template)
                        // 쇼룸-C
                        CategoryShopTemplateType.SHOWROOM_CAROUSEL -> getShowroomCarousel(template)
                        // 쇼룸-G
                        CategoryShopTemplateType.SHOWROOM_GRID -> getShowroomGrid(template)
                        // 신상품 추천
                        CategoryShopTemplateType.NEWPRODUCT_RECOMMEND -> getNewProductRecommend(template, true)
                        // 카테고리 상품 리스트
                        CategoryShopTemplateType.CATEGORY_PRODUCT -> getCategoryList(template)
                        // UNKNOWN templates become error placeholders without any request.
                        CategoryShopTemplateType.UNKNOWN -> setErrorItem(template)
                        else -> {}
                    }
                }
            } else {
                // On template failure, refreshing stops and FAILURE is shown; items are left as
                // they were.
                uiState.isRefreshing.set(false)
                uiState.networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }

    // 배너 아이템 호출
    private fun getBanners(template: TemplateItem) {
        // Each banner keeps its index in the response, and missing fields become empty strings.
        useCase.bannerUseCase.execute(template.link.url, disposables) { response ->
            if (response is Resource.Success) {
                val bannerItems = ArrayList<BannerItem>()
                bannerItems.addAll(
                    response.data.banners?.mapIndexed { index, banner ->
                        BannerItem(
                            banner.id ?: "",
                            banner.title ?: "",
                            banner.subTitle ?: "",
                            banner.imageUrl ?: "",
                            banner.linkUrl ?: "",
                            banner.backgroundColor ?: "",
                            index,
                            this
                        )
                    } ?: emptyList()
                )
                // The whole banner list fills a single slot, together with the shared
                // autoScrollHandler.
                replaceItem(BannerListItem(template, bannerItems, autoScrollHandler))
            } else {
                setErrorItem(template)
            }
        }
    }

    // 카테고리 바로가기 아이템 호출
    private fun getCategoryShortcut(template: TemplateItem) {
        useCase.categoryUseCase.execute(template.link.url, disposables) { response ->
            if (response is Resource.Success) {
                val shortcutCategories = ArrayList<ShortcutCategoryItem>()
                shortcutCategories.addAll(
                    response.data.categories?.map { category ->
                        ShortcutCategoryItem(category.id ?: "", category.name ?: "", this)
                    } ?: emptyList()
                )
                // Stored in the field so that ShortcutClicked can log clicks for this item.
                shortcutItem = CategoryShortcutItem(template, shortcutCategories, this)
                shortcutItem?.let { replaceItem(it) } ?: setErrorItem(template)
            } else {
                setErrorItem(template)
            }
        }
    }

    // 쇼룸-C 아이템 호출
    private fun getShowroomCarousel(template: TemplateItem) {
        useCase.showroomUseCase.execute(template.link.url, template.type, disposables) { response ->
            if (response is Resource.Success) {
                // There is one impression logger per template. getOrPut creates it on the first
                // load and reuses it on later loads of the same template.
                val showroomLogger = impressionLogger.showroomImpressionLoggers.getOrPut(template) {
                    logService.createListImpressionLogger(Section.showroom)
                }
                val data = response.data
                val showroomId = template.contentId
                val products = data.products
                val carouselItems = ArrayList<ListItem>()
                carouselItems.addAll(
                    products?.mapIndexed { index, product ->
                        CarouselProductItem(
                            showroomId,
                            toProductData(product),
                            index,
                            template.sameTypePosition,
                            template.position,
                            this
                        )
                    } ?: emptyList()
                )
                // A null hasMore counts as false.
                val hasMore = data.hasMore == true
                // 더보기 아이템
                if (hasMore) {
                    // The more item is placed after all product items.
                    carouselItems.add(
                        CarouselMoreItem(showroomId, itemCalculator.itemWidth, template.sameTypePosition, template.position, this)
                    )
                }
                // Log entries use 1-based positions, so the product at index 0 is logged with
                // position 1.
                val logList = products?.mapIndexed { index, product ->
                    JsonObjects.create(index + 1, "position").apply { put("product_uuid", product.uuid) }
                } ?: emptyList()
                val impressionData = app.home.action.ListImpressionData(showroomLogger, logList, null, false)
                val carouselItem = ShowroomCarouselItem(
                    template,
                    showroomId,
                    template.title,
                    carouselItems,
                    impressionData,
                    hasMore,
                    this
                )
                // The logger is announced through ImpressionLoggerAdded before it logs anything.
                sendEvent(CategoryShopEvent.ImpressionLoggerAdded(showroomLogger))

                // 노출 로그 전송
                val builder = KinesisLog.Builder()
                builder.screen(logService.pageName)
                builder.section = Section.showroom
                builder.event(EventName.IMPRESSION)
                builder.putString(PropertyKey.category_shop_id, logService.categoryShopId)
                builder.putString(PropertyKey.showroom_id, showroomId)
                // Positions are sent 1-based. A template at position 2 with sameTypePosition 0
                // logs unit_position 3 and same_unit_position 1.
                builder.putInt(PropertyKey.unit_position, template.position + 1)
                builder.putInt(PropertyKey.same_unit_position, template.sameTypePosition + 1)
                showroomLogger.log(
                    logList,
                    a_2.q(builder, PropertyKey.showroom_type, "carousel", builder)
                )

                // The slot is replaced only after the impression log has been sent.
                replaceItem(carouselItem)
            } else {
                setErrorItem(template)
            }
        }
    }

    // 쇼룸-G 아이템 호출
    private fun getShowroomGrid(template: TemplateItem) {
        useCase.showroomUseCase.execute(template.link.url, template.type, disposables) { response ->
            if (response is Resource.Success) {
                val showroomId = template.contentId
                val productItems = ArrayList<GridProductItem>()
                productItems.addAll(
                    response.data.products?.mapIndexed { index, product ->
                        GridProductItem(
                            showroomId,
                            toProductData(product),
                            index % 6,
                            template.sameTypePosition,
                            template.position,
                            index / 6,
                            this
                        )
                    } ?: emptyList()
                )
                // 6개씩 묶어 한 페이지로 구성 (남는 상품은 제외)
                val pages = ArrayList<ShowroomGridPageItem>()
                // windowed(6, 6, false) keeps only full pages. With 14 products there are two
                // pages and products 12 and 13 are dropped; with fewer than six products there are
                // no pages.
                for (pageItems in productItems.windowed(6, 6, false)) {
                    pages.add(ShowroomGridPageItem(showroomId, pageItems, this))
                }
                replaceItem(ShowroomGridItem(template, showroomId, template.title, pages, this))
            } else {
                setErrorItem(template)
            }
        }
    }

    // 신상품 추천 아이템 호출
    fun getNewProductRecommend(template: TemplateItem, isFirstLoad: Boolean) {
        useCase.newProductRecommendUseCase.execute(template.link.url, disposables) { response ->
            if (response is Resource.Success) {
                // The product uuids from the response go to both the more item and the
                // recommendation item.
                val (recommendResponse, productUuids) = response.data
                val listImpressionLogger = impressionLogger.listImpressionLogger
                val modelType = recommendResponse.modelType
                // modelType and isSurvey are passed on through toString(), so a null value becomes
                // the text "null".
                val isSurvey = recommendResponse.isSurvey
                val products = recommendResponse.products

                val recommendItems = ArrayList<ListItem>()
                recommendItems.addAll(
                    products?.mapIndexed { index, product ->
                        RecommendProductItem(
                            index,
                            template.position,
                            ProductData(product.uuid ?: "", 2, product.name ?: "", product.imageUrl ?: ""),
                            modelType.toString(),
                            isSurvey.toString(),
                            this
                        )
                    } ?: emptyList()
                )

                // 더보기 아이템
                if (recommendResponse.hasMore == true) {
                    recommendItems.add(
                        RecommendMoreItem(
                            itemCalculator.itemWidth,
                            template.title,
                            template.position,
                            modelType.toString(),
                            isSurvey.toString(),
                            productUuids,
                            this
                        )
                    )
                }

                // The same 1-based position scheme as the showroom carousel log.
                val logList = products?.mapIndexed { index, product ->
                    JsonObjects.create(index + 1, "position").apply { put("product_uuid", product.uuid) }
                } ?: emptyList()
                val impressionData = app.home.action.ListImpressionData(listImpressionLogger, logList, null, false)
                val recommendItem = NewProductRecommendItem(
                    template,
                    template.title,
                    recommendItems,
                    impressionData,
                    modelType.toString(),
                    isSurvey.toString(),
                    recommendResponse.hasMore == true,
                    productUuids,
                    this
                )

                // 노출 로그 전송
                val builder = KinesisLog.Builder()
                builder.screen(logService.pageName)
                builder.section = Section.newproduct_recommend
                builder.event(EventName.IMPRESSION)
                builder.putString(PropertyKey.category_shop_id, logService.categoryShopId)
                // unit_position is 1-based.
                builder.putInt(PropertyKey.unit_position, template.position + 1)
                builder.putString(PropertyKey.model_type, modelType.toString())
                val logEvent = a_2.q(builder, PropertyKey.is_survey, isSurvey.toString(), builder)
                // Uses the shared listImpressionLogger rather than a per-template logger.
                impressionLogger.listImpressionLogger.log(logList, logEvent, !isFirstLoad)

                replaceItem(recommendItem)
            } else {
                setErrorItem(template)
            }
        }
    }

    // 카테고리 목록 호출
    private fun getCategoryList(template: TemplateItem) {
        // The category list comes from categoryUrl, while product requests use link.url.
        useCase.categoryUseCase.execute(template.link.categoryUrl, disposables) { response ->
            if (response is Resource.Success) {
                val data = response.data
                val categories = data.categories?.map { category ->
                    CategoryItem(category.id ?: "", category.name ?: "")
                } ?: emptyList()
                // categoryInfo is set before the empty check, so it is updated even when the list
                // turns out empty.
                categoryInfo.set(CategoryInfo(template, categories, this))

                // The model type and survey flag are stored on logService as strings.
                logService.modelType = data.modelType.toString()
                logService.surveyFlag = data.isSurvey.toString()

                val categoryList = categoryInfo.get()?.categories
                val firstCategory = categoryList?.firstOrNull()
                // A missing or empty category list goes to setErrorItem.
                if (categoryList != null && firstCategory != null) {
                    // 첫 번째 카테고리 상품 호출
                    getCategoryProductList(template, firstCategory)
                    // After the first product request starts, the category list is announced, its
                    // entries are appended, and the list is made visible.
                    sendEvent(CategoryShopEvent.CategoryListChanged(categoryList))
                    setCategoryListItem(template)
                    uiState.isCategoryListVisible.set(true)
                } else {
                    setErrorItem(template)
                }
            } else {
                setErrorItem(template)
                // On failure the category list is hidden as well.
                uiState.isCategoryListVisible.set(false)
            }
        }
    }

    // 카테고리 상품 리스트 호출
    private fun getCategoryProductList(template: TemplateItem, category: CategoryItem) {
        // A Resource.Loading response shows a loading row, and any non-success, non-loading
        // response shows an error row.
        useCase.categoryProductUseCase.execute(template.link.url, category.id, disposables) { response ->
            if (response is Resource.Success) {
                val productItems = toCategoryProductItems(response.data, template, category, this)
                // A new CategoryProductItem is created for each success and marked with the
                // category before setCategoryProductItem appends it.
                val productItem = CategoryProductItem(template, this)
                categoryProductItem = productItem
                productItem.selectedCategory?.set(category)
                setCategoryProductItem(productItems)
                // Products are logged only after the list has been updated.
                logService.logCategoryProducts(category.id, template.position, productItems)
            } else if (response is Resource.Loading) {
                setCategoryProductItem(CategoryProductLoadingItem(template))
            } else {
                setCategoryProductItem(CategoryProductErrorItem(template, this))
            }
        }
    }

    // 카테고리 목록 아이템 교체
    private fun setCategoryListItem(template: TemplateItem) {
        // Removing before adding keeps exactly one title and one CategoryInfo entry across
        // repeated calls; both end up at the end of the list.
        items.removeAll { it is CategoryListTitleItem || it is CategoryInfo }
        items.add(CategoryListTitleItem(template))
        categoryInfo.get()?.let { items.add(it) }
        updateItems()
    }

    // 카테고리 상품 아이템 교체
    private fun setCategoryProductItem(productItems: List<ListItem>) {
        // 기존 상품 섹션 제거 (에러, 로딩 아이템 포함)
        items.removeAll {
            // Clears the whole product section, including loading and error rows, so each new
            // state replaces the previous one instead of stacking.
            it is CategoryProductListItem || it is CategoryProductItem || it is CategoryProductErrorItem || it is CategoryProductLoadingItem
        }
        items.addAll(productItems)
        // categoryProductItem goes last, after the product rows, and is skipped when null.
        categoryProductItem?.let { items.add(it) }
        updateItems()
    }

    // 카테고리 상품 로딩/에러 아이템 교체
    private fun setCategoryProductItem(stateItem: ListItem) {
        // 기존 상품 섹션 제거 (에러, 로딩 아이템 포함)
        items.removeAll {
            it is CategoryProductListItem || it is CategoryProductItem || it is CategoryProductErrorItem || it is CategoryProductLoadingItem
        }
        // Unlike the list version, this one does not re-add categoryProductItem.
        items.add(stateItem)
        updateItems()
    }

    // 공통 에러 처리 함수
    fun setErrorItem(template: TemplateItem) {
        // A PlaceholderItem that carries its template marks a failed slot. It is passed to
        // replaceItem, which returns early when templateItem() is null.
        replaceItem(PlaceholderItem(template))
    }

    // 템플릿 위치의 아이템 교체
    fun replaceItem(item: ListItem) {
        // Items without a template are ignored. The slot index is the template position.
        val template = item.templateItem() ?: return
        val position = template.position

        // Positions past the end are dropped, for example position 5 with four entries. Position 2
        // in a five-entry list replaces index 2, and the size stays 5.
        if (position > items.lastIndex) return

        items.removeAt(position)
        items.add(position, item)

        updateItems()
    }

    // 선택한 카테고리 상품 다시 호출
    fun updateCategoryProductList(category: CategoryItem) {
        // Uses the first entry whose template is CATEGORY_PRODUCT. If there is no such entry yet,
        // the method returns without a request.
        val productTemplate = items.find { it.templateItem()?.type == CategoryShopTemplateType.CATEGORY_PRODUCT }
        val template = productTemplate?.templateItem() ?: return

        // Unlike getCategoryProductList, this keeps the existing categoryProductItem.
        useCase.categoryProductUseCase.execute(template.link.url, category.id, disposables) { response ->
            if (response is Resource.Success) {
                val productItems = toCategoryProductItems(response.data, template, category, this)
                setCategoryProductItem(productItems)
                logService.logCategoryProducts(category.id, template.position, productItems)
            } else if (response is Resource.Loading) {
                setCategoryProductItem(CategoryProductLoadingItem(template))
            } else {
                setCategoryProductItem(CategoryProductErrorItem(template, this))
            }
            // ProductListUpdated is sent after every response, including loading and error
            // responses.
            sendEvent(CategoryShopEvent.ProductListUpdated)
        }
    }

    // 아이템 목록 갱신 및 로딩 상태 처리
    fun updateItems() {
        // 앞쪽 4개 템플릿이 모두 채워지면 화면 표시
        if (!isListComplete) {
            // The first phase checks only the first four entries, and a null templateItem counts
            // as unfilled. With fewer than four entries, take returns all of them.
            val emptyItem = items.take(4).find { it.templateItem() == null }
            if (emptyItem == null) {
                isListComplete = true
                sendEvent(CategoryShopEvent.ItemsChanged(items))
                uiState.isRefreshing.set(false)
                uiState.networkStatus.set(NetworkStatus.SUCCESS)
            }
            // Returns either way, so nothing is emitted while incomplete, and the call that
            // completes this phase emits ItemsChanged only once.
            return
        }

        // In the second phase, every call emits the current list.
        sendEvent(CategoryShopEvent.ItemsChanged(items))

        if (!isRecommendComplete) {
            // Checks the whole list. Once this becomes true it stays true until the next template
            // load resets it.
            val emptyItem = items.find { it.templateItem() == null }
            if (emptyItem == null) {
                isRecommendComplete = true
            }
        }

        if (isRecommendComplete) {
            // 에러 아이템만 남았으면 실패 처리
            val loadedItem = items.find { it !is PlaceholderItem }
            if (loadedItem != null) {
                uiState.networkStatus.set(NetworkStatus.SUCCESS)
            } else {
                uiState.networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }
}
