package kr.zalnobex.me.idus.presentation.solvevia.list.view

import adapter.SolveViaAdapter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.SolveViaListBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModel
import kr.zalnobex.me.idus.scheme.openUri
import logging.LogService
import factory.createViewModelFactory

class SolveViaListActivity : BaseActivity() {

    companion object {
        const val defaultValue = 0
    }

    @Inject
    lateinit var viewModelFactory: SolveViaListViewModel.Factory
    /**
     * Not thread-safe by design, so it must first be read on the main thread. That happens in
     * onCreate through binding.vm.
     */
    private val viewModel: SolveViaListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(
                viewModelFactory.create(logService)
            )
        ).get(SolveViaListViewModel::class)
    }
    private lateinit var binding: SolveViaListBinding
    private val adapter = SolveViaAdapter()

    @Inject
    lateinit var logServiceFactory: LogService.Factory
    /**
     * Lazy, so the injected factory is only used once injection has run in onCreate. The view
     * model's lazy also reads this.
     */
    private val logService by lazy { logServiceFactory.create(this) }
    private val scrollListener by lazy { EndlessScrollListener() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lifecycle owner must be set before vm so that LiveData bindings in the layout update
        // while the activity is started.
        binding = SolveViaListBinding.inflate(layoutInflater).apply {
            setLifecycleOwner(this@SolveViaListActivity)
            setViewModel(viewModel)
        }
        setContentView(binding.root)

        with(binding) {
            list.adapter = adapter
            // Scrolling can call onLoadMore before the first fetch finishes; the cursor check
            // there guards that case.
            list.addOnScrollListener(scrollListener)
        }

        with(viewModel) {
            observeEvents()
            eventHolder.listState.observe(this@SolveViaListActivity) {
                adapter.update(it)
            }
            eventHolder.submits.observe(this@SolveViaListActivity) {
                adapter.submitList(it)
            }
            eventHolder.singleEvents.observe(this@SolveViaListActivity) {
                processEvent(it)
            }
        }
        k4_2.z(this) {
            binding.list.scrollToPosition(0)
        }

        // The first page is requested with a null cursor, since cursor starts as null.
        viewModel.fetchArtists()
    }

    private fun processEvent(event: SolveViaListViewEvent) {
        when (event) {
            is SolveViaScheme -> openUri(event.scheme)
            else -> Unit
        }
    }

    /**
     * The 5 is passed to the base listener as its threshold for onLoadMore.
     */
    private inner class EndlessScrollListener : app.swipe.EndlessScrollListener(5) {
        override fun onLoadMore() {
            viewModel.run {
                // A null cursor after a fetch means no further page, so no request is made. It is
                // also null before the first page arrives.
                if (cursor != null) {
                    stateHolder.loading.set(true)
                    fetchArtists()
                }
            }
        }
    }
}
