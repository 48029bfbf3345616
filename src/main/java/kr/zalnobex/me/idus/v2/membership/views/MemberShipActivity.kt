/*
 * Runs the membership screen. On creation it gets MemberShipViewModel from the injected factory,
 * binds it to the inflated layout, starts loading the membership info and logs a view event for
 * the club page. The history and management buttons both open their screens through one result
 * launcher, and a RESULT_OK from either one reloads the info. A TeamVip event from the view model
 * swaps this screen for the team membership screen. Each resume logs a resume event for the same
 * page.
 */
package kr.zalnobex.me.idus.v2.membership.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity

import databinding.MemberShipBinding

import javax.inject.Inject

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipViewModel
import kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipActivity
import event.VipEvent

class MemberShipActivity : BaseActivity() {
	private lateinit var binding: MemberShipBinding

	@Inject lateinit var viewModelFactory: ViewModelProvider.Factory
	lateinit var memberShipViewModel: MemberShipViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The factory is a lateinit injected field, so reading it before injection throws.
		memberShipViewModel = ViewModelProvider(this, viewModelFactory).get(MemberShipViewModel::class.java)

		binding = MemberShipBinding.inflate(layoutInflater).let {
			it.lifecycleOwner = this
			it.memberShipViewModel = memberShipViewModel
			with(it) {
				// The history screen shares resultLauncher, so a RESULT_OK from it also reloads
				// the info.
				imgBenefitObi.setOnClickListener {
					resultLauncher.launch(Intent(this@MemberShipActivity, MemberShipHistoryActivity::class.java))
				}

				tvVipManage.setOnClickListener {
					// The management screen answers RESULT_OK once the membership was terminated, which
					// reloads the membership data below.
					resultLauncher.launch(Intent(this@MemberShipActivity, MemberShipManagementActivity::class.java))
				}

				// This button only closes the screen and launches nothing.
				imgBenefitChallenge.setOnClickListener {
					finish()
				}
			}
			it
		}

		// Loading starts before the content is set; the bound views pick up the results through
		// the lifecycle owner set above.
		memberShipViewModel.loadVipInfo()
		setContentView(binding.root)

		// Each navigation event the view model emits is taken once: a team VIP member is sent to
		// the team membership screen in place of this one.
		memberShipViewModel.viewEvents.singleEvent
			.observe(
				this,
				Observer { memberShipAction ->
					if (memberShipAction is VipEvent.TeamVip) {
						startActivity(Intent(this, TeamMembershipActivity::class.java))
						finish()
					}
				}
			)

		KinesisLogger.log(
			pageName = PageName.vip_club,
			eventName = EventName.VIEW
		)
	}

	override fun onResume() {
		super.onResume()

		KinesisLogger.log(
			pageName = PageName.vip_club,
			eventName = EventName.RESUME
		)
	}

	/**
	 * Registered as a property initializer, so it exists before the activity starts, as
	 * registerForActivityResult requires. Any code other than RESULT_OK, including a cancel,
	 * leaves the data as it is.
	 */
	private val resultLauncher = registerForActivityResult(StartActivityForResult()) {
		when (it.resultCode) {
			Activity.RESULT_OK -> {
				memberShipViewModel.loadVipInfo()
			}
		}
	}

	companion object {
		const val DEFAULT_CODE = 0
	}
}
