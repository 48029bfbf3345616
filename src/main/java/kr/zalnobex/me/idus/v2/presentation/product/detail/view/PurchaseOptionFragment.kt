/*
 * Builds a product's purchase-option dialog: it reads the product, checkout settings and purchase
 * type from its arguments, lazily builds a view model from them, binds that model to the layout,
 * and then fills the model's option groups from up to ten option slots of the product. When no
 * slot has price items, it skips option choice and selects one item at the base price. Observers
 * on the model's state show or dismiss dialogs and handle add-to-cart. logAddToCart reports
 * add-to-cart to Facebook, Firebase and Kinesis. FragmentFactory writes the arguments that the
 * lazy fields later read, so instances should be built through it.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import adapter.PurchaseOptionAdapter
import adapter.PurchaseOptionHeaderAdapter

import base.BaseDialogFragment

import checkoutconfig.CheckoutConfigItemViewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi

import databinding.LayoutDetailPurchaseOptionDialogBinding

import event.PurchaseOptionEvent

import facebook.FacebookEventLogger

import javax.inject.Inject

import com.squareup.moshi.Types

import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.jalveren.iduscommon.data.info.Po_price_items
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.jalveren.iduscommon.v2.util.FacebookContent
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.v2.presentation.product.detail.log.PurchaseOptionLogService
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel

import app.logging2.AppLog as ErrorLogger

import observer.AddToCartObserver
import observer.DismissDialogObserver
import observer.ShowDialogObserver

import option.PurchaseOptionItemViewModel

import optiongroup.PurchaseOptionGroupItemViewModel

import selectedoption.SelectedOptionItemViewModel

import viewmodel.viewModel

class PurchaseOptionFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: PurchaseOptionViewModel.PurchaseOptionMarker

    @Inject
    lateinit var logServiceFactory: PurchaseOptionLogService.LogMarker

    private lateinit var binding: LayoutDetailPurchaseOptionDialogBinding

    var optionSelected = false
    var toast: CustomToast? = null

    /**
     * Built on first use with this fragment. The view model factory below receives it, so both
     * share one log service.
     */
    private val logService by lazy { logServiceFactory.create(this) }
    /**
     * Creating the view model reads every argument-backed lazy field it is given, so the arguments
     * must be set before this is first accessed, as FragmentFactory does.
     */
    val viewModel: PurchaseOptionViewModel by viewModel { viewModelFactory.inject(logService, productData, checkoutConfig, userUuid, productUuid.orEmpty(), currentOption) }

    private val optionAdapter = PurchaseOptionAdapter()
    private val headerAdapter = PurchaseOptionHeaderAdapter()

    /**
     * The default "" applies only when the key is missing. The result is null when there are no
     * arguments, which is why the view model call adds orEmpty().
     */
    private val productUuid by lazy {
        arguments?.getString(BUNDLE_KEY_PRODUCT_UUID, "")
    }

    private val productData by lazy {
        // A non-safe cast: the product argument must be present and be an InfoProduct_IDusData, or
        // the first access throws.
        arguments?.getSerializable(BUNDLE_KEY_PRODUCT_INFO) as InfoProduct_IDusData
    }

    private val checkoutConfig by lazy {
        arguments?.getParcelable<CheckoutConfigItemViewModel>(BUNDLE_KEY_PRODUCT_CHECKOUT_CONFIG) as CheckoutConfigItemViewModel
    }

    private val userUuid by lazy {
        // Never null. A missing bundle or key both give "".
        arguments?.getString(BUNDLE_KEY_USER_UUID, "").orEmpty()
    }

    private val currentOption by lazy {
        // A non-safe cast like productData, so a purchase type must be supplied.
        arguments?.getSerializable(BUNDLE_KEY_PURCHASE_OPTION_TYPE) as PurchaseOptionType
    }

    private val searchWord by lazy {
        arguments?.getString(BUNDLE_KEY_SEARCH_WORD)
    }

    private val keywordChannel by lazy {
        // A safe cast, so a missing or mistyped value gives null rather than an exception.
        arguments?.getSerializable(BUNDLE_KEY_KEYWORD_CHANNEL) as? KeywordChannel
    }

    private val logProperty by lazy {
        arguments?.getString(BUNDLE_KEY_PRODUCT_DETAIL_LOG)
    }

    /**
     * Binds the layout, wires the state observers, and then seeds the model's prices and option
     * groups from the product.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = LayoutDetailPurchaseOptionDialogBinding.inflate(layoutInflater).apply {
            // Lets the binding observe LiveData only while the view is alive.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PurchaseOptionFragment.viewModel
            layoutOptionHeader.rvOptionHeader.adapter = headerAdapter
            layoutOptionList.rvOptionList.adapter = optionAdapter

            // Tapping the dimmed background closes through the view model rather than dismissing
            // the dialog directly.
            viewDim.setOnClickListener {
                this@PurchaseOptionFragment.viewModel.dismiss()
            }
        }

        // Stays null if the fragment has no context at this point.
        toast = context?.let { CustomToast(it, this) }

        // Each observer is given this fragment, and the fragment is also the lifecycle owner for
        // all three.
        viewModel.state.showDialog.observe(this, ShowDialogObserver(this))
        viewModel.state.dismissDialog.observe(this, DismissDialogObserver(this))
        viewModel.state.addToCart.observe(this, AddToCartObserver(this))

        viewModel.onBind()

        // One option group per filled option slot; without any option a single item is selected directly
        val model = viewModel
        val product = model.productData
        // Uses the regular price only when pi_is_sale is exactly "no". Any other value, including
        // empty, selects the sale price.
        val price = if (product.p_info.pi_is_sale == "no") product.p_info.pi_price else product.p_info.pi_saleprice
        // Thousands separators are removed so the price can be parsed as a number, e.g. "12,000"
        // becomes "12000". The option surcharge starts at 0.
        model.productPrice = price.replace(",", "")
        model.optionPrice = 0

        // Turns a slot's price items into item view models tagged with the group's index, so a
        // chosen item can be traced back to its group.
        fun optionItems(groupIndex: Int, priceItems: Array<Po_price_items>): ArrayList<PurchaseOptionItemViewModel> {
            val items = ArrayList<PurchaseOptionItemViewModel>()
            priceItems.forEach {
                items.add(PurchaseOptionItemViewModel(groupIndex, it.option_name, it.option_price, it.option_id, model, model.optionListener))
            }
            return items
        }

        // Counts the groups added so far. Empty slots are skipped, so group indices stay
        // contiguous: with slot 1 empty and slots 2 and 4 filled, they get indices 0 and 1.
        var optionIndex = 0
        if (!product.p_option_1.po_price_items.isNullOrEmpty()) {
            // Slot 1 is always group 0 when present and uses the overload with an extra trailing
            // false argument.
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(0, true, product.p_option_1.po_name, optionItems(0, product.p_option_1.po_price_items), false, model))
            optionIndex = 1
        }
        if (!product.p_option_2.po_price_items.isNullOrEmpty()) {
            // The second argument is true only when no earlier slot was added, i.e. when this
            // becomes the first group.
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, optionIndex == 0, product.p_option_2.po_name, optionItems(optionIndex, product.p_option_2.po_price_items), model))
            optionIndex++
        }
        if (!product.p_option_3.po_price_items.isNullOrEmpty()) {
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, optionIndex == 0, product.p_option_3.po_name, optionItems(optionIndex, product.p_option_3.po_price_items), model))
            optionIndex++
        }
        if (!product.p_option_4.po_price_items.isNullOrEmpty()) {
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, optionIndex == 0, product.p_option_4.po_name, optionItems(optionIndex, product.p_option_4.po_price_items), model))
            optionIndex++
        }
        if (!product.p_option_5.po_price_items.isNullOrEmpty()) {
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, optionIndex == 0, product.p_option_5.po_name, optionItems(optionIndex, product.p_option_5.po_price_items), model))
            optionIndex++
        }
        if (!product.p_option_6.po_price_items.isNullOrEmpty()) {
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, optionIndex == 0, product.p_option_6.po_name, optionItems(optionIndex, product.p_option_6.po_price_items), model))
            optionIndex++
        }
        if (!product.p_option_7.po_price_items.isNullOrEmpty()) {
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, optionIndex == 0, product.p_option_7.po_name, optionItems(optionIndex, product.p_option_7.po_price_items), model))
            optionIndex++
        }
        if (!product.p_option_8.po_price_items.isNullOrEmpty()) {
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, optionIndex == 0, product.p_option_8.po_name, optionItems(optionIndex, product.p_option_8.po_price_items), model))
            optionIndex++
        }
        if (!product.p_option_9.po_price_items.isNullOrEmpty()) {
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, optionIndex == 0, product.p_option_9.po_name, optionItems(optionIndex, product.p_option_9.po_price_items), model))
            optionIndex++
        }
        if (!product.p_option_10.po_price_items.isNullOrEmpty()) {
            // As the last slot, its index is not advanced afterward.
            model.optionGroups.add(PurchaseOptionGroupItemViewModel(optionIndex, false, product.p_option_10.po_name, optionItems(optionIndex, product.p_option_10.po_price_items), model))
        }

        // With no option groups, the dialog goes straight to one-step mode: the gift flag follows
        // the purchase type, and one selected item is added at the checkout minimum quantity and
        // the base price before the total is computed.
        if (model.optionGroups.isEmpty()) {
            model.uiState.isGift.set(model.uiState.purchaseOptionType.get() == PurchaseOptionType.GIFT)
            model.uiState.depth.set(PurchaseOptionViewModel.DEPTH.ONE)
            model.selectedOptions.add(SelectedOptionItemViewModel(model.checkoutConfig.minQuantity, null, model.productPrice, null, model))
            model.calculateTotalPrice()
        } else {
            // Otherwise the collected groups are handed on as an event for the UI to show.
            model.sendEvent(PurchaseOptionEvent.SetOptionGroups(model.optionGroups))
        }

        return binding.root
    }

    /**
     * Sends the same add-to-cart action to three analytics targets. The Facebook and Firebase
     * parts each sit in their own try, so a failure in one is reported to ErrorLogger and does not
     * stop the others. requireContext is outside both, so it throws if the fragment is detached.
     */
    fun logAddToCart(productUuid: String, productName: String?, price: Double, fbContentType: String?, quantity: Int, purchaseOptionType: PurchaseOptionType) {
        logService.apply {
            val context = requireContext()

            // Facebook
            try {
                val bundle = Bundle()
                bundle.putString("fb_currency", "KRW")
                bundle.putString("fb_content_type", "product")
                bundle.putString("content_category", fbContentType)

                val content = FacebookContent(productUuid, quantity)
                // fb_content is a JSON list with a single entry holding the product UUID and
                // quantity.
                val jsonString = Moshi.Builder().build().adapter<List<FacebookContent>>(Types.newParameterizedType(List::class.java, FacebookContent::class.java)).toJson(arrayListOf(content))
                bundle.putString("fb_content", jsonString)

                // The price is passed as the event value, with the currency fixed to KRW in the
                // bundle.
                FacebookEventLogger(context, null).logEvent("fb_mobile_add_to_cart", price, bundle)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }

            // Firebase
            try {
                val bundle = Bundle()
                bundle.run {
                    putString(FirebaseAnalytics.Param.ITEM_ID, productUuid)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, fbContentType)
                    putInt(FirebaseAnalytics.Param.QUANTITY, quantity)
                    putDouble(FirebaseAnalytics.Param.PRICE, price)
                    // The same price is sent as both PRICE and VALUE, with no multiplication by
                    // quantity.
                    putDouble(FirebaseAnalytics.Param.VALUE, price)
                    putString(FirebaseAnalytics.Param.CURRENCY, "KRW")
                }

                FirebaseAnalytics.getInstance(context).run {
                    logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

        // Copies the lazy values into locals so the null checks below smart-cast them to non-null.
        val searchWord = searchWord
        val keywordChannel = keywordChannel
        val logProperty = logProperty

        logService.apply {
            // The when is exhaustive over PurchaseOptionType, so adding a type will not compile
            // until it is mapped to an object name here.
            val objectName = when (purchaseOptionType) {
                PurchaseOptionType.BAG -> Object.add_to_cart
                PurchaseOptionType.GIFT_BAG -> Object.add_to_gift_cart
                PurchaseOptionType.BUY -> Object.direct_order
                PurchaseOptionType.GIFT -> Object.gift_order
            }.name

            val properties = mutableMapOf(PropertyKey.product_uuid to productUuid)
            // The keyword channel is logged only together with a search word. On its own it is
            // dropped.
            if (searchWord != null) {
                properties[PropertyKey.search_word] = searchWord
                if (keywordChannel != null) {
                    properties[PropertyKey.keyword_channel] = keywordChannel.name
                }
            }
            if (logProperty != null) {
                properties[PropertyKey.product_log_detail] = logProperty
            }

            // Unlike the two calls above, this Kinesis call is not wrapped in a try.
            KinesisLogger.log(pageName = PageName.product_detail, eventName = EventName.CLICK, objectName = objectName, stringProps = properties)
        }
    }

    object FragmentFactory {
        /**
         * Null values for searchWord, keywordChannel and logProperty are stored as-is, and the
         * matching lazy fields read them back as null.
         */
        fun newInstance(productInfo: InfoProduct_IDusData, productUuid: String, userUuid: String, type: PurchaseOptionType, searchWord: String?, keywordChannel: KeywordChannel?, checkoutConfig: CheckoutConfigItemViewModel?, logProperty: String?): PurchaseOptionFragment {
            return PurchaseOptionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_PRODUCT_INFO, productInfo)
                    putString(BUNDLE_KEY_PRODUCT_UUID, productUuid)
                    putString(BUNDLE_KEY_USER_UUID, userUuid)
                    putSerializable(BUNDLE_KEY_PURCHASE_OPTION_TYPE, type)
                    putString(BUNDLE_KEY_SEARCH_WORD, searchWord)
                    putSerializable(BUNDLE_KEY_KEYWORD_CHANNEL, keywordChannel)
                    putParcelable(BUNDLE_KEY_PRODUCT_CHECKOUT_CONFIG, checkoutConfig)
                    putString(BUNDLE_KEY_PRODUCT_DETAIL_LOG, logProperty)
                }
            }
        }
    }

    companion object {
        internal const val ZERO = 0

        /**
         * These keys are private and are shared only between FragmentFactory and the lazy argument
         * fields, so a key renamed in one place must change in both.
         */
        private const val BUNDLE_KEY_PRODUCT_INFO = "bundle_key_info"
        private const val BUNDLE_KEY_PRODUCT_UUID = "bundle_key_product_uuid"
        private const val BUNDLE_KEY_USER_UUID = "bundle_key_user_uuid"
        private const val BUNDLE_KEY_PURCHASE_OPTION_TYPE = "bundle_key_purchase_option_type"
        private const val BUNDLE_KEY_SEARCH_WORD = "bundle_key_search_word"
        private const val BUNDLE_KEY_KEYWORD_CHANNEL = "bundle_key_keyword_channel"
        private const val BUNDLE_KEY_PRODUCT_CHECKOUT_CONFIG = "bundle_key_product_checkout_config"
        private const val BUNDLE_KEY_PRODUCT_DETAIL_LOG = "bundle_key_product_detail_log"
    }
}
