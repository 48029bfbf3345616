package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SimpleListAdapter
import decoration.SpaceItemDecoration
import kr.zalnobex.me.idus.R
import app.photo.review.PhotoReviewSummaryFactory
import app.photo.review.ReviewPage
import app.photo.review.PhotoReviewSummaryItemViewModel
import textutils.TextBindingAdapter

/**
 * Binds the photo review summary: a title with the count, and the items shown in the horizontal
 * list.
 */
class PhotoReviewSummaryBinding : ListBinding2 {

    /**
     * Bit 0x1 tracks listModel and 0x2 means rebind everything.
     */
    var mDirtyFlags: Long = -1L

    val summaryView: AppCompatTextView

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Nothing is observed, so field changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setListModel(listModel: ReviewPage?) {
        this.listModel = listModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // 115 is the BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val layoutModel = this.listModel
        val modelFlags = 0x3L and flags
        var listAdapter: SimpleListAdapter<PhotoReviewSummaryItemViewModel>? = null
        var items: List<PhotoReviewSummaryItemViewModel>? = null
        var title: String? = null

        if (modelFlags != 0L) {
            val count: Int
            if (layoutModel != null) {
                items = layoutModel.data as List<PhotoReviewSummaryItemViewModel>
                count = layoutModel.count
            } else {
                items = null
                // A null model still builds the title, using a count of 0, and empties the list.
                count = 0
            }
            title = String.format(this.summaryView.resources.getString(R.string.photo_review_with_count), count)
        }

        if (modelFlags != 0L) {
            TextBindingAdapter.setText(this.summaryView, title)
            val recyclerView = this.recyclerView
            // The adapter is created only once. Later rebinds reuse it and replace its items.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = PhotoReviewSummaryFactory(R.layout.layout_photo_review_summary_item)
            }
            val adapter = recyclerView.adapter
            if (adapter is PhotoReviewSummaryFactory) {
                listAdapter = adapter
            }
            if (listAdapter != null) {
                // Clears the items before adding the new list, so the adapter holds only the
                // current model's items and not a merge.
                listAdapter.clearItems()
                listAdapter.addItems(items ?: emptyList())
            }
        }

        if ((flags and 0x2L) != 0L) {
            val recyclerView = this.recyclerView
            val dimension = recyclerView.resources.getDimension(R.dimen.default_space_4)
            val dimension1 = this.recyclerView.resources.getDimension(R.dimen.default_space_4)
            // Adds the spacing only if no decoration is present, so repeated full rebinds do not
            // stack the gaps.
            if (recyclerView.itemDecorationCount <= 0) {
                recyclerView.addItemDecoration(SpaceItemDecoration(dimension.toInt(), dimension1.toInt()))
            }
        }
    }

    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null))

    private constructor(bindingComponent: DataBindingComponent,
                        view: View,
                        bindings: Array<Any?>) : super(bindingComponent, view, bindings[2] as RecyclerView?) {

        (bindings[0] as LinearLayoutCompat).setTag(null)
        this.summaryView = bindings[1] as AppCompatTextView
        this.summaryView.setTag(null)
        this.recyclerView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setListModel(value as ReviewPage?)
            else -> return false
        }
        return true
    }
}
