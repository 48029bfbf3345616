/*
 * Builds the category home screen by inflating a data-bound layout and attaching shortcut, header
 * and category adapters to three lists. It then asks the view model for categories and shortcuts.
 * Results come back through three LiveData streams, each handed to its own observer built with
 * this fragment. The log service is built lazily from an injected factory and also passed to the
 * view model factory, so injection must finish before either is first read.
 */
package kr.zalnobex.me.idus.v2.presentation.category.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import category.CategoryAdapter
import categoryhome.CategoryListObserver
import category.CategoryScrollListener
import categoryhome.HeaderObserver
import categoryhome.ShortcutListObserver
import com.google.firebase.messaging.r_2
import databinding.FragmentCategoryHomeBinding
import decoration.SpaceItemDecoration
import header.HeaderAdapter
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.presentation.category.home.log.CategoryHomeLogService
import kr.zalnobex.me.idus.v2.presentation.category.home.viewmodel.CategoryHomeViewModel
import lifecycle.viewModel
import scroller.SmoothScroller
import shortcut.ShortcutAdapter

class CategoryHomeFragment : BaseFragment() {

    @Inject
    lateinit var logServiceFactory: CategoryHomeLogService.CategoryHomeEvent

    @Inject
    lateinit var viewModelFactory: CategoryHomeViewModel.Factory

    /**
     * Lazy, so the injected factory is only read on first use; the view model delegate below
     * reaches it when it builds the view model.
     */
    private val logService by lazy { logServiceFactory.create(this) }
    val viewModel by viewModel {
        viewModelFactory.create(logService)
    }

    lateinit var binding: FragmentCategoryHomeBinding

    val shortcutAdapter = ShortcutAdapter()
    val headerAdapter = HeaderAdapter()
    val categoryAdapter = CategoryAdapter()

    /**
     * Null if the fragment has no context at first access, and it stays null because the lazy
     * value is cached.
     */
    val smoothScroller by lazy {
        context?.let { SmoothScroller(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCategoryHomeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CategoryHomeFragment.viewModel
        }

        binding.shortcutRecyclerView.apply {
            adapter = shortcutAdapter

            // Adds the spacing decoration only when the list has none, so repeated setup does not
            // stack spacing.
            if (itemDecorationCount == 0) {
                val space = r_2.a(this, "context", 14)
                addItemDecoration(SpaceItemDecoration(horizontal = space, vertical = space))
            }
        }

        binding.headerRecyclerView.adapter = headerAdapter

        binding.categoryRecyclerView.apply {
            adapter = categoryAdapter
            addOnScrollListener(CategoryScrollListener(this@CategoryHomeFragment, this))
        }

        // Requested on every view creation, while the shortcut request below goes through
        // runOnCreateView.
        viewModel.getCategoryList()
        viewModel.liveData.run {
            categoryLiveData.observe(this@CategoryHomeFragment, CategoryListObserver(this@CategoryHomeFragment))
            shortcutLiveData.observe(this@CategoryHomeFragment, ShortcutListObserver(this@CategoryHomeFragment))
            headerLiveData.observe(this@CategoryHomeFragment, HeaderObserver(this@CategoryHomeFragment))
        }
        runOnCreateView {
            viewModel.getShortcutList()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        runOnResume {
            logService.logPageView()
        }
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

}
