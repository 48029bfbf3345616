package kr.zalnobex.me.idus.presentation.viralproductdetail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.ComposeBinding3
import factory.createViewModelFactory
import app.presenter.HotTrendTracker
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.dralaza.DralaZaDetailViewModel

/**
 * 바이럴 상품 상세 페이지 액티비티
 *
 */
class DralaZaDetailActivity : BaseActivity() {

    /**
     * A missing INTENT_PRODUCT_ID extra yields 0.
     */
    private val productId by lazy { intent.getLongExtra("INTENT_PRODUCT_ID", 0) }

    /**
     * Built once and given to both the view model factory and bindViewModel below, so both work on
     * the same instance.
     */
    private val sharedViewModel by lazy {
        productFactory.create(productId)
    }
    /**
     * Main thread only; first access is in onCreate.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.create(
            viewModelStore,
            createViewModelFactory(viewModelFactory.create(productId, sharedViewModel)),
            defaultViewModelCreationExtras
        )[DralaZaDetailViewModel::class]
    }

    private lateinit var binding: ComposeBinding3

    @Inject
    lateinit var productFactory: HotTrendTracker.HotTrendTrackerFactory

    @Inject
    lateinit var viewModelFactory: DralaZaDetailViewModel.DralaZaDetailViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ComposeBinding3.inflate(layoutInflater)
        binding.lifecycleOwner = this@DralaZaDetailActivity
        binding.viewModel = viewModel
        setContentView(binding.root)

        // The tag lets this compose view be found by tag.
        binding.composeView.tag = "viral_product_detail_bound_view"
        binding.composeView.setContent {
            HotTrendProductContent()
        }

        sharedViewModel.bindViewModel(viewModel)
        // The providers read the intent lazily, when called; a missing or wrong-typed extra yields
        // null.
        sharedViewModel.productListProvider = {
            intent.getSerializableExtra(VIRAL_TRANSAFER_DATA_LIST) as? ViralTransferData
        }
        sharedViewModel.selectedItemProvider = {
            intent.getSerializableExtra(VIRAL_TRANSFER_DATA) as? ViralTransferData
        }
        viewModel.observeEvents()

        viewModel.eventHolder.actionEvent.observe(this) { action ->
            when (action) {
                // Only the back button returns IS_REFRESH_NEED to the caller; the shopping button
                // finishes with no result set.
                DralaZaDetailAction.BackButtonClick -> {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtra("IS_REFRESH_NEED", viewModel.isRefreshNeed)
                        }
                    )
                    finish()
                }
                DralaZaDetailAction.ShoppingButtonClick -> finish()
                DralaZaDetailAction.ShopButtonClick -> {
                    showShopHome(false, userId = viewModel.shopId)
                }
                is DralaZaDetailAction.LoadAllProducts ->
                    ProductListAllActivity.create(this, action.shopId).run {
                        putExtra("INTENT_PRODUCT_FILTER", action.type)
                        putExtra("INTENT_TAB_TYPE", TAB_TYPE_PRODUCT)
                    }.also {
                        showWith(it)
                    }
            }
        }

        viewModel.eventHolder.navigationEvent.observe(this) { action ->
            when (action) {
                DralaZaDetailAction.NavigateToLogin ->
                    showLogin(requestCode = DEFAULT_REQUEST_CODE)
                is DralaZaDetailAction.ShowProductDetail ->
                    ProductDetailActivity.create(this, action.productId).run {
                        showWith(this)
                    }
                is DralaZaDetailAction.ShowShopDetail ->
                    showShopHome(false, action.shopId)
            }
        }

        viewModel.eventHolder.viewEvent.observe(this) { action ->
            when (action) {
                is DralaZaDetailEvent.ShowProductInquiry ->
                    showProductInquiry(productId = action.productId)
            }
        }

        k4_2.z(this) {
            if (it?.resultCode == Activity.RESULT_OK) {
                // The liked state passed in is the inverse of the collect-toggle extra, which
                // defaults to false, so a missing extra gives true.
                it.data?.getBooleanExtra(KEY_INTENT_COLLECT_TOGGLE, false)?.let { state ->
                    viewModel.toggleLikeButton(!state)
                }
            }
        }
    }
}
