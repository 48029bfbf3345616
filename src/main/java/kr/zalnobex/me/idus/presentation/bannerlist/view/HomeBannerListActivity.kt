/*
 * Lists home banners in a vertical RecyclerView. The view model is built lazily from two injected
 * factories: listParams is created first, then passed to the banner view model factory, which is
 * wrapped for ViewModelProvider. Both factories must be injected before viewModel is first read,
 * which happens while onCreate sets up the binding. onCreate binds the layout, sets the adapter
 * with row spacing, and initializes the view model. It then observes list state and UI events, and
 * only after that calls loadBanners.
 */
package kr.zalnobex.me.idus.presentation.bannerlist.view

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.banner4.BannerListItem
import app.bannerlist.BannerListAdapter
import bannerlog.ListViewModel
import base.BaseActivity
import app.binding2.ToolbarListBinding4
import app.ui.spacing.VerticalSpacingDecoration
import dimension.dpToPixels
import app.home.HomeBannerViewModel
import javax.inject.Inject
import app.model.RecyclerViewScrollUtils
import kotlin.LazyThreadSafetyMode
import ui.UiEventHandler

class HomeBannerListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: HomeBannerViewModel.HomeBannerViewModelFactory

    @Inject
    lateinit var listViewModelFactory: ListViewModel.ListViewModelFactory

    private val adapter = BannerListAdapter()

    private val listParams by lazy {
        listViewModelFactory.create(this)
    }

    /**
     * The lazy has no locking; it is first read on the main thread in onCreate.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            RecyclerViewScrollUtils.createViewModelFactory(
                viewModelFactory.create(listParams)
            ),
            defaultViewModelCreationExtras
        )[HomeBannerViewModel::class]
    }


    private lateinit var binding: ToolbarListBinding4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding4.inflate(layoutInflater).apply {
            lifecycleOwner = this@HomeBannerListActivity
            setViewModel(this@HomeBannerListActivity.viewModel)
        }
        setContentView(binding.root)

        binding.list.apply {

            adapter = this@HomeBannerListActivity.adapter
            // Rows are separated by 1dp, converted to pixels for the screen's density.
            addItemDecoration(
                VerticalSpacingDecoration(
                    this@HomeBannerListActivity.dpToPixels(1),
                    0
                )
            )
        }

        viewModel.initialize()
        viewModel.viewEvents.state.observe(this@HomeBannerListActivity) {
            // Each state replaces the whole list, and any entry that is not a BannerListItem is
            // dropped.
            adapter.clearItems()
            adapter.addItems((it as List<*>).filterIsInstance<BannerListItem>())
        }

        // A banner row's tap (Route.Link of its target) opens the target as the app's own link.
        viewModel.entityEvents.uiEvent.observe(this) { event -> event?.getContentIfNotHandled()?.let { UiEventHandler.handle(this, it) } }

        viewModel.loadBanners()
    }
}
