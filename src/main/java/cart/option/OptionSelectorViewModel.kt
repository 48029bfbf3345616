package cart.option

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.discount.DiscountPriceState
import app.event3.BaseEventViewModel
import app.optionevent.OptionSelectorEvent
import app.product.option.AddOptionAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.OptionType
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider
import recommendation.engraving.StateHolder
import option.OptionSelectorState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util3.ConsumableEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.cart.option.UpdateOptionRequest
import kr.zalnobex.me.idus.presentation.cart.option.viewmodel.UpdateOptionItemHandler
import resource.Resource
import user.session.UserSession

class OptionSelectorViewModel @AssistedInject constructor(
    @Assisted("quantityLimit") val quantityLimit: Int,
    @Assisted("productCartUuid") val productCartUuid: String,
    @Assisted("productUuid") val productUuid: String,
    @Assisted("title") val title: String?,
    @Assisted("initialQuantity") initialQuantity: Int,
    @Assisted val optionType: OptionType,
    @Assisted val logService: AddOptionAction,
    val useCase: DiscountPriceState,
    val stringProvider: OptionSelectorStringProvider
) : BaseEventViewModel() {

    /**
     * The holder is built with 7; its secondary slot holds the quantity and its tertiary slot the
     * button label.
     */
    val stateHolder = StateHolder(7)

    var options: ArrayList<OptionSelectorState>? = null

    var selectedIndex: Int = 0

    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.LOADING)

    /**
     * A limit of exactly 1 marks single quantity; 0 or larger limits do not.
     */
    val isSingleQuantity = quantityLimit == 1

    /**
     * Add mode always starts at quantity 1; edit mode starts from initialQuantity, which is not
     * checked against quantityLimit.
     */
    init {
        (stateHolder.secondary as ObservableInt).set(
            if (optionType == OptionType.Add) 1 else initialQuantity)

        (stateHolder.tertiary as ObservableField<String>).set(
            if (optionType == OptionType.Add) {
                // Add mode labels the confirm button as adding to cart; edit mode labels it as
                // finishing the edit.
                stringProvider.resolveCode(OptionSelectorStringProvider.Code.ADD_CART)
            } else {
                stringProvider.resolveCode(OptionSelectorStringProvider.Code.DONE_EDIT)
            }
        )
    }

    /**
     * Publishes [error] on the error stream; with [finish] the selector is also told to close,
     * otherwise it stays open so the user can retry.
     */
    fun showError(error: Throwable, finish: Boolean, showDialog: Boolean = false) {
        handleError(error, showDialog)
        if (finish) {
            emit(OptionSelectorEvent.OnFinish)
        }
    }

    private val disposables = CompositeDisposable()
    private val productData = MutableLiveData<ProductInfoResponse>()

    /** What the screen observes: [event] the selector's one-shot events, [product] the loaded product, [error] the failures. */
    inner class State {
        val event: LiveData<ConsumableEvent<Any>> get() = viewEvents
        val product: LiveData<ProductInfoResponse> get() = productData
        val error: LiveData<ConsumableEvent<Pair<Throwable, Boolean>>> get() = errorEvents
    }

    val state = State()

    /**
     * Loads the product (the use-case group's legacy product API). A product that is not on sale or not visible,
     * has no stock or is on vacation cannot be chosen: its message is sent (ShowMessage) instead; otherwise the
     * product and its images go to the screen. A failed request is shown as an error dialog.
     */
    fun load() {
        networkStatus.set(NetworkStatus.LOADING)
        disposables.add(
            useCase.legacyGateway.getProductInfo(productUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    networkStatus.set(NetworkStatus.SUCCESS)
                    val product = model.item
                    val itemCount = product.productInfo?.itemCount ?: 0
                    when {
                        !(product.isOnSale && product.isProductVisible) || itemCount == 0 ->
                            emit(OptionSelectorEvent.ShowMessage(stringProvider.resolveCode(OptionSelectorStringProvider.Code.NOT_SALE_PRODUCT)))
                        product.isVacation ->
                            emit(OptionSelectorEvent.ShowMessage(product.vacationMessage?.takeIf { it.isNotEmpty() }
                                ?: stringProvider.resolveCode(OptionSelectorStringProvider.Code.VACATION)))
                        else -> {
                            productData.value = product
                            // Image paths of the literal "none" are dropped.
                            val urls = product.productAllImages?.productImages
                                ?.mapNotNull { it.originImage?.picPath?.takeIf { path -> path != "none" } }.orEmpty()
                            emit(OptionSelectorEvent.OnManageProductImages(urls))
                        }
                    }
                }, { error ->
                    networkStatus.set(NetworkStatus.FAILURE)
                    // As the product info handler reports a failed load: shown as a dialog, the selector stays open.
                    handleError(error, true)
                })
        )
    }

    /** The count stepper (the holder's secondary slot): one more, or one less down to 1. */
    fun changeCount(delta: Int) {
        val count = stateHolder.secondary as ObservableInt
        count.set(maxOf(1, count.get() + delta))
    }

    /**
     * The confirm button. In the cart's edit mode (BagEdit) the cart option [title] (the selected option id the
     * screen passes) gets the chosen count through the cart's count request ([quantityLimit] holds the screen's
     * is-cart flag); [UpdateOptionItemHandler] closes the selector on success (the cart reloads on its result) and
     * shows a failure with the selector left open.
     */
    fun submit() {
        if (optionType != OptionType.BagEdit) return
        networkStatus.set(NetworkStatus.LOADING)
        val count = (stateHolder.secondary as ObservableInt).get()
        val request = UpdateOptionRequest(UserSession.instance.userInfo?.uuid.orEmpty(), productCartUuid, quantityLimit, title, count)
        val handler = UpdateOptionItemHandler(this)
        disposables.add(
            useCase.cartData.api.updateCartItemCount(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handler(Resource.Success(Unit)) }, { handler(Resource.Error(it)) })
        )
    }

    override fun cleared() {
        disposables.dispose()
    }

    /**
     * Named assisted keys keep the three String and two Int parameters apart; names here must
     * match the constructor exactly.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("quantityLimit") quantityLimit: Int,
            @Assisted("productCartUuid") productCartUuid: String,
            @Assisted("productUuid") productUuid: String,
            @Assisted("title") title: String?,
            @Assisted("initialQuantity") initialQuantity: Int,
            @Assisted optionType: OptionType,
            @Assisted logService: AddOptionAction
        ): OptionSelectorViewModel
    }
}
