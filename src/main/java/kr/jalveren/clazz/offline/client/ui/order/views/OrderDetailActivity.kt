/*
 * Shows one offline-class order. start builds the Intent, and onCreate copies its extras into an
 * OrderDetailViewModel, binds the layout, triggers load and logs a view event. Each lifecycle
 * callback forwards to binding.mapView, and the map's saved state is nested in a sub-bundle under
 * mapViewBundleKey.
 */
package kr.jalveren.clazz.offline.client.ui.order.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityOrderDetailOfflineBinding
import kr.jalveren.clazz.offline.client.ui.order.viewmodel.OrderDetailViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R
import viewutils.ClipboardUtils

class OrderDetailActivity : NavigatorActivity() {
    companion object {
        /**
         * The application context plus FLAG_ACTIVITY_NEW_TASK let this be called from a
         * non-Activity context, as OrdersViewModel does with its Application.
         */
        fun start(context: Context, orderId: Int, orderNumber: String, classId: Int) {
            context.startActivity(Intent(context.applicationContext, OrderDetailActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("orderId", orderId)
                    .putExtra("orderNumber", orderNumber)
                    .putExtra("classId", classId))
        }
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: OrderDetailViewModel
    lateinit var binding: ActivityOrderDetailOfflineBinding
        private set

    private val mapViewBundleKey = "MapViewBundleKey"

    private fun trackEvent(eventName: EventName) {
        // edu_off_class_id takes viewModel.orderId, which onCreate fills from the classId extra,
        // while order_num takes viewModel.title, which holds the orderNumber extra.
        val properties = mapOf(PropertyKey.edu_off_class_id to viewModel.orderId)
        EventTracker.sendEvent(
            LogLabel.edu_off,
            PageName.order_detail,
            null,
            null,
            eventName,
            null,
            null,
            null,
            mapOf(PropertyKey.order_num to viewModel.title),
            properties,
            null,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOrderDetailOfflineBinding.inflate(layoutInflater)

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(OrderDetailViewModel::class.java)
                .apply {
                    // A missing int extra becomes -1, and a missing order number becomes an empty
                    // string.
                    id = intent.getIntExtra("orderId", -1)
                    title = intent.getStringExtra("orderNumber").orEmpty()
                    orderId = intent.getIntExtra("classId", -1)
                }

        // Copies the address from the loaded detail; before the detail arrives, the chain yields
        // null and that null is passed to the copy helper.
        binding.bCopyAddress.setOnClickListener { ClipboardUtils.copy(this, binding.viewModel?.detail?.get()?.orderInfo?.eduAddress) }

        binding.setViewModel(viewModel)
        viewModel.load()

        // The field is assigned only here, so lifecycle callbacks that reach binding.mapView must
        // not run before onCreate.
        this.binding = binding

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        setContentView(binding.root)

        // Receives only the map's own saved bundle, or null on a fresh start.
        binding.mapView.onCreate(savedInstanceState?.getBundle(mapViewBundleKey))

        trackEvent(EventName.VIEW)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        trackEvent(EventName.RESUME)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    public override fun onDestroy() {
        // The map is torn down before super, as in onPause, while start-type callbacks forward
        // after super.
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses a bundle already stored under the key, or creates and stores an empty one, and
        // then lets the map fill it in place.
        val mapViewBundle =
            outState.getBundle(mapViewBundleKey)
                ?: Bundle().also {
                    outState.putBundle(mapViewBundleKey, it)
                }

        binding.mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }
}
