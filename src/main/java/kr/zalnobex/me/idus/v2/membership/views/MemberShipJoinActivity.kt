/*
 * Runs the full-screen join notice for membership. The view type and deep link come from intent
 * extras, and both feed the log service and the view model factory. For this reason the view model
 * is built lazily, in onCreate, after the fields have been injected. The view model's action and
 * navigation streams carry functions that are run against this activity. startPayment opens the
 * payment screen, and a paid join makes it fetch the info again. When the login state shows a VIP
 * user, this screen is replaced by MemberShipActivity.
 */
package kr.zalnobex.me.idus.v2.membership.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import adapter.VipNoticeAdapter

import base.BaseActivity

import databinding.LayoutVipNoticeBinding

import decoration.SpaceItemDecoration

import y8.BooleanExt

import javax.inject.Inject

import kr.zalnobex.me.idus.v2.membership.log.MembershipJoinLogService.LogServiceFactory
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel.Factory
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel.VipViewType

import mapper.FilterItemMapper

import factory.viewModelFactoryOf

import session.UserSession

import util.ActivityUtils

class MemberShipJoinActivity : BaseActivity() {

	@Inject lateinit var logServiceFactory: LogServiceFactory
	@Inject lateinit var viewModelFactory: Factory
	/**
	 * Falls back to VIP_ACTIVITY when the extra is missing or is not a VipViewType.
	 */
	private val vipViewType by lazy {
		intent.extras
			?.getString("key_vip_view_type") as? VipViewType
			?: VipViewType.VIP_ACTIVITY
	}
	private val deeplinkUri by lazy { intent.extras?.getString("key_deeplink_uri") }
	/**
	 * The log service carries this screen and the deep link, which may be null.
	 */
	private val logService by lazy {
		logServiceFactory.create(this, deeplinkUri)
	}
	/**
	 * An unsynchronized lazy; it is first read on the main thread when onCreate binds the layout.
	 */
	private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
		ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(vipViewType, logService)))
			.get(MemberShipJoinViewModel::class.java)
	}
	private lateinit var binding: LayoutVipNoticeBinding
	private val adapter = VipNoticeAdapter()
	/**
	 * Registered at construction, before the activity starts; only RESULT_OK fetches the join info
	 * again.
	 */
	private val joinResultLauncher = registerForActivityResult(StartActivityForResult()) {
		when (it.resultCode) {
			Activity.RESULT_OK -> {
				viewModel.getInformation()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = LayoutVipNoticeBinding.inflate(layoutInflater).let {
			it.lifecycleOwner = this
			it.viewModel = viewModel
			it
		}
		setContentView(binding.root)

		// The list items are spaced 10dp apart, converted to pixels for this display.
		binding.recyclerVipNoticeType.adapter = adapter
		binding.recyclerVipNoticeType.addItemDecoration(
			SpaceItemDecoration(ActivityUtils.dpToPx(this, 10), 0)
		)

		viewModel.getInformation()
		// Each emitted action is a function that takes this activity and is run right away.
		viewModel.events.actionLiveData.observe(this, Observer { action -> action(this) })
		viewModel.events.navigationActionLiveData.observe(this, Observer { action -> action(this) })

		// Once the current user is a member, continue on the membership page
		FilterItemMapper.observeLoginState(this) {
			// With no user info, isVip reads as null and the user is treated as not a member.
			val userInfo = UserSession.getInstance().userInfo
			if (BooleanExt.isTrue(userInfo?.isVip)) {
				startActivity(Intent(this, MemberShipActivity::class.java))
				finish()
			}
		}
		// Sends the open log once, after the observers are in place.
		viewModel.setJoinDialogOpenLog()
	}

	/**
	 * A policy's join button (MembershipJoinEvents' navigation action): the payment screen of the policy [policyId] with
	 * this screen's view type and link, as MembershipPaymentActivity reads them; a paid join (RESULT_OK) reloads.
	 */
	fun startPayment(policyId: Int) {
		// Sends the view type, the policy id and the deep link, so the payment screen gets the
		// same context as this one.
		joinResultLauncher.launch(
			Intent(this, MembershipPaymentActivity::class.java)
				.putExtra("key_type", vipViewType)
				.putExtra("key_id", policyId)
				.putExtra("key_deeplink_uri", deeplinkUri)
		)
	}

	companion object {
		const val DEFAULT_CODE = 0

		/**
		 * Sets only the deep link; with no view type extra, the screen uses VIP_ACTIVITY.
		 */
		fun start(context: Context, deeplink: String?) {
			val intent = Intent(context, MemberShipJoinActivity::class.java)
				.apply { putExtra("key_deeplink_uri", deeplink) }
			context.startActivity(intent)
		}
	}
}
