package kr.zalnobex.me.idus.presentation.home.miretec.view

import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.StoreBinding
import app.ui.singleitem.SingleItemFactory as MireTecHeaderAdapter
import app.miretec.MireTecViewHolderFactory as MireTecProductAdapter
import categorybestlist.MireTecListViewModel
import app.productcategory.StoreViewModel
import app.model.setThrottledClickListener
import factory.viewModelFactoryOf
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.util3.addGridSpacing
import app.ui.list2.ViewTypedItem
import app.ui.singleitem.ItemState
import kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product.MireTecListViewType
import miretec.MireTecEvent
import app.home.action.HomeAction
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

class MireTecActivity : BaseActivity() {

    companion object {
        const val NO_VALUE = 0
    }

    private lateinit var binding: StoreBinding

    @Inject
    internal lateinit var productListFactory: MireTecListViewModel.Factory

    @Inject
    internal lateinit var viewModelFactory: StoreViewModel.Factory

    /**
     * Built with null key and product id, so the list is not tied to one product.
     */
    private val listArgs: MireTecListViewModel by lazy {
        // The list log service is built for this screen (ProviderLambda 18, this lazy's compiled form: create(activity)).
        productListFactory.create(this)
    }

    /**
     * Created lazily on the main thread only, so no synchronization is used.
     */
    private val viewModel: StoreViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(listArgs))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[StoreViewModel::class]
    }

    private val headerAdapter = MireTecHeaderAdapter(R.layout.layout_home_recommend_category_best_chip_item)
    /**
     * Lazy because the click handler and inflation need a created activity and its view model.
     */
    private val footerAdapter by lazy {
        SingleItemListAdapter().apply {
            // Inflated with a null parent, so layout params from the XML root are not applied
            // until attached.
            val footerView = LayoutInflater.from(this@MireTecActivity).inflate(R.layout.item_guide_button, null)

            // The guide button's click is not wired: the view model has no handler for it.

            setView(footerView)
        }
    }
    private val productAdapter = MireTecProductAdapter()
    /**
     * Lazy so binding to the view model waits until the activity exists.
     */
    private val sortAdapter by lazy {
        SingleItemListAdapter().apply {
            setBinding(R.layout.item_sort, viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = StoreBinding.inflate(layoutInflater)
        inflated.run {
            // Lifecycle owner is set before content is shown so LiveData bindings update from the
            // start.
            setLifecycleOwner(this@MireTecActivity)
            setViewModel(this@MireTecActivity.viewModel)
        }
        binding = inflated
        setContentView(inflated.root)

        // List and impression tracking are wired before load so the first results are tracked.
        setupList()
        setupImpression()
        viewModel.observeEvents()
        viewModel.errorEvents.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showMessageSnackbar(it.first.message, android.R.string.ok) }
        }
        // The rows StoreViewModel posts on its action channel (it posts no CommonEvent).
        viewModel.viewActions.observe(this) { event ->
            when (val viewEvent = event.getContentIfNotHandled()) {
                is MireTecEvent.TrackCategories -> {
                    headerAdapter.clearItems()
                    headerAdapter.addItems(viewEvent.items as List<ItemState>)
                }
                is MireTecEvent.TrackProducts -> {
                    productAdapter.clearItems()
                    productAdapter.addItems(viewEvent.items as List<ViewTypedItem<MireTecListViewType>>)
                }
            }
        }
        // The rows' clicks reach the view model (the rows' listener) and go on on its uiEvent stream: a product card
        // (ProductItemBinding9's ProductDetailAction) opens its product. A chip's CategoryBestEvent.Loaded is handled
        // by the view model itself (it reloads the list of that category).
        viewModel.entityEvents.uiEvent.observe(this) {
            when (val click = it?.content) {
                is HomeAction.ProductDetailAction -> ProductDetailActivity.start(this, click.productUuid)
                else -> Unit
            }
        }
        // A null argument loads without any preset filter value.
        viewModel.loadRecommends(null)
    }

    private fun setupList() {
        binding.apply {
            list.apply {
                adapter = headerAdapter
            }

            gridList.apply {
                adapter = productAdapter
                addGridSpacing()
            }

            thumbnail.setThrottledClickListener({
                finish()
            })
        }
    }

    private fun setupImpression() {
        val productImpressionTracker = listArgs.productImpressionTracker
        // Impressions are reported for the product list only; the header list is not tracked.
        productImpressionTracker.attach(binding.gridList, null)
    }

    /** Shows an error message with an action that dismisses it. */
    private fun showMessageSnackbar(message: String?, actionRes: Int) {
        val snackbar = Snackbar.make(binding.root, message.orEmpty(), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(actionRes) { snackbar.dismiss() }.show()
    }
}
