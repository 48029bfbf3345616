/*
 * Shows a class's purchase options as a bottom sheet bound to the activity-scoped DetailViewModel
 * and starts login or checkout from it. Clicks, entity events and the view model's isOptionsHidden
 * stream all lead into updateVisibility, showSheet, hideSheet or startCheckout. showSheet and
 * hideSheet change the sheet's peek height, slide the root view, notify optionsListener and turn
 * the back-press callback on or off, so back closes the sheet only while it is shown. behavior is
 * assigned in onViewCreated, and showSheet reads it without checking, so it must not run earlier.
 */
package kr.jalveren.clazz.online.client.ui.detail.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import dagger.android.support.AndroidSupportInjection
import androidx.lifecycle.ViewModelProvider
import entity.Entity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import user.session.UserSession
import jr.EventNotifier2
import kr.jalveren.clazz.online.client.ui.checkout.views.CheckoutActivity
import kr.jalveren.clazz.online.client.ui.detail.log.OrderType
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.DetailViewModel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.zalnobex.me.idus.R
import databinding.OnlineClassDialogApplyOptionsBinding
import po.PurchaseOptionEntity

class PurchaseOptionFragment : BottomSheetDialogFragment(), EventNotifier2 {
    /**
     * Injected in onAttach and used only to obtain the activity-scoped view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Shared with the host activity and its other fragments, because the provider is scoped to
     * requireActivity().
     */
    lateinit var viewModel: DetailViewModel
    private lateinit var binding: OnlineClassDialogApplyOptionsBinding

    private lateinit var behavior: BottomSheetBehavior<*>
    /**
     * Has three states: null means never set, and in that case the first toggle makes it true.
     */
    private var visible: Boolean? = null

    /**
     * Converts 275dp to pixels for the current display density, e.g. 825 px at a density of 3.0.
     */
    private val peekHeight: Int by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 275f, resources.displayMetrics).toInt()
    }

    /**
     * Computed once on first read and cached after that, by comparing the behavior's peek height
     * at that moment with the 275dp value.
     */
    private val isBottomSheetExpanded: Boolean by lazy {
        behavior.peekHeight >= peekHeight
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so viewModelFactory is set before any later
        // lifecycle step reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle; the callback starts disabled, and only showSheet
        // enables it.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[DetailViewModel::class.java]
        binding = OnlineClassDialogApplyOptionsBinding.inflate(inflater, container, false).apply {
            vm = viewModel
            // Passes the current three-state flag to the layout, so a value set before the view
            // existed still takes effect.
            isVisible = visible
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // behavior is assigned only here, which is why hideSheet and the back callback check
        // isInitialized.
        behavior = BottomSheetBehavior.from(binding.clOnlineClassOption)
        binding.btnApply.setOnClickListener { startCheckout() }
        binding.vShowOptions.setOnClickListener { showSheet() }
        binding.vHideOptions.setOnClickListener { hideSheet() }
        binding.vToggleOptions.setOnClickListener { updateVisibility() }
        // Each emission sets visibility to the opposite of the hidden flag, so true hides the
        // options.
        viewModel.isOptionsHidden.observe(this) {
            updateVisibility(!it)
        }
    }

    /**
     * An explicit argument wins; with none the flag flips, and a never-set flag becomes true.
     * executePendingBindings applies the change to the views at once instead of on the next frame.
     */
    fun updateVisibility(isVisible: Boolean? = null) {
        visible = isVisible ?: visible?.not() ?: true
        binding.isVisible = visible
        binding.executePendingBindings()
    }

    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Does nothing until onViewCreated has assigned behavior, and hides only when the
            // cached expanded check is true.
            if (::behavior.isInitialized && isBottomSheetExpanded) hideSheet()
        }
    }

    /**
     * Entity types other than these two are ignored.
     */
    override fun onEntityChanged(entity: Entity) {
        when (entity) {
            is PurchaseOptionEntity.Checkout -> startCheckout()
            is PurchaseOptionEntity.OpenOptions -> updateVisibility(true)
        }
    }

    fun hideSheet() {
        if (::behavior.isInitialized) {
            // A zero peek height with the collapsed state lowers the sheet fully; then the root
            // view slides down by its own height and becomes GONE when the animation ends.
            behavior.setPeekHeight(0)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        view?.let {
            it.animate()
                .translationY(it.height.toFloat())
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            it.visibility = View.GONE
                        }
                    }
                )
        }
        // The listener gets true when the sheet hides and false when it shows.
        optionsListener?.onVisibilityChanged(true)
        backPressedCallback.isEnabled = false
    }

    /**
     * Reads isPurchased and throws if it has no value yet.
     */
    val isReady: Boolean
        get() = viewModel.isPurchased.value!!

    fun startCheckout() {
        // A purchased class with no prep items selected starts nothing.
        if (isReady && viewModel.getPrepItems().isEmpty()) return
        val ctx = context ?: return
        // A detached fragment with no context or a missing class id ends here without any action.
        val classId = viewModel.classId?.toInt() ?: return
        val userInfo = UserSession.getInstance().userInfo
        // a missing or guest user id means nobody is signed in
        val guest = with(userInfo?.uuid) { isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == this }
        when {
            // Guests are sent to the login page, whose class is looked up by name through
            // Navigator.
            guest -> ctx.startActivity(
                Intent(
                    ctx,
                    Class.forName(Navigator.Page.LOGIN.className)
                )
            )
            else -> {
                // Once purchased, the ticket is left out, so only prep items go to checkout.
                val ticketId = if (isReady) null else viewModel.ticketId
                // Example: a ticket with no preps is TICKET, a ticket with preps is TICKET_PREP,
                // and no ticket is PREP.
                val orderType = if (ticketId != null) {
                    if (viewModel.getPrepItems().isEmpty()) {
                        OrderType.TICKET
                    } else {
                        OrderType.TICKET_PREP
                    }
                } else {
                    OrderType.PREP
                }
                viewModel.logger.log(Object.checkout, orderType = orderType)
                val prepItems = viewModel.getPrepItems()
                val intent = Intent(ctx, CheckoutActivity::class.java).apply {
                    putExtra("class_id", classId)
                    // ticket_id is left out of the intent entirely when there is no ticket.
                    if (ticketId != null) putExtra("ticket_id", ticketId)
                    putExtra("preps", prepItems)
                }
                ctx.startActivity(intent)
            }
        }
    }

    fun showSheet() {
        // behavior is read here without an isInitialized check, so this must run after
        // onViewCreated.
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED && isReady && viewModel.getPrepItems().isEmpty()) {
            // reset, then toggle so the options are shown
            visible = false
            updateVisibility()
        }
        view?.let {
            // Slides the view back to its rest position and makes it visible as the animation
            // starts, undoing what hideSheet did.
            it.animate()
                .translationY(.0f)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            it.visibility = View.VISIBLE
                        }
                    }
                )
        }
        behavior.setPeekHeight(peekHeight)
        optionsListener?.onVisibilityChanged(false)
        // While enabled, the callback takes back presses, so back closes the sheet instead of
        // reaching the activity.
        backPressedCallback.isEnabled = true
    }

    interface OptionsVisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    /**
     * When null, visibility changes are not reported to anyone.
     */
    var optionsListener: OptionsVisibilityListener? = null
}
