package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PurchaseOptionButtonsBinding
import androidx.viewbinding.ViewBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel

/**
 * Binding of layout/layout_detail_purchase_option_dialog (the purchase option bottom sheet). The
 * sheet holds a header, a close button and two depths: the product list (depth ONE) and the option
 * groups (depth TWO); the view model's depth decides which one is visible.
 */
class LayoutDetailPurchaseOptionDialogBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 1) {

    /** The include of the depth ONE content: the products to choose from. */
    class Depth1(private val rootView: View) : ViewBinding {
        val consProducts: ConstraintLayout = checkNotNull(rootView.findViewById(R.id.cons_products))
        val rvProducts: RecyclerView = checkNotNull(rootView.findViewById(R.id.rv_products))

        override fun getRoot(): View = rootView
    }

    /** The include of the depth TWO content: the option groups of the chosen product. */
    class Depth2(private val rootView: View) : ViewBinding {
        val consDepth2: ConstraintLayout = checkNotNull(rootView.findViewById(R.id.cons_depth2))
        val rvPurchaseOption: RecyclerView = checkNotNull(rootView.findViewById(R.id.rv_purchase_option))

        override fun getRoot(): View = rootView
    }

    val flSheet: FrameLayout = checkNotNull(root.findViewById(R.id.fl_sheet))
    val ivClose: AppCompatImageView = checkNotNull(root.findViewById(R.id.iv_close))
    val clHeader: ConstraintLayout = checkNotNull(root.findViewById(R.id.cl_header))
    val clDepth1: Depth1 = Depth1(checkNotNull(root.findViewById(R.id.cl_depth1)))
    val clDepth2: Depth2 = Depth2(checkNotNull(root.findViewById(R.id.cl_depth2)))

    /** The purchase buttons in the header: add to cart and buy now, or the gift pair (the view model's purchase type). */
    val layoutPurchaseButtons: PurchaseOptionButtonsBinding =
        checkNotNull(DataBindingUtil.bind<PurchaseOptionButtonsBinding>(checkNotNull(root.findViewById<View>(R.id.layout_purchase_buttons))))

    /** 0x1 a new view model, 0x2 its depth changed. */
    private var dirtyFlags = 0L

    var viewModel: PurchaseOptionViewModel? = null
        set(value) {
            field = value
            layoutPurchaseButtons.setViewModel(value)
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        layoutPurchaseButtons.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is PurchaseOptionViewModel) {
            viewModel = value
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags == 0L) return
        val depth = viewModel?.depth
        updateRegistration(0, depth)
        val current = depth?.get()
        clDepth1.root.visibility =
            if (current == PurchaseOptionViewModel.DEPTH.ONE) View.VISIBLE else View.GONE
        clDepth2.root.visibility =
            if (current == PurchaseOptionViewModel.DEPTH.TWO) View.VISIBLE else View.GONE
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x3L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutDetailPurchaseOptionDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutDetailPurchaseOptionDialogBinding {
            val root = inflater.inflate(R.layout.layout_detail_purchase_option_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutDetailPurchaseOptionDialogBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutDetailPurchaseOptionDialogBinding = LayoutDetailPurchaseOptionDialogBinding(view)
    }
}
