/*
 * Hosts the weekly artist list screen: it builds the log service and view model through injected
 * assisted factories, binds the layout to the view model and fills a RecyclerView that has an
 * EndlessScrollListener attached. The view model's items, events and errors streams are each
 * watched by a separate observer class bound to this activity. A refresh signal from
 * FilterItemMapper resets paging and reloads, and the first page is requested at the end of
 * onCreate.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.list.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import baseactivity.BaseActivity
import databinding.ActivityWeeklyArtistListBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.solvevia.list.log.SolveViaListLogService
import kr.zalnobex.me.idus.v2.presentation.solvevia.list.viewmodel.SolveViaListViewModel
import mapper.FilterItemMapper
import viewmodelfactory.Providers
import weeklyartistview.ErrorObserver
import weeklyartistview.EventObserver
import weeklyartistview.ItemsObserver
import weeklyartistview.SolveViaAdapter

class SolveViaListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazy, so logServiceFactory is read on first access; that lateinit field must already be set
     * by then, or Kotlin throws.
     */
    private val logService by lazy { logServiceFactory.create(this) }

    /**
     * The first read, from binding.vm in onCreate, creates the log service and then the view
     * model; ViewModelProvider returns the existing instance for this activity while its store
     * lives, so the factory is used only when none exists yet.
     */
    val viewModel: SolveViaListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.viewModelFactory(viewModelFactory.create(logService)))
            .get(SolveViaListViewModel::class.java)
    }

    private val endlessRecyclerOnScrollListener by lazy {
        EndlessScrollListener(this)
    }

    @Inject
    lateinit var logServiceFactory: SolveViaListLogService.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: SolveViaListViewModel.ViewModelFactory

    private lateinit var binding: ActivityWeeklyArtistListBinding

    private val adapter = SolveViaAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWeeklyArtistListBinding.inflate(layoutInflater)
        // A lifecycle owner is needed for the binding to follow LiveData values in the layout.
        binding.lifecycleOwner = this@SolveViaListActivity
        binding.vm = viewModel
        setContentView(binding.root)

        binding.rvSolveViaList.apply {
            adapter = this@SolveViaListActivity.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
        }

        with(viewModel) {
            // initialize runs before the observers are attached, and the first loadData comes
            // last.
            initialize()
            viewState.items.observe(this@SolveViaListActivity, ItemsObserver(this@SolveViaListActivity))
            viewState.events().observe(this@SolveViaListActivity, EventObserver(this@SolveViaListActivity))
            viewState.errors.observe(this@SolveViaListActivity, ErrorObserver(this@SolveViaListActivity))
        }

        // A refresh empties items and clears nextCursor so the reload is treated as the first
        // page, with isFirstPage true, instead of being appended to old results.
        FilterItemMapper.observeRefresh(this) {
            with(viewModel) {
                nextCursor = null
                items.clear()
                loadData()
            }
        }

        viewModel.loadData()
    }
}
