/*
 * Order list screen. onCreateView gets OrdersViewModel from the injected factory and binds it with
 * the view lifecycle as owner. It hands the host activity to the view model as navigator when that
 * host is a NavigatorActivity, and then starts load. onResume logs page events tagged with the
 * edu_on service type.
 */
package kr.jalveren.clazz.online.client.ui.order.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import javax.inject.Inject
import kr.jalveren.clazz.online.client.ui.order.viewmodel.OrdersViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.kinesis.model.ServiceType
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import databinding.OnlineClassFragmentOrdersBinding

class OrdersFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OrdersViewModel

    private lateinit var binding: OnlineClassFragmentOrdersBinding

    /** Set on the first resume of this fragment instance, so VIEW is logged once per instance. */
    private var viewLogged = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the fragment, so when the view is recreated the stored instance is returned
        // and load runs again on it.
        viewModel = ViewModelProvider(this, viewModelFactory)[OrdersViewModel::class.java]

        binding = OnlineClassFragmentOrdersBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                // Any other host leaves navigator as the view model already had it.
                activity?.let {
                    (it as? NavigatorActivity)?.let {viewModel.navigator = it}
                }
                vm = viewModel
            }

        viewModel.load()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first resume logs VIEW then RESUME; later resumes log RESUME only.
        if (!viewLogged) {
            viewLogged = true
            EventTracker.sendEvent(
                pageName = PageName.order_list,
                eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.service_type to ServiceType.edu_on.name),
            )
        }
        EventTracker.sendEvent(
            pageName = PageName.order_list,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.service_type to ServiceType.edu_on.name),
        )

    }
}
