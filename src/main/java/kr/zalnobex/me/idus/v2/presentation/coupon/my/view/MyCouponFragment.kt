/*
 * Hosts the my-coupon list screen. It inflates the layout once, attaches the coupon adapter and
 * the paging scroll listener to the recycler view, and builds a MyCouponViewModel that carries the
 * screen's log service. Actions from that view model and from the activity-scoped
 * CouponHostViewModel both go through handleViewState, which replaces the list, announces a paid
 * coupon, or resets and refreshes on a tab refresh.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.my.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import couponhost.CouponHostViewModel
import couponhostaction.CouponHostAction
import databinding.FragmentMyCouponBinding
import event.EntityAction
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.v2.presentation.coupon.my.log.MySelvaRiaService
import kr.zalnobex.me.idus.v2.presentation.coupon.my.viewmodel.MyCouponViewModel
import kr.zalnobex.me.idus.v2.presentation.coupon.my.viewmodel.MyCouponViewModelFactoryImpl
import mycoupon.MyCouponAction
import mycouponlist.MyCouponAdapter
import rxbus.EventBus
import rxevent.CouponPaySuccessEvent
import ui.expandAppBar
import factory.ViewModelFactories

class MyCouponFragment : BaseFragment() {

	private lateinit var binding: FragmentMyCouponBinding

	@Inject
	lateinit var logServiceFactory: MySelvaRiaService.LogServiceFactory

	@Inject
	lateinit var viewModelFactory: MyCouponViewModel.Factory

	private val logService: MySelvaRiaService by lazy {
		// Fails when the factory has not been injected yet
		logServiceFactory
		MySelvaRiaService(this)
	}

	/**
	 * The lazy is not synchronized, so its first access must come from the main thread. That first
	 * access happens in onCreateView, and the injected factory must already be set by then.
	 */
	private val viewModel: MyCouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
		val factory = viewModelFactory
		val service = logService
		// The injected Factory must be a MyCouponViewModelFactoryImpl, or this cast throws; its
		// providers supply the use case and the repository.
		val factoryImpl = factory as MyCouponViewModelFactoryImpl
		ViewModelProvider(
			this,
			ViewModelFactories.of(
				MyCouponViewModel(factoryImpl.useCaseProvider.get(), factoryImpl.repositoryProvider.get(), service)
			)
		)[MyCouponViewModel::class.java]
	}

	private val sharedViewModel: CouponHostViewModel by lazy(LazyThreadSafetyMode.NONE) {
		ViewModelProvider(requireActivity())[CouponHostViewModel::class.java]
	}

	private val adapter = MyCouponAdapter()

	private val endlessRecyclerOnScrollListener by lazy {
		MyCouponScrollListener(this)
	}

	/**
	 * Both launchers are registered in field initializers because registration has to happen
	 * before the fragment is created. This one finishes the host activity on RESULT_OK, and the
	 * next one refreshes the list instead.
	 */
	private val firstResultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResult ->
			if (ActivityResult.resultCode == Activity.RESULT_OK) {
				requireActivity().finish()
			}
		}

	private val secondResultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResult ->
			if (ActivityResult.resultCode == Activity.RESULT_OK) {
				viewModel.refresh()
			}
		}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// A recreated view reuses the first binding, so initialize, the observers and loadData run
		// once per fragment instance rather than once per view.
		return if (::binding.isInitialized) {
			binding.root
		} else {
			val binding: FragmentMyCouponBinding = FragmentMyCouponBinding.inflate(inflater,
				container,
				false

			)
			binding.lifecycleOwner = this
			binding.setViewModel(viewModel)

			binding.recyclerView.apply {
				adapter = this@MyCouponFragment.adapter
				addOnScrollListener(endlessRecyclerOnScrollListener)
			}

			// The binding is stored before the observers are added, because resetScrollPosition
			// reads this field and not the local binding.
			this.binding = binding
			viewModel.initialize()

			with(viewModel) {
				with(binding) {
					viewState.tabResetEvent.observe(this@MyCouponFragment) {
						tablayout.getTabAt(INITIAL_TAB_INDEX)?.select()
					}

					viewState.scrollResetEvent.observe(this@MyCouponFragment) {
						resetScrollPosition()
					}

					viewState.action.observe(this@MyCouponFragment) {
						handleViewState(this@MyCouponFragment, it)
					}
					(sharedViewModel as CouponHostViewModel)?.let {
						with(it) {
							viewState.action.observe(this@MyCouponFragment) { action ->
								handleViewState(this@MyCouponFragment, action)
							}
						}
					}
					loadData()
				}
			}
			binding.root
		}
	}

	private fun resetScrollPosition() {
		expandAppBar(binding.appbar)
		binding.recyclerView.f0(0)
	}

	companion object {

		private const val INITIAL_TAB_INDEX = 0

		/**
		 * Lives in the companion and takes the fragment as an explicit argument; as part of the
		 * same class it can still reach the private adapter, listener and view model. Actions
		 * other than the three handled types are ignored.
		 */
		private fun handleViewState(
			this_: MyCouponFragment,
			action: EntityAction
		) {
			when (action) {
				is MyCouponAction.ShowCoupons -> {
					// The paging listener is reset before the items are replaced, so its state
					// matches the new list.
					this_.endlessRecyclerOnScrollListener.resetState()
					this_.adapter.apply {
						clearItems()
						addItems(action.items.e1())
					}
				}

				is MyCouponAction.PaySuccess -> {
					// Broadcasts the payment on the event bus for other subscribers, then shows a
					// success toast.
					val event: CouponPaySuccessEvent = CouponPaySuccessEvent()
					EventBus.events.onNext(event)

					CustomToast(
						this_.requireContext(),
						this_
					).showToast(this_.resources.getString(kr.zalnobex.me.idus.R.string.coupon_to_pay_success))
				}

				is CouponHostAction.Tab.Refresh -> {
					this_.resetScrollPosition()
					this_.viewModel.refresh()
				}
				else -> {

				}
			}
		}
	}
}
