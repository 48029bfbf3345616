/*
 * Hosts the magazine home list: it inflates the data-bound layout, wires the RecyclerView and
 * starts the first page load through the view model. The view model is built by its assisted
 * factory with a log service tied to this activity. Its view, error and toast events are observed
 * here. A refresh resets the adapter, the scroll listener, the cursor and the view model's item
 * list together before loading again, so paging restarts from the first page.
 */
package kr.zalnobex.me.idus.v2.presentation.magazine.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityMagazineHomeBinding
import decoration.SpaceItemDecoration
import filter.FilterItemMapper
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.magazine.log.MagazineHomeLogService
import kr.zalnobex.me.idus.v2.presentation.magazine.viewmodel.MagazineHomeViewModel
import magazinehomeui.ErrorObserver
import app.magazine2.MagazineHomeAdapter
import magazinehomeui.ToastObserver
import magazinehomeui.ViewEventObserver
import app.util3.setTrue
import util.ActivityUtils
import viewmodelprovider.Providers

class MagazineHomeActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: MagazineHomeViewModel.ViewModelFactory

    @Inject
    lateinit var logServiceFactory: MagazineHomeLogService.LogServiceFactory

    lateinit var binding: ActivityMagazineHomeBinding

    /**
     * Both lazies read injected fields, so they must first be touched only after injection has
     * filled them.
     */
    val logService by lazy { logServiceFactory.build(this) }
    /**
     * The first access, from the binding setup in onCreate, creates the log service and passes it
     * into the view model factory.
     */
    val viewModel: MagazineHomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(
                viewModelFactory
                    .create(logService)
            )
        ).get(MagazineHomeViewModel::class.java)
    }

    val endlessRecyclerOnScrollListener by lazy { EndlessRecyclerOnScrollListener(this) }

    val customToast by lazy { CustomToast(this, this) }
    val adapter = MagazineHomeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets the layout's LiveData bindings update, and setting vm
        // first accesses the view model.
        binding = ActivityMagazineHomeBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MagazineHomeActivity
            vm = viewModel
        }

        setContentView(binding.root)

        with(binding) {
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            recyclerView.h(endlessRecyclerOnScrollListener)

            // 16dp is converted to pixels once and used for both spacing arguments.
            val scrollMargin = ActivityUtils.dpToPx(this@MagazineHomeActivity, 16)
            recyclerView.g(
                SpaceItemDecoration(scrollMargin, scrollMargin)
            )
        }

        // The cursor is set to null before the fetch so the request carries no next token, and the
        // list is cleared so the first page is not appended to old items.
        viewModel.initialize()
        viewModel.paginationCursor.setValue(null)
        viewModel.magazines.clear()
        viewModel.getMagazines()

        viewModel.events.viewEvent.observe(this, ViewEventObserver(this))
        viewModel.events.error.observe(this, ErrorObserver(this))
        viewModel.events.toast.observe(this, ToastObserver(this))

        // A refresh signal from FilterItemMapper reruns the whole reset-and-load sequence below.
        FilterItemMapper.observeRefresh(this) {
            refresh()
        }
    }

    fun refresh() {
        binding.recyclerView.f0(FIRST_POSITION)
        adapter.clearItems()
        endlessRecyclerOnScrollListener.reset()
        // isRefreshing stays true until the view model's result callback sets it back to false.
        setTrue(viewModel.state.isRefreshing)
        viewModel.paginationCursor.setValue(null)
        viewModel.magazines.clear()
        viewModel.getMagazines()
    }

    companion object {
        const val FIRST_POSITION = 0
    }
}
