/*
 * Hosts the offline-class order list screen. onCreateView gets OrdersViewModel from the injected
 * factory and binds it to the inflated layout. onViewCreated then asks it to load orders, and
 * onResume logs page events tagged with the offline-education service type.
 */
package kr.jalveren.clazz.offline.client.ui.order.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentOrdersBinding
import fragment.BaseFragment
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrdersViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.kinesis.model.ServiceType

class OrdersFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: OrdersViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewModelFactory must already be injected when this runs, or reading the lateinit
        // property throws. The ViewModel is scoped to the fragment, so it outlives a recreated
        // view.
        viewModel = ViewModelProvider(this, viewModelFactory)[OrdersViewModel::class.java]
        return FragmentOrdersBinding.inflate(inflater, container, false).apply {
            // Ties the binding to the view's lifecycle rather than the fragment's, so observation
            // stops when the view is destroyed.
            setLifecycleOwner(viewLifecycleOwner)
            vm = viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time a view is created, so orders are reloaded whenever the view is rebuilt.
        viewModel.loadOrders()
    }

    override fun onResume() {
        super.onResume()
        // The VIEW event goes through runWhenVisible, while RESUME below is logged on every
        // resume; both carry the same service_type property.
        runWhenVisible { EventTracker.track(pageName = PageName.order_list, eventName = EventName.VIEW, stringProps = mapOf(PropertyKey.service_type to ServiceType.edu_off.name)) }
        EventTracker.track(pageName = PageName.order_list, eventName = EventName.RESUME, stringProps = mapOf(PropertyKey.service_type to ServiceType.edu_off.name))
    }
}
