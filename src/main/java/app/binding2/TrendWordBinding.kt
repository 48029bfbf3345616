/*
 * Binds a trend keyword section to a TrendSectionModel whose selectedType switches between POPULAR
 * and HOTKEYWORD. executeBindings styles priceView and badgeView as selected or not from
 * selectedType. It also attaches the two click handlers, shows primaryList only when the model has
 * age ranges, and fills the title views from the model. selectedType is registered as observable
 * slot 0, so a handler's set() comes back through onFieldChange as bit 0x1 and restyles both
 * views. The spacing decoration on primaryList is added only on passes that carry the
 * invalidateAll bit.
 */
package app.binding2

import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import androidx.databinding.f_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.n_2
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import kr.zalnobex.me.idus.common.widget.recyclerview.GridPagerIndicator
import textutils.TextBindingAdapter.bindText
import ui.home.items.HomeItem
import trend.ranking.TrendSectionModel
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone

class TrendWordBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    indicator: GridPagerIndicator,
    primaryList: RecyclerView,
    secondaryList: RecyclerView,
    baseTimeText: AppCompatTextView,
    titleText: AppCompatTextView,
    popularText: AppCompatTextView,
    hotKeywordText: AppCompatTextView,
    divider: View
) : GridPagerBinding(
    bindingComponent,
    root,
    indicator, primaryList, secondaryList, baseTimeText, titleText, popularText, hotKeywordText, divider
) {
    /** The mapper's constructor for layout item_search_trend_word_unit (slots as in sViewsWithIds and the binding_N tags). */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds))

    /**
     * Slots 0 to 5 are tagged views whose tags are cleared here. invalidateAll runs after the
     * property initializers, so mDirtyFlags holds 0x4 when the first pass runs.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(
        bindingComponent, root,
        bindings[9] as GridPagerIndicator, bindings[5] as RecyclerView, bindings[8] as RecyclerView,
        bindings[2] as AppCompatTextView, bindings[1] as AppCompatTextView,
        bindings[3] as AppCompatTextView, bindings[4] as AppCompatTextView, bindings[7] as View
    ) {
        for (i in 0..5) (bindings[i] as View).tag = null
        setRootTag(root)
        invalidateAll()
    }

    @JvmField
    var popularHandler: PopularClickHandler? = null
    @JvmField
    var hotKeywordHandler: HotKeywordClickHandler? = null
    /**
     * Bits: 0x1 selectedType changed, 0x2 setItem, 0x4 invalidateAll. executeBindings also ORs in
     * 0x8/0x10 (hot keyword not/selected) and 0x20/0x40 (popular not/selected) for its own pass.
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    override fun setItem(variable: TrendSectionModel?) {
        item = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = item
        var popularHandler: PopularClickHandler? = null
        var hotKeywordHandler: HotKeywordClickHandler? = null
        var itemBaseTime: CharSequence? = null
        var visibleToList = false
        val colorHotKey1: Int
        val colorHotKey: Int
        var isSelectPopular = false
        var isSelectHot = false
        var itemTitle: CharSequence? = null

        if ((dirtyFlags and 0x7L) != 0L) {
            val selectedType = item?.selectedType
            // Re-registers slot 0 so only the current model's selectedType is observed. A null
            // model or a null value leaves both types unselected.
            updateRegistration(0, selectedType)
            val selected = selectedType?.get()

            isSelectPopular = selected == TrendKeywordConfigureType.POPULAR
            isSelectHot = selected == TrendKeywordConfigureType.HOTKEYWORD

            if ((dirtyFlags and 0x7L) != 0L) {

                dirtyFlags = if (isSelectPopular) {
                    dirtyFlags or 0x40L
                } else {
                    dirtyFlags or 0x20L
                }
            }
            if ((dirtyFlags and 0x7L) != 0L) {

                dirtyFlags = if (isSelectHot) {
                    dirtyFlags or 0x10L
                } else {
                    dirtyFlags or 0x8L
                }
            }
            // Example: selectedType HOTKEYWORD gives priceView gray_999 and badgeView gray_666;
            // below, badgeView turns bold while priceView stays normal. A null selection makes
            // both gray_999 and normal.
            colorHotKey = if (isSelectPopular) {
                ViewDataBinding.getColorFromResource(priceView, R.color.gray_666)
            } else {
                ViewDataBinding.getColorFromResource(priceView, R.color.gray_999)
            }
            colorHotKey1 = if (isSelectHot) {
                ViewDataBinding.getColorFromResource(badgeView, R.color.gray_666)
            } else {
                ViewDataBinding.getColorFromResource(badgeView, R.color.gray_999)
            }
        } else {
            // These zero colors are never applied, since the views are only recolored under the
            // same 0x7 mask.
            colorHotKey1 = 0
            colorHotKey = 0
        }

        // Handlers are created once, cached in fields and re-pointed at each new model. With a
        // null model they stay null, primaryList is hidden and both texts become null.
        if ((dirtyFlags and 0x6L) != 0L) {
            if (item != null) {
                popularHandler = this.popularHandler ?: PopularClickHandler().also { this.popularHandler = it }
                popularHandler.viewModel = item
                visibleToList = item.hasAgeRanges
                hotKeywordHandler = this.hotKeywordHandler ?: HotKeywordClickHandler().also { this.hotKeywordHandler = it }
                hotKeywordHandler.viewModel = item

                itemBaseTime = item.baseTime
                itemTitle = item.title
            }
        }

        if ((dirtyFlags and 0x6L) != 0L) {
            setVisibleOrGone(this.primaryList, visibleToList)
            setThrottledClickListenerWithDelay(0L, priceView, popularHandler)
            setThrottledClickListenerWithDelay(0L, badgeView, hotKeywordHandler)
            bindText(this.titleView, itemBaseTime)
            bindText(this.subtitleView, itemTitle)
        }
        // Runs only with the invalidateAll bit, so a new model does not add another spacing
        // decoration, while each invalidateAll call adds one.
        if ((dirtyFlags and 0x4L) != 0L) {
            val space6dp = primaryList.resources.getDimension(R.dimen.default_space_6)
            app.model.ViewBindingsKt.addSpacingDecoration(primaryList, R.dimen.default_space_12, primaryList, space6dp)
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            priceView.setTextColor(colorHotKey)
            priceView.setTypeface(null, if (isSelectPopular) { Typeface.BOLD } else { Typeface.NORMAL })
            badgeView.setTextColor(colorHotKey1)
            badgeView.setTypeface(null, if (isSelectHot) { Typeface.BOLD } else { Typeface.NORMAL })
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only slot 0, the model's selectedType, is registered, so other slot ids are ignored.
        when (localFieldId) {
            0 -> return onChangeItemSelectedType(`object` as ObservableField<*>?, fieldId)
        }
        return false
    }

    private fun onChangeItemSelectedType(item: ObservableField<*>?, fieldId: Int): Boolean {
        // Field id 0 means the whole field changed. Bit 0x1 makes the next pass restyle priceView
        // and badgeView without touching the handlers or texts.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    class PopularClickHandler : Function0<Any?> {
        /**
         * Assigned in executeBindings before the handler is attached; invoking it earlier throws
         * for an uninitialized lateinit.
         */
        lateinit var viewModel: TrendSectionModel
        override fun invoke(): Any? {
            var `object`: Any?
            `object` = viewModel.selectedType.get()
            // Clicking the already selected type does nothing. Otherwise set() changes
            // selectedType, which notifies this binding's slot 0 and restyles the views. The new
            // value is then reported to the model's unit as a TrendKeywordItem when unit is
            // non-null.
            if (`object` != TrendKeywordConfigureType.POPULAR) {
                viewModel.selectedType.set(TrendKeywordConfigureType.POPULAR)

                `object` = viewModel.selectedType.get()

                if (`object` != null) viewModel.unit?.onEntityUpdated(HomeItem.TrendKeywordItem(`object` as TrendKeywordConfigureType))
            }
            return null
        }
    }

    class HotKeywordClickHandler : Function0<Any?> {
        lateinit var viewModel: TrendSectionModel
        override fun invoke(): Any? {
            var `object`: Any?
            `object` = viewModel.selectedType.get()
            // Mirrors PopularClickHandler for HOTKEYWORD: no effect when already selected,
            // otherwise it selects HOTKEYWORD and reports it to the model's unit.
            if (`object` != TrendKeywordConfigureType.HOTKEYWORD) {
                viewModel.selectedType.set(TrendKeywordConfigureType.HOTKEYWORD)

                `object` = viewModel.selectedType.get()

                if (`object` != null) viewModel.unit?.onEntityUpdated(HomeItem.TrendKeywordItem(`object` as TrendKeywordConfigureType))
            }
            return null
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Views found by id fill slots 6 to 9 of the 10 that mapBindings fills; the lower slots
         * come from binding tags.
         */
        init {
            sViewsWithIds.put(R.id.ct_trend_word_title, 6)
            sViewsWithIds.put(R.id.v_tab_line, 7)
            sViewsWithIds.put(R.id.rv_trend_word, 8)
            sViewsWithIds.put(R.id.pageIndicator, 9)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as TrendSectionModel?)
            else -> return false
        }
        return true
    }
}
