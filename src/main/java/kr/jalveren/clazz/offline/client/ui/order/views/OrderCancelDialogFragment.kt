/*
 * Shows a cancel-request dialog for one order. The Order and a list of TitleAndContents entries
 * come in through the fragment arguments under the companion keys, are pushed into an
 * OrderCancelViewModel taken from the injected factory, and are bound to the layout. The click
 * handler and the ViewModel's two event streams are wired to helper objects that receive this
 * fragment.
 */
package kr.jalveren.clazz.offline.client.ui.order.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import databinding.DialogCancelRequestBinding
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents
import kr.jalveren.clazz.offline.client.api.model.order.Order
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrderCancelViewModel
import kr.zalnobex.me.idus.R
import xl.a_2
import xl.c_2
import xl.d_2

class OrderCancelDialogFragment : DialogFragment(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OrderCancelViewModel
    private lateinit var binding: DialogCancelRequestBinding

    /**
     * Null when the caller passed no order argument, and set on the ViewModel as it is.
     */
    private val orderItem by lazy {
        arguments?.getParcelable<Order>(KEY_ORDER_ITEM)
    }

    /**
     * A parcelable array arrives as Array<Parcelable>; a missing or non-TitleAndContents array falls back to
     * an empty list instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    private val items by lazy {
        (arguments?.getParcelableArray(KEY_ITEMS)
            ?.toList() as? List<TitleAndContents>) ?: emptyList()
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and androidInjector are set
        // before onCreateView reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless style has to be set here, before the dialog is built, for it to take
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCancelRequestBinding.inflate(inflater, container, false)

        // The ViewModel is scoped to this fragment, so the same ViewModel and its adapter list
        // outlive a recreated view.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(OrderCancelViewModel::class.java)
        viewModel.order.set(orderItem)
        // onCreateView can run again for the same ViewModel, so the argument items are added only
        // when the list is still empty.
        if (viewModel.adapter.itemSource.items.isEmpty()) {
            viewModel.adapter.itemSource.items.addAll(items)
        }

        binding.setViewModel(viewModel)

        binding.setClickHandler(a_2(0, this))

        viewModel.events.liveData.observe(this, c_2(this))

        viewModel.events.asLiveData().observe(this, d_2(this))

        return binding.root
    }

    companion object {
        /**
         * Callers must use these keys when they build the fragment's argument Bundle.
         */
        @JvmStatic
        val KEY_ORDER_ITEM = "order_item"

        @JvmStatic
        val KEY_ITEMS = "items"
    }
}
