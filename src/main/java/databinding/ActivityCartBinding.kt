package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ArtistHeaderBinding
import app.binding2.CalendarFieldBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.item.bundle.BundleInfoComponent
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

/**
 * Binding of layout/activity_cart (the cart list). Above the list float the current artist's
 * header (bottomBar, layout_cart_artist_header), its shipping departure date (shadow,
 * layout_cart_artist_shipping_departure_date) and the current bundle card (container); the
 * activity moves and shows them while the list scrolls.
 */
class ActivityCartBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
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
