package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import keyword.KeywordViewModel
import textutils.TextBindingAdapter

/**
 * Binding of layout_exhibition_keyword_item (a LinearLayoutCompat root, slot 0, holding the
 * keyword text, slot 1 tagged binding_1): one keyword chip of the exhibition detail's keyword
 * menu. Shows the keyword's name, marks the chip selected while the keyword is the selected one,
 * and a tap reports the keyword to its view model.
 */
class LayoutExhibitionKeywordItemBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(component, root, 1) {

    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null))

    val keywordView: AppCompatTextView = bindings[1] as AppCompatTextView
    var viewModel: KeywordViewModel? = null
        private set

    /** 0x1 is the selected flag (local field 0), 0x2 the view model, 0x4 the full rebind. */
    private var dirtyFlags: Long = -1L

    init {
        root.tag = null
        keywordView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    fun setViewModel(viewModel: KeywordViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 115) return false
        setViewModel(value as KeywordViewModel?)
        return true
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val item = viewModel
        val selectedField: ObservableBoolean? = item?.isSelected
        if ((flags and 0x7L) != 0L) {
            updateRegistration(0, selectedField)
            keywordView.isSelected = selectedField?.get() ?: false
        }
        if ((flags and 0x6L) != 0L) {
            TextBindingAdapter.setText(keywordView, item?.name)
            keywordView.setOnClickListener(if (item != null) View.OnClickListener { item.onClick() } else null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }
}
