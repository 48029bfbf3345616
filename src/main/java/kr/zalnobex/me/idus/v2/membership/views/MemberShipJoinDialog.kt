/*
 * Shows the join notice as a dialog, with the view type fixed to VIP_DIALOG and the deep link
 * taken from the fragment arguments. onAttach injects the fields before anything else, so the lazy
 * log service and view model find their factories. onCreateView makes the window transparent and
 * untitled and binds the view model. onStart then sizes the window to a share of the display.
 * onViewCreated attaches the list, loads the info, runs the emitted actions against this dialog
 * and sends the open log.
 */
package kr.zalnobex.me.idus.v2.membership.views

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import adapter.VipNoticeAdapter

import dagger.android.DispatchingAndroidInjector

import databinding.LayoutVipNoticeBinding

import decoration.SpaceItemDecoration

import di.AndroidInjectorHolder

import injection.FragmentInjector

import javax.inject.Inject

import kr.zalnobex.me.idus.v2.membership.log.MembershipJoinLogService.LogServiceFactory
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel.Factory
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel.VipViewType

import factory.viewModelFactoryOf

import util.ActivityUtils

class MemberShipJoinDialog : DialogFragment(), AndroidInjectorHolder {

	@Inject override lateinit var androidInjector: DispatchingAndroidInjector<Any>
	@Inject lateinit var logServiceFactory: LogServiceFactory
	@Inject lateinit var viewModelFactory: Factory
	private lateinit var binding: LayoutVipNoticeBinding

	private val deeplinkUri by lazy { arguments?.getString("key_deeplink_uri") }
	private val logService by lazy {
		logServiceFactory.create(this, deeplinkUri)
	}
	private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
		ViewModelProvider(
			this,
			viewModelFactoryOf(viewModelFactory.create(VipViewType.VIP_DIALOG, logService))
		).get(MemberShipJoinViewModel::class.java)
	}
	private val adapter = VipNoticeAdapter()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// requestFeature must be called before any content is added, which is why it runs here,
		// before the view is returned.
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
		binding = LayoutVipNoticeBinding.inflate(layoutInflater).let {
			// Binds to the view's lifecycle, so updates stop when the view is destroyed.
			it.lifecycleOwner = viewLifecycleOwner
			it.viewModel = viewModel
			with(it) {
				closeButton.setOnClickListener { dismiss() }
			}
			it
		}
		return binding.root
	}

	override fun onStart() {
		super.onStart()

		// The window is sized in onStart, after it has been set up; for example, a 1080×2340
		// display gives 972 by 1989 pixels.
		val params = dialog?.window?.attributes
		val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
		val dm = Point()
		windowManager.defaultDisplay.getSize(dm)

		dm.x.let { x ->
			params?.width = (x * .9).toInt()
		}

		dm.y.let { y ->
			params?.height = (y * .85).toInt()
		}

		dialog?.window?.attributes = params as WindowManager.LayoutParams
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.recyclerVipNoticeType.adapter = adapter
		// With no context the spacing falls back to 0.
		binding.recyclerVipNoticeType.addItemDecoration(
			SpaceItemDecoration(context?.let { ActivityUtils.dpToPx(it, 10) } ?: 0, 0)
		)

		viewModel.getInformation()
		// Each emitted action receives this dialog.
		viewModel.events.actionLiveData.observe(this, Observer { it(this) })
		viewModel.events.navigationActionLiveData.observe(this, Observer { it(this) })
		viewModel.setJoinDialogOpenLog()
	}

	override fun onAttach(context: Context) {
		// Injects before super.onAttach, so the injected fields are set before any lazy property
		// reads them.
		FragmentInjector.inject(this)
		super.onAttach(context)
	}

	companion object {
		const val DEFAULT_CODE = 0
	}
}
