/*
 * Binds an AlbumItem to a row layout: it loads the item's thumbnail URL into an image view with
 * Glide, shows the item's position as a US-formatted number and its album name, and sets a
 * debounced root click that posts the album's name and id as a secondary event. Setting the item
 * records a dirty bit and requests a rebind. executeBindings later takes a snapshot of the bits
 * and clears them under the instance lock, then pushes values to the views only when the item bit
 * or the invalidate bit is set. One click action object is created on first use and reused, with
 * its target item swapped on each bind.
 */
package app.binding3

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.album.AlbumItem
import app.event.model.EventItem
import com.bumptech.glide.Glide
import kr.jalveren.imagepicker.utils.setOnDebouncedClick
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter
import java.text.NumberFormat
import java.util.Locale

/**
 * Slot 1 of the bindings array goes to the base as the image view and slots 3 and 2 go as the text
 * views, while slot 0 is the root ConstraintLayout.
 */
class ImageItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ImageItemBindingBase(
    root,
    bindings[1] as AppCompatImageView,
    bindings[3] as AppCompatTextView,
    bindings[2] as AppCompatTextView,
    bindingComponent)  {

    /**
     * Scans the view tree into 5 slots, and slot 4 is the cv_thumbnail view, found by its id
     * through mViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, mViewsWithIds))

    /**
     * The item must be assigned before invoke runs, because reading an unset lateinit throws. The
     * event goes out on the item's own dispatcher.
     */
    class AlbumClickAction : () -> Unit {
        lateinit var item: AlbumItem

        override fun invoke() {
            val album = item
            val dispatcher = album.dispatcher
            val albumId = album.albumId
            val albumName = album.albumName
            dispatcher.postSecondaryEvent(EventItem.EventEntry(albumName, albumId))
        }
    }

    var clickAction: AlbumClickAction? = null
    /**
     * Bit 1 means setImageItem supplied a new item and bit 2 means invalidateAll ran. The field
     * starts at -1, and init's invalidateAll then replaces it with 2.
     */
    var mDirtyFlags: Long = -1L
    val clRoot: ConstraintLayout

    init {
        this.albumNameView.setTag(null)
        this.clRoot = bindings[0] as ConstraintLayout
        this.clRoot.setTag(null)
        this.positionView.setTag(null)
        this.mboundView2.setTag(null)
        this.setRootTag(root)
        invalidateAll()
    }

    companion object {
        private val mViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.cv_thumbnail, 4)
        }
    }

    override fun setImageItem(item: AlbumItem?) {
        this.model = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val model = this.model
        // 3 is the item bit plus the invalidate bit, and either one refreshes all four view values
        // together.
        val modelChanged = dirtyFlags and 3L
        var modelThumbnail: String? = null
        var albumClickAction: AlbumClickAction? = null
        var modelCountText: String? = null
        var modelAlbumName: String? = null

        // With a null item the locals stay null, so the branch below still runs and passes null to
        // the image load, the click setter and both text setters.
        if (modelChanged != 0L && model != null) {
            modelThumbnail = model.thumbnail
            var action = clickAction
            if (action == null) {
                action = AlbumClickAction()
                clickAction = action
            }
            action.item = model
            albumClickAction = action
            val modelPosition = model.position
            // A position of 1234 formats as "1,234", and a position of 0 formats as "0". The fixed
            // US locale keeps the comma grouping the same on every device locale.
            modelCountText = NumberFormat.getInstance(Locale.US).format(modelPosition.toDouble())
            modelAlbumName = model.albumName
        }

        if (modelChanged != 0L) {
            val thumbnailView = this.albumNameView
            Glide.with(thumbnailView)
                .load(modelThumbnail)
                .into(thumbnailView)

            this.clRoot.setOnDebouncedClick(albumClickAction)

            TextBindingAdapter.setText(this.positionView, modelCountText)

            TextBindingAdapter.setText(this.mboundView2, modelAlbumName)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 115 is accepted; any other id returns false and leaves the state
        // unchanged.
        if (variableId != 115) return false
        setImageItem(variable as AlbumItem?)
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // This binding registers no observable fields, so no field change can mark it dirty.
        return false
    }
}
