/*
 * Hosts the address search screen. The binding, the view model and the log service are created
 * lazily, and onCreate's first touch of the binding pulls in the whole chain: binding, then view
 * model, then log service, then the route model read from the intent. onCreate wires the result
 * list's taps into the view model's selection event, focuses the search field and opens the
 * keyboard. It then observes selection, view events and errors through the sr observer classes.
 */
package kr.zalnobex.me.idus.v2.presentation.address.search.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import factory.viewModelFactoryOf
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.address.search.log.AddressSearchLogService
import kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel.AddressSearchViewModel
import vf.BaseActivity
import keyboard.KeyboardUtils
import app.address3.ShippingAddressRouteModel

class AddressSearchActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: AddressSearchViewModel.ViewModelFactory

    @Inject
    lateinit var logServiceFactory: AddressSearchLogService.LogServiceFactory

    /**
     * A missing or mistyped route extra leaves addressRouteModel null, so all three values reach
     * the log service as null.
     */
    private val logService: kr.zalnobex.me.idus.v2.presentation.address.search.log.AddressSearchLogService by lazy {
        logServiceFactory.create(
            lifecycleOwner = this,
            checkoutId = addressRouteModel?.checkoutId,
            checkoutRoute = addressRouteModel?.checkoutRoute,
            shippingAddressListRoute = addressRouteModel?.addressRoute?.name
        )
    }

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the first access must come from a
     * single thread, which is the main thread in onCreate.
     */
    internal val viewModel: kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel.AddressSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProvider returns the view model already held by this activity's store when one
        // exists, so a new AddressSearchViewModel is built only when the store has none.
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(logService))).get(kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel.AddressSearchViewModel::class.java)
    }

    private val binding: so.ActivityAddressSearchBinding by lazy {
        so.ActivityAddressSearchBinding.inflate(
            layoutInflater,
            null,
            false
        ).apply {
            viewModel = this@AddressSearchActivity.viewModel
        }
    }

    val endlessRecyclerOnScrollListener: kr.zalnobex.me.idus.v2.presentation.address.view.adapter.EndlessRecyclerOnScrollListener by lazy {
        object : kr.zalnobex.me.idus.v2.presentation.address.view.adapter.EndlessRecyclerOnScrollListener(this) {
            override fun onLoadMore(currentPage: Int) {

            }
        }
    }

    private val addressRouteModel: ShippingAddressRouteModel? by lazy {
        // The as? cast yields null rather than throwing when the extra is absent or is another
        // Parcelable type.
        intent.getParcelableExtra<Parcelable>("shipping_address_route") as? ShippingAddressRouteModel
    }

    internal val adapter = sr.AddressSearchAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter
            // A tapped address becomes the view model's selection, which selectionLiveData hands back below.
            adapter.onAddressClick = this@AddressSearchActivity.viewModel.event::select
            recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)

            searchEditText.onFocusChangeListener = app.util3.KeyboardFocusListener()
            // Focus is requested before the keyboard is shown so the keyboard attaches to the
            // search field.
            searchEditText.requestFocus()
            KeyboardUtils.show(searchEditText)

            searchEditText.setOnEditorActionListener(
                sr.SearchEditorActionListener(
                    this@AddressSearchActivity
                )
            )

        }
        // The same AddressItemViewModel the adapter passed to select arrives at SelectionObserver.
        viewModel.event.selectionLiveData.observe(
            this,
            sr.SelectionObserver(this)
        )
        viewModel.viewEvents.liveData.observe(
            this,
            sr.ActionObserver(this)
        )
        viewModel.errorEvents.observe(
            this,
            sr.ThrowableObserver(this)
        )

        // The content view is set only after the listeners and observers are attached.
        setContentView(binding.root)
    }
}
