/*
 * Shows the membership payment history. It gets MemberShipViewModel from the injected factory,
 * binds it to the layout, starts loading the histories and logs view and resume events for the
 * payment page.
 */
package kr.zalnobex.me.idus.v2.membership.views

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import base.BaseActivity

import databinding.MemberShipHistoryBinding

import javax.inject.Inject

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipViewModel

class MemberShipHistoryActivity: BaseActivity() {
	private lateinit var binding: MemberShipHistoryBinding
	lateinit var memberShipViewModel: MemberShipViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// viewModelFactory is declared at the bottom of the class but is read here, so it must
		// already be injected.
		memberShipViewModel = ViewModelProvider(this, viewModelFactory).get(MemberShipViewModel::class.java)
		binding = MemberShipHistoryBinding.inflate(layoutInflater).let {
			it.lifecycleOwner = this
			it.memberShipViewModel = memberShipViewModel
			it
		}

		// The histories load before setContentView; the binding's lifecycle owner delivers the
		// results to the views.
		memberShipViewModel.loadVipHistories()
		setContentView(binding.root)

		KinesisLogger.log(
			pageName = PageName.vip_club_payment,
			eventName = EventName.VIEW
		)
	}

	override fun onResume() {
		super.onResume()

		KinesisLogger.log(
			pageName = PageName.vip_club_payment,
			eventName = EventName.RESUME
		)
	}

	@Inject lateinit var viewModelFactory: ViewModelProvider.Factory
}
