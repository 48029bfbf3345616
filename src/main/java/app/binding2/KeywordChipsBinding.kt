/*
 * Binds an ItemViewModel to a keyword-chips layout. View-model fields drive the label, title,
 * subtitle, info tint and help-image click, and the observable selection flag and keyword list are
 * watched for changes. Each change source sets a bit in mDirtyFlags under a lock and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views that depend
 * on them: 0x1 for selection, 0x2 for the keyword list, 0x4 for a new view model and 0x8 for full
 * invalidation.
 */
package app.binding2

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ActionRunnable
import keyword.KeywordAdapter
import keyword.KeywordItem2
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import app.dispatch7.setSpannableText
import textutils.TextBindingAdapter
import app.util3.toggle
import app.item2.ItemViewModel

class KeywordChipsBinding(
    component: DataBindingComponent?,
    root: View,
    helpImage: AppCompatImageView,
    infoImage: AppCompatImageView,
    scrollImage: AppCompatImageView,
    itemList: RecyclerView,
    scrollView: SyncedHorizontalScrollView,
    title: AppCompatTextView,
    body: AppCompatTextView,
    period: AppCompatTextView,
) : SyncedScrollBinding(
    component,
    root,
    helpImage,
    infoImage,
    scrollImage,
    itemList,
    scrollView,
    title,
    body,
    period,
) {
    /**
     * Created on the first bind that has a non-null view model, then reused with only its item
     * replaced.
     */
    var clickAction: ClickAction? = null
    var mDirtyFlags: Long = 0L

    override fun setViewModel(item: ItemViewModel?) {
        this@KeywordChipsBinding.viewModel = item
        synchronized(this) {
            // 0x4 falls inside every group mask (0xc, 0xd, 0xe), so a new view model refreshes all
            // the views it drives but does not add the spacing decoration.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        // BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    fun onChangeViewModelIsSelected(
        fieldId: Int,
    ): Boolean {
        // Field id 0 means the whole observable changed; any other id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Reading and clearing the flags in one locked step makes changes that arrive during
            // this pass set fresh bits for the next rebind.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var itemTitle: CharSequence? = null
        var itemSubtitle: CharSequence? = null
        var itemIsSelected: Boolean = false
        val viewModel: ItemViewModel? = this@KeywordChipsBinding.viewModel
        var itemTintColor: Int = 0
        var viewModelAndViewModelIsSelectedBoolean: Boolean = false
        var viewModelKeywords: ObservableArrayList<KeywordItem2>? = null
        var itemLabel: CharSequence? = null
        var clickAction: ClickAction? = null
        if (dirtyFlags and 0xfL != 0L) {
            // 0xc matches a new view model (0x4) or full invalidation (0x8); a selection toggle
            // alone (0x1) skips the text and click work.
            if (dirtyFlags and 0xcL != 0L) {
                if (viewModel != null) {
                    clickAction = this@KeywordChipsBinding.clickAction
                    if (clickAction == null) {
                        clickAction = ClickAction()
                        this@KeywordChipsBinding.clickAction = clickAction
                    }
                    clickAction.item = viewModel
                    itemTintColor = viewModel.tintColor
                    itemTitle = viewModel.title
                    itemLabel = viewModel.label
                    itemSubtitle = viewModel.subtitle
                }
                // A null or empty label gives length 0, which hides the info image and title; a
                // label "New" gives 3 and shows them.
                viewModelAndViewModelIsSelectedBoolean = (itemLabel?.length ?: 0) > 0
            }
            if (dirtyFlags and 0xdL != 0L) {
                val isSelected: ObservableBoolean? = viewModel?.isSelected
                // Slot 0 pairs with localFieldId 0 in onFieldChange; registering again moves the
                // listener to the current view model's flag.
                updateRegistration(0, isSelected)
                if (isSelected != null) {
                    itemIsSelected = isSelected.get()
                }
            }
            if (dirtyFlags and 0xeL != 0L) {
                viewModelKeywords = viewModel?.keywords
                // Slot 1 pairs with localFieldId 1, so changes to the list set 0x2 and refill the
                // adapter.
                updateRegistration(1, viewModelKeywords)
            }
        }
        if (dirtyFlags and 0xcL != 0L) {
            // With a null view model the local click action stays null, and null is passed as the
            // listener.
            setThrottledClickListenerWithDelay(0L, helpImage, clickAction)
            infoImage.setVisibleOrGone(viewModelAndViewModelIsSelectedBoolean)
            TextBindingAdapter.setText(title, itemLabel)
            title.setVisibleOrGone(viewModelAndViewModelIsSelectedBoolean)
            TextBindingAdapter.setText(body, itemSubtitle)
            period.setSpannableText(itemTitle)
            // The tint is applied only on API 21 and later.
            if (ViewDataBinding.getBuildSdkInt() >= 21) infoImage.setImageTintList(ColorStateList.valueOf(itemTintColor))
        }
        if (dirtyFlags and 0xdL != 0L) {
            scrollImage.bindVisibility(itemIsSelected)
            period.bindVisibility(itemIsSelected)
        }
        if (dirtyFlags and 0xeL != 0L) {
            // Without a KeywordAdapter attached, the list stays registered but nothing is shown.
            val adapter: KeywordAdapter? = itemList.adapter as? KeywordAdapter
            if (adapter != null) {
                // Clearing before adding replaces the contents, so a repeated rebind does not
                // duplicate chips.
                adapter.clearItems()
                if (viewModelKeywords != null) {
                    adapter.addItems(viewModelKeywords)
                }
                // Posting runs the action after this pass, once the adapter holds the new items.
                itemList.post(ActionRunnable(6, itemList))
            }
        }
        // Only full invalidation sets 0x8, so binding a new view model does not add the decoration
        // again.
        if (dirtyFlags and 0x8L != 0L) {
            val listDividerThickness: Float = itemList.getResources().getDimension(R.dimen.default_space_12)
            app.model.ViewBindingsKt.addSpacingDecoration(itemList, R.dimen.default_space_16, itemList, listDividerThickness)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone satisfies every mask in executeBindings.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        sender: Any?,
        fieldId: Int,
    ): Boolean {
        // localFieldId is the slot passed to updateRegistration, so 0 is the selection flag and 1
        // is the keyword list.
        when (localFieldId) {
            0 -> return onChangeViewModelIsSelected(fieldId)
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Flips the bound item's selection flag; the change returns through slot 0 and sets 0x1.
     */
    class ClickAction : Function0<Unit> {
        var item: ItemViewModel? = null

        override fun invoke() {
            item!!.isSelected.toggle()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray: SparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            // The keywords scroll view is the only id registered here.
            sparseIntArray.put(R.id.sv_keywords, 8)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ItemViewModel?)
            else -> return false
        }
        return true
    }
}
