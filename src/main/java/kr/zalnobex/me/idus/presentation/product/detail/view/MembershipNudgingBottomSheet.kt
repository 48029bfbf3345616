/*
 * Bottom sheet fragment whose ArtistSelectionViewModel is built lazily from an injected factory,
 * an OrderButtonClickLogger made from this fragment, and the activity-scoped
 * ProductOrderStateViewModel. Injection runs in onAttach, so both factories are set before
 * onCreateView first reads viewModel. onViewCreated opens the sheet collapsed and hideable and
 * observes the sheet's events and the activity's events. A purchase options event, a tap on the
 * image or the sheet reaching the hidden state all call hideSheet. hideSheet slides the view down,
 * dismisses it when the animation ends and updates the activity view model.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding2.OrderDetailBinding6
import app.detail.event.DetailEvent
import app.detail.event.PurchaseEvent
import factory.createViewModelFactory
import dagger.android.support.AndroidSupportInjection
import kr.zalnobex.me.idus.R
import app.productlog.OrderButtonClickLogger
import app.util3.HideOnAnimationEndListener
import app.productdetail.handler.ArtistSelectionViewModel
import app.productdetail.handler.ProductOrderStateViewModel
import app.result5.UiEvent
import app.util3.ConsumableEvent
import common.CommonEvent
import common.handleCommonEvent

class MembershipNudgingBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding : OrderDetailBinding6
    lateinit var viewModelFactory: ArtistSelectionViewModel.Factory
    @JvmField var argsViewModelFactory: OrderButtonClickLogger.Factory? = null
    /**
     * NONE is enough because fragment callbacks read it on the main thread.
     */
    val viewModel: ArtistSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val args = argsLazy.value as OrderButtonClickLogger
        // With this fragment as owner, the view model lives only as long as the sheet.
        ViewModelProvider(this, viewModelFactory.create(args,activityViewModelLazy.value).createViewModelFactory()).get(ArtistSelectionViewModel::class)
    }
    /**
     * The order button click logger of this sheet, made by the injected factory (CaseValueFunction kind 1).
     */
    private val argsLazy = lazy { argsViewModelFactory!!.create(this) }
    /**
     * Scoped to the activity, so the sheet and the product screen share this instance.
     */
    private val activityViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(ProductOrderStateViewModel::class)
    }
    var behavior: BottomSheetBehavior<*>? = null

    override fun onAttach(context: Context) {
        // dagger-android expects injection before super.onAttach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OrderDetailBinding6.inflate(layoutInflater).apply {
            lifecycleOwner = this@MembershipNudgingBottomSheet
            setItem(viewModel)

            image.setOnClickListener {
                hideSheet(true)
            }
        }

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.observeEvents()
        BottomSheetBehavior.from(binding.root).apply {
            addBottomSheetCallback(bottomSheetCallback)
            // 4 is BottomSheetBehavior.STATE_COLLAPSED.
            setState(4)
            isHideable = true
            behavior = this
        }
        // Observed with the fragment as owner, so delivery stops when the sheet is destroyed.
        viewModel.entityEvents.uiEvent.observe(this) {
            it.noHandle {
                eventHandler(it)
            }
        }
        // Added entities are taken without further handling.
        viewModel.entityEvents.stateEvent.observe(this) {
            // Taking the content marks it handled, so no later observer sees it.
            it.getContentIfNotHandled()
        }
        viewModel.viewEvents.observe(this) {
            it.noHandle {
                onActivityEvent(it)
            }
        }
        // Events from the activity-scoped view model go to the same handler as this sheet's own
        // events.
        // An event already held when the sheet starts observing belongs to an earlier opening.
        val earlierEvent = activityViewModelLazy.value.entityEvents.uiEvent.value
        activityViewModelLazy.value.entityEvents.uiEvent.observe(this) {
            // LiveData replays its current value to a new observer; the identity check drops that
            // replay and passes only newer events.
            if (it === earlierEvent) return@observe
            it.noHandle {
                eventHandler(it)
            }
        }
    }

    fun hideSheet(hasCoupon:Boolean) {
        view?.run {
            // Moving the view down by its own height slides it off screen before dismiss runs.
            animate().translationY(height.toFloat()).setListener(HideOnAnimationEndListener(this) { dismiss() })
        }
        // These updates run right away and do not wait for the animation. Every call in this class
        // passes true.
        with(activityViewModelLazy.value) {
            isSelected.set(false)
            sendEvent(DetailEvent.ShowFlag(true))
            sendEvent(PurchaseEvent.SetPurchaseFlag(hasCoupon))
        }
    }

    /** The purchase options opening (from this sheet or the product screen) close the sheet. */
    private fun eventHandler(event: UiEvent) {
        if (event is PurchaseEvent.OpenPurchaseOptions) {
            hideSheet(true)
        }
    }

    /** The common events of the sheet's view model (a general tap closes the keyboard). */
    private fun onActivityEvent(event: Any) {
        if (event is CommonEvent) {
            handleCommonEvent(requireContext(), event)
        }
    }

    /** Runs [block] with the content without taking it, so the other observers still get it. */
    private inline fun <T> ConsumableEvent<T>.noHandle(block: (T) -> Unit) = block(content)

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging the sheet fully down goes through the same close path as the image tap.
            if (BottomSheetBehavior.STATE_HIDDEN == newState) hideSheet(true)
        }
    }
}
