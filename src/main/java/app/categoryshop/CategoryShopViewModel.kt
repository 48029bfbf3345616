package app.categoryshop

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import banner.CategoryBanner
import binding.ShopBindingModel
import callback.ShopResponseCallback
import category.CategoryHeader
import category.CategoryItem
import category.CategorySection
import com.google.android.gms.internal.ads.hc0_2
import com.google.android.gms.internal.ads.wt_2
import common.ItemPredicate
import common.ResultCollector
import mapper.ValueMapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.result5.UiEvent
import erroritem.ErrorItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import category.shop2.CategoryShopItem
import category.shop2.ItemCalculator
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.AutoScrollHandler
import loader.ProductFlatMap
import loader.RecommendResultCallback
import message.MessageEvent
import provider.StringProvider
import rxbridge.CallbackBridge
import app.observer.CallbackAdapter
import rxconsumer.OperatorConsumer
import rxflatmap.FlatMapFunction
import rxfunction.FunctionAdapter
import rxinterop.SingleConverter
import rxresult.ResultConsumer
import rxsubscribe.SubscribeConsumer
import user.session.UserSession
import app.categoryshop.log.CategoryShopTracker
import app.api.holders.CallbackForwarder
import shopproduct.ForwardingConsumer
import shopproduct.TemplateProductUseCase
import shoptemplate.CategoryShopAction
import shoptemplate.CategoryShopEvent
import category.shop.action.ShopStateHolder
import shoptemplate.CategoryShopTemplate
import usecase.CategoryShopUseCase
import shopusecase.RecommendProductUseCase
import base.BaseViewModel

/**
 * Drives the category shop screen. dataSet holds the adapter rows, and UpdateList events always
 * send that same list instance.
 */
class CategoryShopViewModel @AssistedInject constructor(
    @Assisted val autoScrollHandler: AutoScrollHandler,
    val itemCalculator: ItemCalculator,
    val useCase: hc0_2,
    @Assisted val impressionLogger: ShopStateHolder,
    @Assisted val logService: CategoryShopTracker,
    @Assisted val categoryShopId: String,
    val stringProvider: StringProvider
) : BaseViewModel() {

    // region UiState
    val uiState = wt_2(4)

    var bindingModel: ShopBindingModel? = null

    val header = ObservableField<CategoryHeader>()
    // endregion

    // region Event
    var messageEvent: MessageEvent? = null

    var isCalledBindError = false
    var hasItem = false
    var banner: CategoryBanner? = null
    val showLoading = ObservableBoolean(false)
    // endregion

    // region RxJava
    val disposables = CompositeDisposable()
    // endregion

    // region Adapter
    val dataSet = ArrayList<Any>()
    // endregion

    init {
        // Registers this view model with the log service as soon as it is constructed.
        logService.attach(this)
    }

    /**
     * Marks the screen LOADING and drops the previous binding model before reloading. The result
     * reaches ShopResponseCallback on the main thread.
     */
    fun refresh(categoryShopId: String) {
        (uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        bindingModel = null

        val shopUseCase = useCase.a as CategoryShopUseCase
        val callback = ShopResponseCallback(25, this)
        val compositeDisposable = disposables
        // The request runs on the io scheduler and is observed on the main thread.
        val subscribeOn = shopUseCase.repository.getCategoryShop(categoryShopId).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, OperatorConsumer(17, CallbackAdapter(8, callback)))
        val disposable = single.subscribe(SubscribeConsumer(12, CallbackBridge(19, callback)))
        // Held in disposables so onCleared cancels a request still in flight.
        compositeDisposable.add(disposable)
    }

    /**
     * Loads the products of one template. A guest is served from the local source and a signed-in
     * user from the remote source.
     */
    fun fetchTemplate(template: CategoryShopTemplate, isLoadMore: Boolean) {
        val productUseCase = useCase.d as TemplateProductUseCase
        val templateId = template.id.get() as String?
        val callback = TemplateCallback(0, template, this, isLoadMore)
        val compositeDisposable = disposables

        // Creates the session singleton lazily, so getUserInfo always receives a non-null session.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val userId = UserSession.getUserInfo(session)?.uuid

        // An empty id or the shared guest id counts as a guest
        val isGuest = try {
            // A null id, an empty id, the shared guest id or any exception all count as a guest.
            if (userId != null && "" != userId) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }

        val source: Single<*> = if (isGuest) {
            // Single.just evaluates read() right here, on the calling thread, not on the io
            // scheduler.
            Single.just(productUseCase.localSource.read())
        } else {
            val userSource = SingleConverter.toSingle(productUseCase.remoteSource)
            io.reactivex.internal.operators.single.g_2(userSource, FunctionAdapter(27, ValueMapper(9)))
        }

        // Filled by the flat map and handed to ResultCollector, which sees the same list.
        val products = ArrayList<Any>()
        val flatMapper = FlatMapFunction(6, ProductFlatMap(3, products, productUseCase, templateId))
        val subscribeOn = SingleFlatMap(source, flatMapper).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, ForwardingConsumer(0, CallbackForwarder(0, callback)))
        val disposable = single.subscribe(ResultConsumer(24, ResultCollector(callback, 7, products)))
        compositeDisposable.add(disposable)
    }

    fun bindModels(models: List<CategorySection>) {
        // Drops entries matched by the predicate before appending, so repeated calls do not pile
        // up sections. The banner, if any, always ends up last.
        dataSet.removeAll(ItemPredicate(7))
        dataSet += models
        banner?.also { dataSet += it }

        dispatchBind()
    }

    fun bindModel(categoryShop: CategoryShopTemplate) = bindModel(categoryShop = ErrorItem(categoryShop))

    fun bindModel(categoryShop: CategoryShopItem) {
        val categoryShopViewEntity = categoryShop.template() ?: return

        // A position past the last index is ignored and nothing is dispatched. Otherwise the row
        // is replaced in place, so the list size never changes.
        dataSet.takeIf { (categoryShopViewEntity.position <= dataSet.lastIndex) }?.also { list ->
            dataSet.removeAt(categoryShopViewEntity.position)
            dataSet.add(categoryShopViewEntity.position, categoryShop)
            dispatchBind()
        }
    }

    fun recommendProduct(item: CategoryItem) {
        // Only the first CATEGORY_PRODUCT template receives recommendations.
        val productItem = dataSet.firstOrNull {
            (it as CategoryShopItem).template()?.templateType == CategoryShopTemplateType.CATEGORY_PRODUCT
        } as CategoryShopItem?

        if (productItem != null) {
            val template = productItem.template()
            if (template != null) {
                val recommendUseCase = useCase.f as RecommendProductUseCase
                val templateId = template.id.get() as String?
                recommendUseCase.fetch(templateId, item.id, disposables, RecommendResultCallback(1, template, item, this))
            }
        }
    }

    /**
     * Works in two phases. The first list is sent once the first four rows have templates. For
     * example, with 6 rows where rows 0 to 3 are loaded and row 4 is pending, the list is shown
     * with SUCCESS. With fewer than four rows all of them must be loaded, and an empty list passes
     * at once.
     */
    fun dispatchBind() {
        // The list is shown once the first four templates have loaded
        if (!isCalledBindError) {
            val pending = dataSet.take(4).firstOrNull { (it as CategoryShopItem).template() == null }
            if (pending == null) {
                // After this point, every call sends the list.
                isCalledBindError = true
                sendEvent(CategoryShopEvent.UpdateList(dataSet))
                (uiState.c as ObservableBoolean).set(false)
                (uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }
            // Nothing is sent while any of the first four rows is still pending.
            return
        }

        sendEvent(CategoryShopEvent.UpdateList(dataSet))

        // hasItem becomes true once every row has a template and never resets.
        if (!hasItem) {
            val pending = dataSet.firstOrNull { (it as CategoryShopItem).template() == null }
            if (pending == null) {
                hasItem = true
            }
        }

        if (hasItem) {
            // SUCCESS if at least one row is not an ErrorItem. If every row is an ErrorItem, or
            // the list is empty, the status is FAILURE.
            if (dataSet.firstOrNull { it !is ErrorItem } != null) {
                (uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                return
            }
            (uiState.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
        }
    }

    override fun onCleared() {
        // After dispose, any disposable added to this CompositeDisposable is disposed immediately.
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is CategoryShopAction.SelectCategory -> {
                val item = entity.category

                recommendProduct(item = item)

                banner?.selectedCategory?.set(item)
            }
            is CategoryShopAction.ShowMessage -> {
                messageEvent?.show()
            }
            is CategoryShopAction.Refresh -> {
                // Refresh reloads recommendations for the category currently selected in the
                // header, if one is selected.
                val item = header.get()?.selectedCategory?.get() as CategoryItem?

                if (item != null) recommendProduct(item = item)
            }
            else -> Unit
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            autoScrollHandler: AutoScrollHandler,
            impressionLogger: ShopStateHolder,
            logService: CategoryShopTracker,
            categoryShopId: String
        ): CategoryShopViewModel
    }
}
