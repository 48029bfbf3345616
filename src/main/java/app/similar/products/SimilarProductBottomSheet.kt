/*
 * Shows similar products in a bottom sheet backed by SimilarProductViewModel, which is built from
 * the exhibition_id and tag arguments plus a FavoriteAdTracker. Injection in onAttach has to run
 * before any lazy property is read, because the view model and the tracker come from the injected
 * factories. onViewCreated sets up the grid, spacing and endless scroll, subscribes to the view
 * model's state and item events, then resets paging and starts the first load. State events refill
 * SimilarProductAdapter or close the sheet when nothing is found, item events open product
 * details, and LoadMoreListener asks for the next page while a cursor remains.
 */
package app.similar.products

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.binding2.ListHeaderBinding
import app.di.Injector
import app.state.factory.FavoriteAdTracker
import similarproductstate.SimilarProductState
import app.similarproduct2.SimilarProductViewModel
import app.swipe.EndlessScrollListener
import app.ui.magazine.dpToPx
import app.dialog3.CommonDialog
import app.product.ui.ProductEvent
import app.result5.BaseState
import app.result5.UiEvent
import app.util.ActivityChecker
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.ui.spacing.LinkedProductItemDecoration
import app.util3.isTrue
import app.util3.setTrue
import factory.createViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.favorite.similar.view.SimilarProductViewType

class SimilarProductBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: SimilarProductViewModel.SimilarProductViewModelFactory

    @Inject
    lateinit var detailFactory: FavoriteAdTracker.FavoriteAdTrackerFactory

    /**
     * Read on first use; the later as String casts throw if the argument is absent, so the sheet
     * must be created with both exhibition_id and tag set.
     */
    val exhibitionIdLazy by lazy {
        requireArguments().getString("exhibition_id")
    }

    private val tagLazy by lazy {
        requireArguments().getString("tag")
    }

    private val argsLazy by lazy {
        // The tracker factory takes the sheet and the product uuid.
        detailFactory.create(this, exhibitionIdLazy as String)
    }

    /**
     * Created once through this fragment's ViewModelStore, so it survives configuration changes;
     * NONE drops locking, so it must only be read on the main thread.
     */
    private val viewModelLazy: Lazy<SimilarProductViewModel> = lazy(LazyThreadSafetyMode.NONE) {

        val factory = createViewModelFactory(viewModelFactory.create(exhibitionIdLazy as String, tagLazy as String, argsLazy))
        val extraStore = viewModelStore
        val defaultArgs = defaultViewModelCreationExtras
        ViewModelProvider(extraStore, factory, defaultArgs)[SimilarProductViewModel::class.java]

    }


    private val viewModel: SimilarProductViewModel
        get() = viewModelLazy.value


    private lateinit var binding: ListHeaderBinding
    val adapter = SimilarProductAdapter()

    val scrollListenerLazy = lazy {
        LoadMoreListener()
    }

    inner class LoadMoreListener : EndlessScrollListener(5) {
        override fun onLoadMore() {
            with(viewModel) {
                // Loads only when the cursor has a next page and the ObservableBoolean in
                // adapter.b is not yet true; setting it before the call means further scroll
                // triggers are skipped while it stays true.
                val canLoad = paginationCursor?.next != null && !(adapter.b as ObservableBoolean).isTrue()
                if (canLoad) {
                    (adapter.b as ObservableBoolean).setTrue()
                    loadSimilarProducts()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach fills viewModelFactory and detailFactory before anything
        // can read the lazy view model.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets LiveData in the header binding update the views; tapping the
        // image dismisses the sheet.
        binding = ListHeaderBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SimilarProductBottomSheet
            setHeader(viewModel)
            imageView.setOnClickListener {
                dismiss()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()

        // The layout must declare a GridLayoutManager on the recycler view, or this cast throws.
        val manager = (binding.recyclerView.layoutManager as GridLayoutManager).apply {
            spanSizeLookup = SimilarProductSpanSizeLookup(
                this@SimilarProductBottomSheet,
                this
            )
        }

        binding.recyclerView.adapter = adapter

        // Spacing of 8 dp, 8 dp and 16 dp is converted to pixels and applied to PRODUCT rows only;
        // with no context each value falls back to 0.
        binding.recyclerView.addItemDecoration(
            LinkedProductItemDecoration(
                manager.spanCount,
                context?.dpToPx(8) ?: 0,
                context?.dpToPx(8) ?: 0,
                listOf(SimilarProductViewType.PRODUCT.ordinal),
                context?.dpToPx(16) ?: 0
            )
        )

        binding.recyclerView.addOnScrollListener(scrollListenerLazy.value)

        val recyclerView = binding.recyclerView
        recyclerView.tag = "similar_product_list_impression_parent_bound_view"
        with(viewModel) {
            // Loaded and Empty states come on stateEvent (onEntityAdded); onStateEvent fills the adapter.
            entityEvents.stateEvent.observe(this@SimilarProductBottomSheet) { onStateEvent(it) }

            // Item events (ProductEvent.ShowDetails opens the product) come on uiEvent: onItemEvent.
            entityEvents.uiEvent.observe(this@SimilarProductBottomSheet) { onItemEvent(it) }

            entityEvents.uiEvent.observe(this@SimilarProductBottomSheet) {
            }

            // Start over from the first page: clear the list, keep only the header and load again.
            paginationCursor = null
            // onEntityAdded receives items after the clear and add, so the Loaded event it raises
            // carries only productImage; loadSimilarProducts then runs with paginationCursor null.
            items.clear()
            (adapter.a as ObservableBoolean).setTrue()
            items.add(productImage)
            onEntityAdded(SimilarProductState.Loaded(items))
            loadSimilarProducts()

        }
    }

    /**
     * The view model's states: Empty shows the empty-result dialog and closes the sheet, Loaded fills
     * the adapter and resets paging.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onStateEvent(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
        ?.getContentIfNotHandled()
        ?.let {
            // A null value or null content ends the call without effect.
            val sheet = this@SimilarProductBottomSheet
            val adapter = sheet.adapter
            when (it) {
                is SimilarProductState.Empty -> {
                    // With no context, or an activity that ActivityChecker does not report as
                    // alive, the method returns without the dialog and the sheet stays open.
                    val context = sheet.context
                    if (context != null) {
                        if (ActivityChecker.isAlive(context)) {
                            val message: CharSequence = sheet.getString(R.string.empty_recommend_product)
                            CommonDialog(
                                context = context, contentBody = message
                            ).show()
                            sheet.dismiss()
                            return
                        }
                        return
                    }
                    return
                }
                is SimilarProductState.Loaded -> {
                    // The adapter is cleared and refilled with the whole list each time, so every
                    // Loaded state must carry all rows, not only the newest page.
                    adapter.clearItems()
                    // The cast is unchecked: a row of another type fails later, when the adapter
                    // uses it.
                    adapter.addItems(
                        it.items as List<app.ui.list2.ViewTypedItem<kr.zalnobex.me.idus.presentation.favorite.similar.view.SimilarProductViewType>> // the view model's rows, held as List<Any>
                    )
                    (sheet.scrollListenerLazy.value as SimilarProductBottomSheet.LoadMoreListener)
                        .reset()
                    return
                }
                else -> return@let
            }
        }
    }

    /**
     * The view model's item events: ProductEvent.ShowDetails opens the product.
     */
    private fun onItemEvent(value: Any?) {
        // Content is cast to UiEvent, so any other payload throws; of the UiEvents only
        // ProductEvent.ShowDetails has an effect, and requireContext throws if the sheet is no
        // longer attached.
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        val event = content as UiEvent
        val fragment = this
        if (event is ProductEvent.ShowDetails) {
            val productUuid = event.item.productResponse.uuid
            ProductDetailActivity.start(
                fragment.requireContext(),
                productUuid
            )
        }
    }
}
