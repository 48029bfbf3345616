/*
 * Binds one rating row to a ReviewRatingViewModel: a title, a subtitle taken from ratingText, and
 * an editable rating bar whose changes flow back into the view model. Each observable has its own
 * bit in dirtyFlags: 0x1 for ratingText, 0x2 for rating and 0x4 for title. Bit 0x8 marks a new
 * view model and 0x10 a full pass. executeBindings reads a field again only when its own bit, 0x8
 * or 0x10 is set, and then updates only that field's views.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import app.review.ReviewRatingViewModel
import textutils.TextBindingAdapter
import app.model.RatingChangeListener
import app.model.bindVisibility

class RatingRowBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : ReviewViewModelBinding(
    bindingComponent,
    root,
    bindings[0] as LinearLayoutCompat,
    bindings[1] as AppCompatRatingBar
) {

    /**
     * Maps 4 slots without an id map: slots 0 and 1 go to the base class, and init takes slots 2
     * and 3 for title and subtitle.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null)
    )

    /**
     * Every bit is set at first, and init's invalidateAll then replaces the value with 0x10.
     */
    var dirtyFlags: Long = -1L
    val title: AppCompatTextView
    val subtitle: AppCompatTextView

    /**
     * Bit 0x8 makes the next pass read all three fields again and rebuild the rating bar listener.
     */
    override fun setViewModel(viewModel: ReviewRatingViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        // BR id of this binding's view model variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Handles local id 1, the rating registration.
     */
    fun onChangeViewModelRating(fieldId: Int): Boolean {
        // field id 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Handles local id 0, which is registered to ratingText rather than title.
     */
    fun onChangeViewModelSubtitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlagsVal = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var rating = 0f
        var titleText: String? = null
        var subtitleText: String? = null
        var visibility = false
        var changeListener: ((Any?) -> Any?)? = null

        // 0x1f covers all five bits. Each inner mask adds 0x8 and 0x10 to one field's bit; for
        // example, 0x19 is 0x10, 0x8 and 0x1 combined, for ratingText.
        if (dirtyFlagsVal and 0x1fL != 0L) {
            if (dirtyFlagsVal and 0x19L != 0L) {
                val subtitleField: ObservableField<String>? = viewModel?.ratingText
                updateRegistration(0, subtitleField)
                subtitleText = subtitleField?.get()
            }
            if (dirtyFlagsVal and 0x1aL != 0L) {
                val ratingField: ObservableFloat? = viewModel?.rating
                updateRegistration(1, ratingField)
                rating = ratingField?.get() ?: 0f
                // The title is visible only for a rating above zero, so a null view model or null
                // rating field hides it.
                visibility = rating > 0f
            }
            if (dirtyFlagsVal and 0x1cL != 0L) {
                val titleField: ObservableField<String>? = viewModel?.title
                updateRegistration(2, titleField)
                titleText = titleField?.get()
            }
            if (dirtyFlagsVal and 0x18L != 0L && viewModel != null) {
                changeListener = viewModel.changeListener
            }
        }
        if (dirtyFlagsVal and 0x1cL != 0L) {
            TextBindingAdapter.setText(title, titleText)
        }
        // A change of rating alone (bit 0x2) updates both the title's visibility and the bar.
        if (dirtyFlagsVal and 0x1aL != 0L) {
            bindVisibility(title, visibility)
            // Writes only when the value differs. When the listener stores a user's rating, the
            // 0x2 pass that follows finds the bar already equal and leaves it alone.
            if (ratingBar.rating != rating) {
                ratingBar.rating = rating
            }
        }
        if (dirtyFlagsVal and 0x19L != 0L) {
            TextBindingAdapter.setText(subtitle, subtitleText)
        }
        // The listener is rebuilt only on a new view model or a full pass, because it captures
        // viewModel and changeListener as they stood at that pass.
        if (dirtyFlagsVal and 0x18L != 0L) {
            // A null view model or missing changeListener skips the listener call on a view-model
            // or full pass.
            // Two-way: the bar's new rating is written back into the view model's rating before its change listener runs.
            val onChange = changeListener
            ratingBar.setOnRatingBarChangeListener(RatingChangeListener { value -> viewModel?.rating?.set(value as Float); onChange?.invoke(value) })
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces the pending bits with 0x10, which every mask in executeBindings includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Maps each local id to its bit: 0 to 0x1, 1 to 0x2 and 2 to 0x4. Only field id 0 counts as a
     * change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelSubtitle(fieldId)
            1 -> return onChangeViewModelRating(fieldId)
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Clears the layout tags, registers this binding on the root, and ends with invalidateAll so
     * the first pass binds everything.
     */
    init {
        container.setTag(null)
        title = bindings[2] as AppCompatTextView
        title.setTag(null)
        subtitle = bindings[3] as AppCompatTextView
        subtitle.setTag(null)
        ratingBar.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ReviewRatingViewModel?)
            else -> return false
        }
        return true
    }
}
