/*
 * Shows the offline class checkout screen. It obtains the CheckoutViewModel from the injected
 * factory, gives it the fragment manager and the activity as navigator, and binds it to the
 * inflated layout. Checkout data comes from the intent. View-model events open card registration,
 * and page and lifecycle events are logged for analytics.
 */
package kr.jalveren.clazz.offline.client.ui.checkout.views

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityOfflineCheckoutBinding
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.api.model.checkout.CheckoutInfo
import kr.jalveren.clazz.offline.client.ui.checkout.viewmodel.CheckoutViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeNavigator
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener

class CheckoutActivity : NavigatorActivity() {

	companion object {
		const val defaultFlag = 0
	}

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var analyticsUtil: AnalyticsUtil

	lateinit var viewModel: CheckoutViewModel

	/**
	 * Registered as a field initializer because result launchers must be registered before the
	 * activity is started.
	 */
	private val cardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val binding = ActivityOfflineCheckoutBinding.inflate(layoutInflater)

		// viewModelFactory must already be injected here, or the lateinit access throws.
		viewModel = ViewModelProvider(this, viewModelFactory).get(CheckoutViewModel::class.java)
		with(viewModel) {
			fragmentManager = supportFragmentManager
			navigator = this@CheckoutActivity
		}
		viewModel.events.observe(this) { event ->
			event?.getContentIfNotHandled()?.also {
				SchemeNavigator.launch(this, cardLauncher, Scheme.REGISTER_CARD, null)
			}
		}


		// The extra is optional; when present it must be a CheckoutInfo, or the cast throws.
		intent.getParcelableExtra<Parcelable>("paymentInfo")?.let {
			viewModel.checkoutInfo.set(it as CheckoutInfo)
		}

		binding.apply {
			setViewModel(this@CheckoutActivity.viewModel)

			layoutPaymentInfo.ivSupportArtistInfo.setOnDebounceClickListener { }
			with(toolbar) {
				setSupportActionBar(this)
				setNavigationOnClickListener { finish() }
			}

			setContentView(root)
		}

		// Logged only on first creation, not after recreation from saved state.
		if (savedInstanceState == null) {
			analyticsUtil.logPageView(
				AnalyticsUtil.Service.offline_class,
				AnalyticsUtil.Page.offline_class_payment,
				null,
				null
			)
		}
		// Unlike the page view, VIEW is sent on every onCreate, and onResume follows with RESUME,
		// so a single launch sends both.
		trackEvent(EventName.VIEW)
	}

	override fun onResume() {
		super.onResume()
		trackEvent(EventName.RESUME)
	}

	private fun trackEvent(name: EventName) {
		// The class id falls back to 0 when no checkout info is set, and the view model's
		// logSessionId is sent as the checkout id.
		EventTracker.sendEvent(
			logLabel = LogLabel.edu_off,
			pageName = PageName.class_checkout,
			eventName = name,
			stringProps = mapOf(
				PropertyKey.edu_off_class_id to (viewModel.checkoutInfo.get()?.eduId ?: 0)
			),
			numberProps = mapOf(
				Pair(
					PropertyKey.checkout_id,
					viewModel.logSessionId
				)
			)
		)
	}

}
