package app.binding2

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.model.setThrottledClickListenerWithDelay
import kr.zalnobex.me.idus.R
import product.keyword.KeywordEvent
import product.keyword.ProductKeywordItemViewModel
import textutils.TextBindingAdapter

/**
 * One keyword chip of the product detail keyword row (layout item_product_detail_keyword_chip):
 * shows the keyword, and a click sends it to the detail screen as a keyword search.
 */
class ItemKeywordBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(component, root, 0) {

    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null))

    val keywordView: AppCompatTextView = bindings[0] as AppCompatTextView
    var viewModel: ProductKeywordItemViewModel? = null
        private set
    private var clickAction: KeywordClickAction? = null

    /** 0x1 is the view model, 0x2 the full rebind set by invalidateAll. */
    private var dirtyFlags: Long = -1L

    init {
        keywordView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    fun setViewModel(viewModel: ProductKeywordItemViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 115) return false
        setViewModel(value as ProductKeywordItemViewModel?)
        return true
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val item = viewModel
        if ((flags and 0x3L) != 0L) {
            var action: KeywordClickAction? = null
            if (item != null) {
                action = clickAction ?: KeywordClickAction().also { clickAction = it }
                action.item = item
            }
            TextBindingAdapter.setText(keywordView, item?.keyword)
            setThrottledClickListenerWithDelay(0L, keywordView, action)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /** Sends the bound keyword as a query; the detail screen opens the search with it. */
    class KeywordClickAction : () -> Any? {
        lateinit var item: ProductKeywordItemViewModel

        override fun invoke(): Any? {
            item.eventNotifier.onEntityUpdated(KeywordEvent.KeywordQuery(item.keyword))
            return null
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemKeywordBinding =
            ItemKeywordBinding(
                DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.item_product_detail_keyword_chip, null, false)
            )
    }
}
