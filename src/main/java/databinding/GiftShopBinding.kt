package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel

/**
 * Binding of layout/gift_shop (the gift shop tab). The scroll-to-top button shows while the view
 * model's scroll flag g is set.
 */
class GiftShopBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 1) {

    val rvZalnoTra: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.rv_zalno_tra))
    val topSection: LinearLayout = checkNotNull(root.findViewById<LinearLayout>(R.id.top_section))
    val anniversaryList: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.anniversary_list))
    val flKeyword: FrameLayout = checkNotNull(root.findViewById<FrameLayout>(R.id.fl_keyword))
    val keywordContainer: FrameLayout = checkNotNull(root.findViewById<FrameLayout>(R.id.keyword_container))
    val fabScrollToTop: ImageView = checkNotNull(root.findViewById<ImageView>(R.id.fab_scroll_to_top))

    /** 0x1 the scroll flag changed, 0x2 a new view model, 0x4 everything. */
    private var dirtyFlags = 0L

    var viewModel: ZalnoTraViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is ZalnoTraViewModel) {
            viewModel = value
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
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
        val fabVisible = viewModel?.scrollState?.g as ObservableBoolean?
        updateRegistration(0, fabVisible)
        fabScrollToTop.visibility = if (fabVisible?.get() == true) View.VISIBLE else View.GONE
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiftShopBinding {
            val root = inflater.inflate(R.layout.gift_shop, parent, false)
            if (attachToParent) parent?.addView(root)
            return GiftShopBinding(root)
        }
    }
}
