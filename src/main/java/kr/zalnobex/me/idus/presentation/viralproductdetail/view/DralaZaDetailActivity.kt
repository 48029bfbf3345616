package kr.zalnobex.me.idus.presentation.viralproductdetail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.context.IdProvider
import app.context.ScreenProvider
import app.viral.ui.ProductListScreen
import app.binding2.ComposeBinding3
import factory.createViewModelFactory
import app.presenter.HotTrendTracker
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.dralaza.DralaZaDetailViewModel
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import app.result5.UiEvent
import app.util3.ConsumableEvent
import dralaza.DralaZaEvent
import app.product.ui.ProductEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

/**
 * 바이럴 상품 상세 페이지 액티비티
 *
 */
class DralaZaDetailActivity : BaseActivity() {

    /**
     * The viral id the scheme handler puts under "key_viral_id"; a missing extra gives null (-1 is the
     * absent marker). Read as productIdLazy by IdProvider kind 9 (the tracker's viral id provider).
     */
    val productIdLazy = lazy { intent?.getLongExtra("key_viral_id", -1L)?.takeIf { it != -1L } }
    private val productId by productIdLazy

    /**
     * Built once and given to both the view model factory and bindViewModel below, so both work on
     * the same instance.
     */
    private val sharedViewModel by lazy {
        productFactory.create(this, IdProvider(9, this))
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
            ProductListScreen(viewModel)
        }

        sharedViewModel.attach(viewModel)
        // The tracker reads the loaded products (ScreenProvider kind 9) and the selected entry
        // (the lambda below) of this screen when it logs.
        sharedViewModel.productListProvider = ScreenProvider(9, this)
        sharedViewModel.selectedItemProvider = {
            viewModel.selectedProduct.value
        }
        viewModel.observeEvents()

        // The view model posts DralaZaEvent.LoginRequired (a guest's favorite tap) and the cards' ShowDetails on
        // entityEvents.uiEvent; onLoginEvent below is this screen's handler (opens login, the product).
        viewModel.entityEvents.uiEvent.observe(this) { onLoginEvent(it) }
    }

    private fun onLoginEvent(value: ConsumableEvent<*>?) {
        val event = value ?: return
        val state = (event.getContentIfNotHandled() ?: return) as UiEvent
        // A card's product click (ProductEvent.ShowDetails) opens the product.
        if (state is ProductEvent.ShowDetails) {
            ProductDetailActivity.start(this, state.item.productResponse.uuid)
        }
        if (state is DralaZaEvent.LoginRequired) {
            val intent = Intent(this, LogInActivity::class.java)
            intent.putExtra("key_invite_code", null as String?)
            startActivity(intent)
        }
    }
}
