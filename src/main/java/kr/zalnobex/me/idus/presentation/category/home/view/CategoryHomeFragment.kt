/*
 * Hosts the category home screen with three lists: shortcuts, sections and products. When the view
 * is created, it inflates the binding, attaches the adapters, starts the view model's data load
 * and routes the UI state events to the adapters and the error handler. The view model is built
 * lazily from the injected factory and log service. Both of those must therefore be set before
 * onCreateView runs. Each resume logs a category page view.
 */
package kr.zalnobex.me.idus.presentation.category.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import binding.CategoryHomeBinding
import com.google.android.gms.internal.ads.Ap_2
import decoration.SpacingItemDecoration
import app.ui.magazine.dpToPx
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.category.home.viewmodel.CategoryHomeViewModel
import logfactory.LogServiceFactory
import product.ProductAdapter
import scroll.ScrollListener
import scroller.CategorySmoothScroller
import section.SectionAdapter
import shortcut.ShortcutAdapter
import viewmodelfactory.LoyaltyViewModelInitializer

class CategoryHomeFragment : BaseFragment() {

    lateinit var binding: CategoryHomeBinding

    val logService by lazy { logServiceFactory.create(this) }

    /**
     * The lazy block is unsynchronized, so it must first be read from a single thread.
     * ViewModelProvider returns an instance already stored for this fragment if there is one, so
     * the newly constructed view model is then discarded.
     */
    val viewModel: CategoryHomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val created = CategoryHomeViewModel(logService, factory.a.get(), factory.b.get())
        ViewModelProvider(this, LoyaltyViewModelInitializer(created)).get(CategoryHomeViewModel::class)
    }

    val shortcutAdapter = ShortcutAdapter(R.layout.item_shortcut)
    val sectionAdapter = SectionAdapter()
    val productAdapter = ProductAdapter()

    /**
     * This is null if the fragment has no context when first read, and the lazy delegate keeps
     * that null.
     */
    val smoothScroller by lazy { context?.let { CategorySmoothScroller(it, 8f) } }

    /**
     * Both fields are read by the lazy properties. Reading them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: Ap_2
    lateinit var logServiceFactory: LogServiceFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryHomeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CategoryHomeFragment.viewModel
        }

        with(binding) {
            shortcuts.apply {
                adapter = shortcutAdapter

                // Spacing is added only when the list has no decoration yet, so the gaps are never
                // doubled.
                if (itemDecorationCount == 0) {
                    val space = context.dpToPx(14)
                    addItemDecoration(SpacingItemDecoration(space, space))
                }
            }

            sections.adapter = sectionAdapter

            products.apply {
                adapter = productAdapter
                addOnScrollListener(ScrollListener(this@CategoryHomeFragment, this))
            }
        }

        with(viewModel) {
            // The load runs every time a view is created, so it also runs after the view is
            // recreated.
            loadData()

            // Each stream is observed with the fragment as owner. Shortcuts and products replace
            // the adapter contents, and errors go to logServiceFactory.execute.
            uiState.shortcuts.observeEvent(
                this@CategoryHomeFragment, shortcutAdapter::setItems)

            uiState.products().observeEvent(
                this@CategoryHomeFragment, productAdapter::setItems)

            uiState.errors.observeEvent(
                this@CategoryHomeFragment, logServiceFactory::execute)

            afterViewCreated {
                onViewReady()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A view event is logged on every resume, not only the first one.
        afterResume {
            logService.log(
                page = PageName.product_category,
                event = EventName.VIEW
            )
        }
    }
}
