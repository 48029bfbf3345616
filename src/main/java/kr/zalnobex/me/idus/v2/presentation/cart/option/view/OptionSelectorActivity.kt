/*
 * Shows a screen for selecting or editing a product option from the cart, opened for a result.
 * start packs the arguments into intent extras, and lazy properties read them back with defaults
 * on first use. onCreate inflates the layout, puts the view model into the binding, attaches
 * observers for event, product and error state, then calls initialize before load.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityCartOptionSelectorBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.v2.presentation.cart.option.log.OptionSelectorLogService
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.OptionType
import cart.option.OptionSelectorViewModel
import observers.ErrorObserver
import observers.ProductObserver
import app.product.option.AddOptionAction
import factory.viewModelFactoryOf

class OptionSelectorActivity : BaseActivity() {
    companion object {
        /**
         * Fallback for the int extras when they are absent or stored as null.
         */
        private const val DEFAULT_INT = 0

        /**
         * Extras use the same keys the lazy properties read, and launching through launcher
         * returns the result to the caller's registered callback.
         */
        fun start(
            launcher: ActivityResultLauncher<Intent>,
            activity: CartActivity?,
            pageName: String,
            isCartType: Int,
            productCartUuid: String?,
            productUuid: String?,
            isVipProduct: Boolean?,
            selectedOptionId: String?,
            selectedOptionCount: Int?,
            optionType: OptionType,
            productSaleStatus: String?
        ) {
            Intent(activity, OptionSelectorActivity::class.java)
                .apply {
                    putExtra("page_name", pageName)
                    putExtra("is_cart_type", isCartType)
                    putExtra("product_cart_uuid", productCartUuid)
                    putExtra("product_uuid", productUuid)
                    // A null flag or count is read back as false or 0, since the getters fall back
                    // to their defaults.
                    putExtra("is_vip_product", isVipProduct)
                    putExtra("selected_option_id", selectedOptionId)
                    putExtra("selected_option_count", selectedOptionCount)
                    // optionType is read back with a safe cast in the optionType property and
                    // defaults to BagEdit if missing or of another type.
                    putExtra("optionType", optionType)
                    putExtra("product_sale_status", productSaleStatus)
                }
                .also(launcher::launch)
        }
    }

    /**
     * Each lazy read happens on first access, after the intent is attached; in onCreate, creating
     * the view model triggers most of them.
     */
    internal val isCartType: Int by lazy { intent.getIntExtra("is_cart_type", DEFAULT_INT) }
    private val productCartUuid: String by lazy { intent.getStringExtra("product_cart_uuid") ?: "" }
    val productUuid: String by lazy { intent.getStringExtra("product_uuid") ?: "" }
    private val isVipProduct: Boolean by lazy { intent.getBooleanExtra("is_vip_product", false) }
    private val selectedOptionId: String? by lazy { intent.getStringExtra("selected_option_id") }
    private val selectedOptionCount: Int by lazy { intent.getIntExtra("selected_option_count", DEFAULT_INT) }
    private val optionType: OptionType by lazy {
        ((intent.extras?.get("optionType")) as? OptionType) ?: OptionType.BagEdit
    }
    private val productSaleStatus: String? by lazy { intent.getStringExtra("product_sale_status") }
    /**
     * Stored as the enum's name; a missing value, or a name matching no PageName constant (valueOf
     * throws and the catch turns it into null), falls back to PageName.cart.
     */
    val pageName: PageName by lazy {
        intent.getStringExtra("page_name")?.let {
            try {
                PageName.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: PageName.cart
    }
    private val logService: OptionSelectorLogService by lazy {
        OptionSelectorLogService(pageName, productUuid, isVipProduct, productSaleStatus, this) // the bound Callback declares no create: the screen builds it (OptionSelectorTrackerFactoryImpl)
    }

    @Inject lateinit var viewModelFactory: OptionSelectorViewModel.Factory
    @Inject lateinit var logServiceFactory: OptionSelectorLogService.Callback

    /**
     * The lazy is unsynchronised and first read on the main thread in onCreate. ViewModelProvider
     * returns the view model already held in this activity's store if one exists, so after
     * recreation the newly created instance may be dropped.
     */
    internal val viewModel: OptionSelectorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The assisted-created instance is handed to the provider through a wrapping factory
        val instance = viewModelFactory.create(
            isCartType,
            productCartUuid,
            productUuid,
            selectedOptionId,
            selectedOptionCount,
            optionType,
            AddOptionAction(pageName, productUuid, productSaleStatus, this) // the view model's add-option log (its Factory's type)
        )
        ViewModelProvider(this, viewModelFactoryOf(instance)).get(OptionSelectorViewModel::class.java)
    }
    internal lateinit var binding: ActivityCartOptionSelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartOptionSelectorBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OptionSelectorActivity
            viewModel = this@OptionSelectorActivity.viewModel
        }
        setContentView(binding.root)

        // Tapping the outer region closes the screen without setting a result.
        binding.utilViewOutterRegion.setOnClickListener {
            finish()
        }

        // initialize runs first and the observers are attached before load, so the states that
        // load produces reach them.
        viewModel.initialize()
        viewModel.state.event.observe(this, OptionSelectorObserver(this))
        viewModel.state.product.observe(this, ProductObserver(this))
        viewModel.state.error.observe(this, ErrorObserver(this))

        viewModel.load()
    }
}
