/*
 * Shows one order's details. onCreate gets the view model from the injected factory, inflates the
 * binding and registers two observers: loading toggles the content and keyboard views, and
 * orderDetail rebuilds the list adapter. It then copies orderId and classId from the intent into
 * the view model, sets the item click handler, requests the order and sets the content view. Page
 * events are logged with both ids, VIEW from onCreate and RESUME from every onResume, so the first
 * showing logs both.
 */
package kr.jalveren.clazz.online.client.ui.order.views

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import a70.PropertyMaps
import javax.inject.Inject
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.jalveren.clazz.online.client.ui.order.viewmodel.OrderDetailViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import databinding.OnlineClassActivityOrderDetailBinding
import xt.ItemClickListener

class OrderDetailActivity : NavigatorActivity() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: OrderDetailViewModel

    private lateinit var binding: OnlineClassActivityOrderDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory is a lateinit field, so reading it here before it has been injected
        // throws UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, viewModelFactory)[OrderDetailViewModel::class.java]

        binding = OnlineClassActivityOrderDetailBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@OrderDetailActivity
                viewModel.run {
                    loading.observe(this@OrderDetailActivity, {
                        // false shows the content and keyboard views; true, and also null, fall to
                        // the else branch and hide them.
                        when (it) {
                            false -> {
                                content.visibleView()
                                keyboard.visibleView()
                            }
                            else -> {
                                content.goneView()
                                keyboard.goneView()
                            }
                        }
                    })

                    orderDetail.observe(this@OrderDetailActivity, {
                        with(binding) {
                            // The emitted value is not used: each emission builds a fresh adapter
                            // from the view model's current data and ids.
                            adapter =
                                OrderDetailAdapter(viewModel.orderDetailViewData, viewModel, viewModel.productId, viewModel.orderId)
                        }
                    })
                }
            }

        // Missing extras leave -1. Both ids must be set before sendPageEvent at the end of
        // onCreate, which logs them.
        viewModel.id = intent.getIntExtra("orderId", -1)
        viewModel.classId = intent.getIntExtra("classId", -1)

        binding.itemClickListener = object : ItemClickListener {
            override fun onItemClick(data: Any) {
                // Only an Int payload, taken as a detail id, opens DetailActivity; any other type
                // is ignored.
                when (data) {
                    is Int -> startActivity(DetailActivity.DetailIntentFactory.createIntent(this@OrderDetailActivity, data))
                }
            }

        }

        binding.vm = viewModel
        viewModel.getOrder(null)
        setContentView(binding.root)

        sendPageEvent(EventName.VIEW)
    }

    override fun onResume() {
        super.onResume()
        sendPageEvent(EventName.RESUME)
    }

    private fun sendPageEvent(eventName: EventName) {
        val classPropertyMap = PropertyMaps.of(PropertyKey.edu_off_class_id, viewModel.classId)
        EventTracker.sendEvent(
            logLabel = LogLabel.edu_on,
            pageName = PageName.order_detail,
            eventName = eventName,
            stringProps = mapOf(PropertyKey.order_id to viewModel.id.toString()),
            numberProps = classPropertyMap
        )
    }
}
