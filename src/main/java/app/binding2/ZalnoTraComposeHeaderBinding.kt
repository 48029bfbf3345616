/*
 * Binds a header layout holding a ComposeView and a RecyclerView to a RecommendUserSection.
 * setItem stores the section and sets bit 1 in dirtyFlags, and invalidateAll sets bit 2. Once
 * either bit is set, executeBindings refills the list's UserRecommendAdapter with the section's
 * items. The bits are shared between callers and the rebind pass, and every read or write of them
 * happens under synchronized(this).
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import home.recommend.RecommendUserSection
import app.home.userrecommend.UserRecommendAdapter
import app.home.userrecommend.UserRecommendItem
import androidx.databinding.DataBindingComponent
import kr.zalnobex.me.idus.R

class ZalnoTraComposeHeaderBinding(component: DataBindingComponent, view: View, root: ConstraintLayout, cv: ComposeView, rv: RecyclerView) : ComposeHeaderBindingBase(component,
        view,root, cv, rv) {

    companion object {
        /**
         * Only the ComposeView is located by view id, into slot 2; mapBindings fills slots 0 and 1
         * from the layout's bound views.
         */
        val VIEW_IDS: SparseIntArray

        init {
            VIEW_IDS = SparseIntArray()
            VIEW_IDS.put(R.id.compose_unit_header, 2)
        }
    }

    /**
     * Bit 1 means the item changed and bit 2 means invalidateAll; executeBindings reads and clears
     * both together under the lock.
     */
    var dirtyFlags = 0L

    /** The binder mapper's constructor: slot 0 the root, 1 the list, 2 the unit header (compose_unit_header). */
    constructor(component: DataBindingComponent, view: View) :
        this(component, view, mapBindings(component, view, 3, null, VIEW_IDS))

    private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>) :
        this(component, view, bindings[0] as ConstraintLayout, bindings[2] as ComposeView, bindings[1] as RecyclerView) {
        (bindings[0] as View).tag = null
        (bindings[1] as View).tag = null
        setRootTag(view)
        // Marks everything dirty so the first frame binds even if setItem is never called.
        invalidateAll()
    }

    override fun setItem(value: RecommendUserSection?) {
        this.item = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        // Uses the id that setVariable routes to setItem, so observers of this binding hear of the
        // change; requestRebind then schedules executeBindings.
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlagsLocal = 0L
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        val item = this.item
        // Bits 1 and 2 both mean the item must be rebound; for example, after invalidateAll, 2 and
        // 3 gives 2, which is nonzero.
        val itemFlags = dirtyFlagsLocal and 3L
        var itemsGet: List<UserRecommendItem>? = null
        if (itemFlags != 0L && item != null) {
            itemsGet = item.items
        }
        if (itemFlags != 0L) {
            // Without a UserRecommendAdapter on the list nothing is bound; with a null item the
            // adapter is still cleared and left empty.
            val userAdapter = recyclerView.adapter as? UserRecommendAdapter
            if (userAdapter != null) {
                userAdapter.clearItems()
                itemsGet?.let { userAdapter.addItems(it) }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * executeBindings registers no observables, so a field change never marks anything dirty here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as RecommendUserSection?)
            else -> return false
        }
        return true
    }
}
