/*
 * Dialog that gathers the reason for a refund, exchange or cancel request on one order item.
 * Dagger injects it in onAttach. onCreateView then builds the view model lazily, binds the layout
 * and attaches the dialog observers. It copies the order item and request type from the arguments
 * into the view model and fills the type-specific label, reason texts and reason choices from the
 * view model's stringProvider. The cancel button only dismisses.
 */
package kr.jalveren.clazz.online.client.ui.order.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.DispatchingAndroidInjector
import app.logging2.AppLog as Logger
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.clazz.online.client.api.enums.OrderStatusChangeRequestType
import kr.jalveren.clazz.online.client.ui.order.viewmodel.OrderStatusChangeRequestViewModel
import kr.zalnobex.me.idus.R
import databinding.OnlineClassDialogOrderStatusChangeRequestBinding
import dagger.android.HasAndroidInjector
import op.DialogEventObserver
import op.DialogObserver
import pp.OrderItem
import factory.ViewModelFactories

class OrderStatusChangeRequestDialogFragment : DialogFragment(), HasAndroidInjector {
    companion object {
        const val KEY_ORDER_ITEM = "order_item"
        const val KEY_REQUEST_TYPE = "request_type"
    }

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access without locking, and it needs the injected factory, so it must not be
     * read before onAttach. Both lookups use this fragment's store with the same class key, so the
     * second returns the instance stored by the first.
     */
    private val viewModel: OrderStatusChangeRequestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModel = ViewModelProvider(this, viewModelFactory)[OrderStatusChangeRequestViewModel::class.java]
        return@lazy ViewModelProvider(this, ViewModelFactories.of(viewModel))[OrderStatusChangeRequestViewModel::class.java]
    }

    /**
     * Null when there are no arguments or no parcelable under KEY_ORDER_ITEM.
     */
    private val orderItem: OrderItem? by lazy { arguments?.getParcelable(KEY_ORDER_ITEM) }
    private val requestTypeName by lazy { arguments?.getString(KEY_REQUEST_TYPE) ?: "" }
    private val requestType: OrderStatusChangeRequestType by lazy {
        // valueOf needs an exact constant name. "REQUEST_REFUND" gives REQUEST_REFUND, while a
        // missing argument or any other text throws, is logged, and falls back to REQUEST_CANCEL.
        try {
            OrderStatusChangeRequestType.valueOf(requestTypeName)
        } catch (exception: Exception) {
            Logger.error(exception)
            OrderStatusChangeRequestType.REQUEST_CANCEL
        }
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    private lateinit var binding: OnlineClassDialogOrderStatusChangeRequestBinding

    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnlineClassDialogOrderStatusChangeRequestBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@OrderStatusChangeRequestDialogFragment
            vm = viewModel
            btnCancel.setOnClickListener { dismiss() }
        }

        // Both observers are tied to this fragment's lifecycle and receive the fragment itself.
        viewModel.dialogEventHandler.dialog.observe(this, DialogObserver(this))
        viewModel.dialogEventHandler.dialogEvent().observe(this, DialogEventObserver(this))

        // Must run before the next block, which reads requestType back from the view model as its
        // receiver.
        viewModel.apply {
            orderItem = this@OrderStatusChangeRequestDialogFragment.orderItem
            requestType = this@OrderStatusChangeRequestDialogFragment.requestType
        }

        viewModel.apply {
            // Texts and reason choices depend on the kind of request
            val type = requestType
            requestLabel.value = stringProvider.getRequestLabel(type)
            requestReason.value = stringProvider.getRequestReason(type)
            selectRequestReason.value = stringProvider.getSelectRequestReason(type)
            reasonItems = stringProvider.getReasonItems(type)
        }
        return binding.root
    }

}
