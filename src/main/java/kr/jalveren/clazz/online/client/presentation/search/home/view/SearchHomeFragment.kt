/*
 * Shows the class search home screen, creating its view model and log service lazily from injected
 * factories and binding the view model to a data-binding layout. onCreateView reports a view shown
 * and a resume through the view model's log service. onResume then skips its own resume report
 * right after that, so one appearance is reported once.
 */
package kr.jalveren.clazz.online.client.presentation.search.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import fragment.BaseFragment
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.clazz.online.client.presentation.search.home.log.SearchHomeLogService
import databinding.FragmentOnlineClassSearchHomeBinding
import app.model.RecyclerViewScrollUtils
import container.SearchContainerViewModel
import home.SearchHomeViewModel

class SearchHomeFragment : BaseFragment() {

    /**
     * Both lazy blocks read injected factories, so they must not be accessed before injection; the
     * log service gets this fragment as its lifecycle owner.
     */
    private val logService by lazy {
        logServiceFactory.create(
                this)
    }

    @Inject lateinit var logServiceFactory: SearchHomeLogService.Factory
    @Inject lateinit var viewModelFactory: SearchHomeViewModel.Factory
    private val viewModel: SearchHomeViewModel by
    lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this,
                RecyclerViewScrollUtils.factoryOf(viewModelFactory.create(logService))).get(SearchHomeViewModel::class.java)
    }
    private var isFirstResume = true
    private var binding: FragmentOnlineClassSearchHomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.logService.onViewShown()
        viewModel.logService.onResume()
        isFirstResume = true

        // A binding kept from an earlier view creation is reused, so the layout is inflated and
        // start is called only the first time.
        binding?.run {
            return root
        }

        val containerViewModel =
                ViewModelProvider(requireActivity()).get(SearchContainerViewModel::class.java)


        return FragmentOnlineClassSearchHomeBinding.inflate(layoutInflater).apply {
            setLifecycleOwner(this@SearchHomeFragment)
            viewModel = this@SearchHomeFragment.viewModel
            binding = this
            this@SearchHomeFragment.viewModel.start()
        }.run {
            root
        }
    }

    override fun onResume() {
        super.onResume()

        if (isFirstResume.not()) {
            viewModel.logService.onResume()
        }
        isFirstResume = false
    }
}
