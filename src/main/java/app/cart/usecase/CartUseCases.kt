/*
 * Bundles the cart screen's use cases and data sources into one holder whose fields are typed Any.
 * The main constructor stores each dependency. The no-argument constructor instead fills fourteen
 * fields with empty HashSets and leaves consumeMembershipNudging null; the four add methods then
 * store listener and executor pairs in four of those sets. Callers read fields back by casting to
 * the type they expect.
 */
package app.cart.usecase

import app.api.holders.AddCartFromDirectOrderUseCase
import app.api.holders.ConsumeMembershipNudgingUseCase
import app.api.holders.DeleteOptionItemUseCase
import app.api.holders.GetCartItemListUseCase
import kr.zalnobex.me.idus.domain.cart.GetRelatedProductsUseCase
import app.api.holders.ProductListFetcher
import app.api.holders.SaveManagerHolder
import app.api.holders.UpdateOptionItemCountUseCase
import app.api.holders.UpdateOrderMessageUseCase
import app.api.holders.UpdateProductShippingDepartureDateUseCase
import app.api.holders.UpdateShippingDepartureDateUseCase
import app.api.holders.UuidsRequestFetcher
import app.reporting2.ApiHolder
import app.reporting2.UserDataLoader
import app.wiring2.HomeApisProvider
import bundle.discount.BundleDiscountRepository
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.Executor

class CartUseCases {

	/**
	 * This is the only mutable, nullable field; it stays null after the no-argument constructor.
	 */
	var consumeMembershipNudging : Any? = null
	/**
	 * Typed Any so the same field can hold either the injected dependency or a listener set.
	 * Readers must cast to the type that matches the constructor used.
	 */
	val updateUserPhoneNumber : Any
	val getCartItemList : Any
	val addCartFromDirectOrder : Any
	val updateOptionItemCount : Any
	val updateOrderMessage : Any
	val deleteOptionItem : Any
	val deleteCartProducts : Any
	val getSelectedProduct : Any
	val getRelatedProducts : Any
	val getAlternativeProducts : Any
	val getFavoriteProducts : Any
	val getBundleProducts : Any
    val updateShippingDepartureDate: Any
    val updateProductShippingDepartureDate: Any

    // getUserInfo is required but not kept.
    constructor(
        getUserInfo: ApiHolder, updateUserPhoneNumber: UserDataLoader, getCartItemList: GetCartItemListUseCase,
        addCartFromDirectOrder: AddCartFromDirectOrderUseCase, updateOptionItemCount: UpdateOptionItemCountUseCase,
        updateOrderMessage: UpdateOrderMessageUseCase, deleteOptionItem: DeleteOptionItemUseCase,
        deleteCartProducts: UuidsRequestFetcher, getSelectedProduct: SaveManagerHolder,
        getRelatedProducts : GetRelatedProductsUseCase, getAlternativeProducts : ProductListFetcher,
        getFavoriteProducts: HomeApisProvider, getBundleProducts: BundleDiscountRepository,
        updateShippingDepartureDate: UpdateShippingDepartureDateUseCase,
        updateProductShippingDepartureDate: UpdateProductShippingDepartureDateUseCase,
        consumeMembershipNudging: ConsumeMembershipNudgingUseCase
    ) {
		this.updateUserPhoneNumber = updateUserPhoneNumber
        this.getCartItemList = getCartItemList
		this.addCartFromDirectOrder = addCartFromDirectOrder
		this.updateOptionItemCount = updateOptionItemCount
		this.updateOrderMessage = updateOrderMessage
		this.deleteOptionItem = deleteOptionItem
		this.deleteCartProducts = deleteCartProducts
		this.getSelectedProduct = getSelectedProduct
        this.getRelatedProducts = getRelatedProducts
        this.getAlternativeProducts = getAlternativeProducts
        this.getFavoriteProducts = getFavoriteProducts
        this.getBundleProducts = getBundleProducts
        this.updateShippingDepartureDate = updateShippingDepartureDate
        this.updateProductShippingDepartureDate = updateProductShippingDepartureDate
        this.consumeMembershipNudging= consumeMembershipNudging
	}

    /**
     * Every field except consumeMembershipNudging gets its own empty set, so the add methods below
     * can cast their target fields to HashSet.
     */
    constructor() {
        updateUserPhoneNumber = HashSet<Any>()
        getCartItemList = HashSet<Any>()
        addCartFromDirectOrder = HashSet<Any>()
        updateOptionItemCount = HashSet<Any>()
        updateOrderMessage = HashSet<Any>()
        deleteOptionItem = HashSet<Any>()
        deleteCartProducts = HashSet<Any>()
        getSelectedProduct = HashSet<Any>()
        getRelatedProducts = HashSet<Any>()
        getAlternativeProducts = HashSet<Any>()
        getFavoriteProducts = HashSet<Any>()
        getBundleProducts = HashSet<Any>()
        updateShippingDepartureDate = HashSet<Any>()
        updateProductShippingDepartureDate = HashSet<Any>()
    }

	/**
	 * Stores the listener and the executor it should run on as a Pair in the getRelatedProducts
	 * set. Pair compares by value and HashSet drops duplicates, so adding the same listener and
	 * executor twice keeps one entry. The cast needs an instance from the no-argument constructor;
	 * otherwise it throws ClassCastException.
	 */
	fun addSuccessListener(listener : OnSuccessListener<Any?>, executor : Executor) {
		val entry : Pair<Any, Executor> = Pair(listener, executor)
		(getRelatedProducts as HashSet<Any>).add(entry)
	}
	/**
	 * Same pattern as addSuccessListener, but the pair goes into the getCartItemList set.
	 */
	fun addFailureListener(listener : OnFailureListener, executor : Executor) {
		val entry = Pair(listener, executor)
		(getCartItemList as HashSet<Any>).add(entry)
	}
	/**
	 * Stores the pair in the getFavoriteProducts set.
	 */
	fun addCancelListener(listener : OnCanceledListener, executor : Executor) {
		val entry = Pair(listener, executor)
		(getFavoriteProducts as HashSet<Any>).add(entry)
	}
	/**
	 * Stores the completion listener's pair in the updateOptionItemCount set.
	 */
	fun addErrorListener(listener : OnCompleteListener<Any?>, executor : Executor) {
		val entry = Pair(listener, executor)
		(updateOptionItemCount as HashSet<Any>).add(entry)
	}
}
