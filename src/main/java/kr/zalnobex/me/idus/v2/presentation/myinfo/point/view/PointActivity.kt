/*
 * Hosts the points screen: it inflates the binding, wires the list and starts loading. Reading
 * binding creates viewModel, and viewModel creates logService, so the first read of binding in
 * onCreate builds all three in that order. Both injected fields must be set before then, or Kotlin
 * throws UninitializedPropertyAccessException. Actions from the view model go to
 * PointActionObserver, and loadHeader then starts the dashboard and history requests.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.point.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityPointBinding
import factory.viewModelFactoryOf
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.presentation.myinfo.point.log.PointLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.point.viewmodel.PointViewModel
import kr.zalnobex.me.idus.v2.presentation.myinfo.point.viewmodel.PointViewModelFactoryImpl
import list.PointActionObserver
import list.PointListAdapter
import base.BaseActivity

class PointActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PointViewModel.Factory

    @Inject
    lateinit var logServiceFactory: PointLogService.LifecycleCallbacks

    /**
     * Setting lifecycleOwner lets LiveData bound in the layout update the views, and assigning
     * model is what first creates viewModel.
     */
    private val binding by lazy {
        ActivityPointBinding.inflate(layoutInflater, null, false).apply {
            lifecycleOwner = this@PointActivity
            model = viewModel
        }
    }

    private val listAdapter: PointListAdapter by lazy {
        PointListAdapter()
    }

    private val endlessRecyclerOnScrollListener: PointEndlessScrollListener by lazy {
        PointEndlessScrollListener(this)
    }

    private val logService by lazy {
        logServiceFactory.run { PointLogService(this@PointActivity) }
    }

    /**
     * Uses lazy with no locking, so the first read must happen on a single thread; here that is
     * the main thread inside onCreate.
     */
    private val viewModel: PointViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val service = logService
        // the injected factory is the implementation holding the dependency providers
        factory as PointViewModelFactoryImpl
        // If this activity's ViewModelStore already holds a PointViewModel, get returns it and the
        // instance constructed just above goes unused.
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                PointViewModel(
                    factory.useCase.get(),
                    factory.colorProvider.get(),
                    service
                )
            )
        ).get(PointViewModel::class.java)
    }

    // region onCreate ------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first read of binding, which creates the view model and log service.
        setContentView(binding.root)

        binding.apply {
            toolbar.tvBack.setOnClickListener {
                onBackPressed()
            }
            rvPoint.apply {
                adapter = listAdapter
                addOnScrollListener(endlessRecyclerOnScrollListener)
            }
        }

        // The observer is registered before loadHeader, so the actions that loadHeader sends reach
        // it, and it is tied to this activity's lifecycle.
        viewModel.action.liveData().observe(this, PointActionObserver(this))

        viewModel.loadHeader()
    }

    // endregion onCreate ---------------------------------------------------------------

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
