package kr.zalnobex.me.idus.presentation.home.miretec.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.StoreBinding
import categorybestadapter.MireTecHeaderAdapter
import categorybestadapter.MireTecProductAdapter
import categorybestlist.MireTecListViewModel
import app.productcategory.StoreViewModel
import app.model.setThrottledClickListener
import factory.viewModelFactoryOf
import giftcardview.BannerPageChangeListener
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.util3.addGridSpacing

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
        productListFactory.create(
            key = null,
            productId = null,
        )
    }

    /**
     * Created lazily on the main thread only, so no synchronization is used.
     */
    private val viewModel: StoreViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(listArgs))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[StoreViewModel::class]
    }

    private val headerAdapter = MireTecHeaderAdapter(6)
    /**
     * Lazy because the click handler and inflation need a created activity and its view model.
     */
    private val footerAdapter by lazy {
        SingleItemListAdapter().apply {
            // Inflated with a null parent, so layout params from the XML root are not applied
            // until attached.
            val footerView = LayoutInflater.from(this@MireTecActivity).inflate(R.layout.item_guide_button, null)

            footerView.setThrottledClickListener({
                viewModel.onStoreGuideClick.call()
            })

            setView(footerView)
        }
    }
    private val productAdapter = MireTecProductAdapter(6)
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
        viewModel.startObservingEvent()
        viewModel.eventHub.errorEvent.observe(this) {
            showMessageSnackbar(it.message, android.R.string.ok, it.stringRes)
        }
        viewModel.eventHub.event().observe(this) { event ->
            viewModel.eventObserver.onChanged(event)
        }
        viewModel.eventHub.viewEvent.observe(this) { viewEvent ->
            viewModel.viewEventObserver.onChanged(viewEvent)
        }
        // A null argument loads without any preset filter value.
        viewModel.load(null)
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

            ivInformation.setThrottledClickListener({
                finish()
            })

            appBar.addOnOffsetChangedListener(BannerPageChangeListener(this@MireTecActivity, 1))
        }
    }

    private fun setupImpression() {
        val productImpressionTracker = listArgs.productImpressionTracker
        // Impressions are reported for the product list only; the header list is not tracked.
        productImpressionTracker.attach(binding.gridList, null)
    }
}
