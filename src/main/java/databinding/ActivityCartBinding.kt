package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ArtistHeaderBinding
import app.binding2.CalendarFieldBinding
import app.model.setThrottledClickListenerWithDelay
import app.tracking.SwitchSupplier
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.item.bundle.BundleInfoComponent
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

/**
 * Binding of layout/activity_cart (the cart list). Above the list float the current artist's
 * header (bottomBar, layout_cart_artist_header), its shipping departure date (shadow,
 * layout_cart_artist_shipping_departure_date) and the current bundle card (container); the
 * activity moves and shows them while the list scrolls. At the bottom, the order bar
 * (layout_cart_bottom_order_info): its button shows the view model's order text and starts the
 * order step (SwitchSupplier 4: the checkout log, then CartViewModel.requestCheckout).
 */
class ActivityCartBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 3) {

    val rvList: RecyclerView = checkNotNull(root.findViewById(R.id.rv_list))
    val totalLayout: FrameLayout = checkNotNull(root.findViewById(R.id.total_layout))
    val flFloatingContainer: FrameLayout = checkNotNull(root.findViewById(R.id.fl_floating_container))
    val flFloatingArtistHeader: FrameLayout = checkNotNull(root.findViewById(R.id.fl_floating_artist_header))
    val flFloatingShippingDate: FrameLayout = checkNotNull(root.findViewById(R.id.fl_floating_shipping_date))
    val vLineShippingDate: View = checkNotNull(root.findViewById(R.id.v_line_shipping_date))
    val flBundleContainer: FrameLayout = checkNotNull(root.findViewById(R.id.fl_bundle_container))
    val container: BundleInfoComponent = checkNotNull(root.findViewById(R.id.container))
    val bottomDivider: View = checkNotNull(root.findViewById(R.id.bottom_divider))
    val bottomBar: ArtistHeaderBinding =
        ArtistHeaderBinding(null as DataBindingComponent?, checkNotNull(root.findViewById<View>(R.id.bottom_bar)))
    val shadow: CalendarFieldBinding =
        CalendarFieldBinding(null as DataBindingComponent?, checkNotNull(root.findViewById<View>(R.id.shadow)))
    val bottomOrderInfo: View = checkNotNull(root.findViewById(R.id.bottom_order_info))
    val tvCartOrder: TextView = checkNotNull(root.findViewById(R.id.tv_cart_order))

    /** 0x1 a new view model. */
    private var dirtyFlags = 0L

    var viewModel: CartViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is CartViewModel) {
            viewModel = value
            return true
        }
        return false
    }

    /** Fields 0-2: the order bar's observables (checkout enabled, checkout visible, order text); 0x2 a change of one. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    override fun executeBindings() {
        val dirty = synchronized(this) {
            dirtyFlags.also { dirtyFlags = 0L }
        }
        val model = viewModel
        val checkoutEnabled = model?.cartState?.checkoutEnabled
        val checkoutVisible = model?.cartState?.checkoutVisible
        val orderText = model?.uiState?.orderButtonText
        updateRegistration(0, checkoutEnabled as Observable?)
        updateRegistration(1, checkoutVisible as Observable?)
        updateRegistration(2, orderText as Observable?)
        bottomOrderInfo.visibility = if (checkoutVisible?.get() == true) View.VISIBLE else View.GONE
        tvCartOrder.isEnabled = checkoutEnabled?.get() == true
        tvCartOrder.text = orderText?.get()
        if (dirty and 0x1L != 0L) {
            setThrottledClickListenerWithDelay(0L, tvCartOrder, model?.let { SwitchSupplier(4, it) })
        }
        // The floating includes are bound by the activity as the list scrolls; their pending
        // changes are flushed with this binding.
        executeBindingsOn(bottomBar)
        executeBindingsOn(shadow)
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        bottomBar.invalidateAll()
        shadow.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        dirtyFlags != 0L
    } || bottomBar.hasPendingBindings() || shadow.hasPendingBindings()

    override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        bottomBar.lifecycleOwner = lifecycleOwner
        shadow.lifecycleOwner = lifecycleOwner
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCartBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCartBinding {
            val root = inflater.inflate(R.layout.activity_cart, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityCartBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityCartBinding = ActivityCartBinding(view)
    }
}
