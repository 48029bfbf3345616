/*
 * Shows a user's point history in two lists: a header list of filter chips and a paged list of
 * entries, both fed by OrderViewModel. The view model is built lazily from injected factories, so
 * it must not be read before injection. When the scroll listener asks for more, a loading row is
 * added to the view model's items. An AddItem event is then sent, which handleViewEvent puts into
 * the adapter. After that the next page is requested. onCreate registers every observer before
 * fetchUserData starts loading.
 */
package kr.zalnobex.me.idus.presentation.myinfo.point.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import databinding.PointPageBinding
import javax.inject.Inject
import product.detail.adapter.MiscLayoutItem
import app.lifecycle2.PointPageLogger
import pointevent.PointListEvent
import pointlist.PointAdapter
import order.OrderViewModel
import app.swipe.EndlessScrollListener
import factory.createViewModelFactory

class PointActivity : BaseActivity() {

    val binding: PointPageBinding by lazy {
        PointPageBinding.inflate(layoutInflater)
    }
    val adapter: PointAdapter by lazy { PointAdapter() }
    val headerAdapter = MiscLayoutItem(6)
    private val factoryParams: PointPageLogger by lazy { pointFactory.create(this) }
    internal val viewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(factoryParams))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[OrderViewModel::class]
    }
    internal val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : EndlessScrollListener(5) {

            override fun onLoadMore() {
                with(viewModel) {
                    // The guard needs a selected id and an uninitialized state; otherwise the
                    // scroll is ignored.
                    if (selectedId != null && !initialized) {
                        // Shows the loading row before the next page is requested
                        items.add(loadingItem)
                        // The loading row reaches the adapter only through this event and
                        // handleViewEvent.
                        sendEvent(PointListEvent.AddItem(loadingItem))
                        submitSelectedItem()
                    }
                }
            }
        }
    }

    @Inject
    internal lateinit var pointFactory: PointPageLogger.Factory

    @Inject
    internal lateinit var viewModelFactory: OrderViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.run {
            toolbarBar.icon.setOnClickListener { onBackPressed() }
            secondList.adapter = adapter
            secondList.addOnScrollListener(scrollListener)
            // firstList gets the filter header; only secondList pages on scroll.
            firstList.adapter = headerAdapter
        }
        viewModel.run {
            uiEvents.viewEvents.observe(this@PointActivity) { event -> handleViewEvent(event) }
            uiEvents.pageEvents().observe(this@PointActivity) { items ->
                adapter.submitList(items)
            }
            // The filter chips go to the header list above the history.
            uiEvents.filterEvents().observe(this@PointActivity) { filters ->
                headerAdapter.clearItems()
                headerAdapter.addItems(filters)
            }
            fetchUserData()
        }
    }

    private fun handleViewEvent(event: Any) {
        // Events of any other type are ignored.
        if (event is PointListEvent.AddItem) {
            adapter.addItem(event.item)
        }
    }
}
