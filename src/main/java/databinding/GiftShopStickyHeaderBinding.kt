package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import anniversary.AnniversaryChip
import anniversary.AnniversaryHeader
import kr.zalnobex.me.idus.BR
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.StickyHeaderHandler
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel

/**
 * Binding of layout/layout_gift_shop_occasion_anniversary_header_item, the gift shop's sticky header row: the chips of
 * the view model's [ZalnoTraViewModel.stickyHeader] (one chip view a chip, the header's selected chip shown selected).
 * A chip's tap goes to the view model's [StickyHeaderHandler]. The row is gone while the header has no chips.
 */
class GiftShopStickyHeaderBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 2) {

    val chipContainer: LinearLayout = checkNotNull(root.findViewById(R.id.ll_gift_shop_sticky_chips))

    /** The chips' tap handler, made for the bound view model. */
    private var chipAction: StickyHeaderHandler? = null

    /** 0x1 a new header, 0x2 a new selected chip, 0x4 a new view model, 0x8 everything. */
    private var dirtyFlags = 0L

    var viewModel: ZalnoTraViewModel? = null
        set(value) {
            field = value
            chipAction = value?.let { StickyHeaderHandler(it) }
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            notifyPropertyChanged(BR.viewModel)
            requestRebind()
        }

    init {
        root.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR.viewModel) {
            viewModel = value as ZalnoTraViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or (1L shl localFieldId)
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
        val headerField: ObservableField<AnniversaryHeader>? = viewModel?.stickyHeader
        updateRegistration(0, headerField)
        val header = headerField?.get()
        val selectedField = header?.selectedChip
        updateRegistration(1, selectedField)
        val selected = selectedField?.get()

        if ((flags and 0xdL) != 0L) {
            // A new header (or view model) draws its chips again.
            chipContainer.removeAllViews()
            val inflater = LayoutInflater.from(chipContainer.context)
            for (chip in header?.chips.orEmpty()) {
                val chipView = inflater.inflate(R.layout.layout_gift_shop_occasion_anniversary_chip, chipContainer, false) as TextView
                chipView.text = chip.title
                chipView.tag = chip
                chipView.setOnClickListener { chipAction?.invoke(chip) }
                chipContainer.addView(chipView)
            }
            root.visibility = if (chipContainer.childCount > 0) View.VISIBLE else View.GONE
        }
        for (index in 0 until chipContainer.childCount) {
            val chipView = chipContainer.getChildAt(index)
            chipView.isSelected = (chipView.tag as? AnniversaryChip) === selected
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }
}
