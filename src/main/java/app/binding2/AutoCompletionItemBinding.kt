/*
 * Binds one search autocomplete row from a SearchDataItem and turns a tap on the row into a
 * SearchInput event chosen by the item's data type. setItem stores the item, sets bit 0x1 and
 * requests a rebind; executeBindings then takes the pending bits and writes icon, title and
 * subtitle. Bit 0x2 marks a full invalidation and is the only case that attaches the click
 * listener. The binding is itself the click target, so onClick reads whichever item is current at
 * tap time.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import textutils.DimenUtils
import textutils.TextBindingAdapter
import callback.ClickHandler as ClickListener2
import app.search.ui.SearchDataItem
import app.drawable.DrawableUtils
import app.search.event.SearchInput
import app.model.ViewBindingsKt.highlightSearchText
import app.model.loadImage
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType

class AutoCompletionItemBinding private constructor(
  component: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>
) : SummaryItemBinding(view, bindings[1] as AppCompatImageView,
    bindings[2] as AppCompatTextView, bindings[3] as AppCompatTextView, component
), ClickListener2.ClickListener {

  /**
   * Maps four views: index 0 is the root ConstraintLayout, and 1 to 3 go to the superclass as
   * icon, title and subtitle.
   */
  constructor(
    component: DataBindingComponent?,
    view: View
  ) : this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null))

  /**
   * Starts with all bits set, but init replaces it with 0x2 via invalidateAll; every read and
   * write holds the instance lock.
   */
  var dirtyFlags: Long = -1
  // views
  val rootLayout: ConstraintLayout
  val clickListener: ClickListener2

  init {
    this.iconView.tag = null
    this.rootLayout = bindings[0] as ConstraintLayout
    this.rootLayout.tag = null
    this.titleView.tag = null
    this.subtitleView.tag = null
    setRootTag(view)
    this.clickListener = ClickListener2(this, 1)
    invalidateAll()
  }

  override 
  fun setItem(item: SearchDataItem?) {
    this.item = item
    // Example: giving an already bound row a new item sets only 0x1, so the next pass repaints
    // icon and texts but does not re-attach the click listener.
    synchronized(this) {
      dirtyFlags = dirtyFlags or FLAG_ITEM
    }
    notifyPropertyChanged(115)
    requestRebind()
  }

  override 
  fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override 
  fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L
    }
    requestRebind()
  }

  override 
  fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    // Nothing is registered with updateRegistration here, so changes inside the item never mark
    // this binding dirty; only setItem does.
    return false
  }
  /**
   * A non-null item must have a non-null title, and the branch taken needs a non-null handler and,
   * except for SEARCH_HISTORY, a non-null response, or the !! operators throw. Example: a SHOWROOM
   * item without showroomId sends AutoCompleteClicked with id 0; unlisted types and a null item
   * send nothing.
   */
  override fun onClick(position: Int) {
    val item = this.item

    if (item != null) {
      val highlightedText = item.highlightedText
      val response = item.response
      val keyword = item.title!!
      val eventHandler = item.handler
      val type = item.type
      val emptyText = ""
      when (type) {
        SearchDataType.ARTIST -> {
          val artistUuid = response!!.artistUuid
          eventHandler!!.onEntityUpdated(SearchInput.AutoCompleteSelected(highlightedText.toString(),
              artistUuid ?: emptyText, keyword))
        }
        SearchDataType.SHOWROOM -> {
          val showroomId = response!!.showroomId
          eventHandler!!.onEntityUpdated(SearchInput.AutoCompleteClicked(highlightedText.toString(),
              showroomId ?: 0, keyword))
        }
        SearchDataType.GIFT_SHOP -> {
          val schemeUrl = response!!.scheme
          eventHandler!!.onEntityUpdated(SearchInput.SearchCleared(keyword,
              schemeUrl ?: emptyText))
        }
        SearchDataType.GIFT_OCCASION -> {
          val schemeUrl = response!!.scheme ?: ""
          val referenceId = response!!.referenceId
          eventHandler!!.onEntityUpdated(SearchInput.SearchRecorded(keyword, schemeUrl, referenceId ?: emptyText))
        }
        SearchDataType.CATEGORY -> {
          val schemeUrl = response!!.scheme ?: ""
          val referenceId = response!!.referenceId
          eventHandler!!.onEntityUpdated(SearchInput.SearchSubmitted(keyword, schemeUrl, referenceId ?: emptyText))
        }
        SearchDataType.SEARCH_HISTORY -> eventHandler!!.onEntityUpdated(SearchInput.SearchWordClicked(keyword,
            highlightedText.toString()))
        else -> {
        }
      }
    }
  }
  public override 
  fun executeBindings() {
    var dirtyFlags: Long = 0
    // Copies and clears the bits under the lock, so a setItem arriving during this pass queues
    // another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val item = this.item
    val itemFlags = dirtyFlags and 0x3L
    var iconDrawable: Drawable? = null
    var imageUrl: String? = null
    var dimension = 0.0f
    var highlightedText: CharSequence? = null
    var type: SearchDataType? = null
    var keyword: String? = null
    var description: String? = null
    if (itemFlags != 0L) {
      var isArtist = false
      if (item != null) {
        keyword = item.title
        imageUrl = item.imageUrl
        isArtist = item.isArtist
        description = item.description
        highlightedText = item.highlightedText
        type = item.type
      }

      if (itemFlags != 0L) {
        if (isArtist) {
          dirtyFlags = dirtyFlags or 0x28L
        } else {
          dirtyFlags = dirtyFlags or 0x14L
        }
      }

      // Non-artist rows get zero padding and a null background, which clears the rounded frame a
      // recycled artist row may still carry.
      dimension = iconView.resources.getDimension(if (isArtist) R.dimen.default_space_05 else R.dimen.zero_space)
      if (isArtist) {
        iconDrawable = DrawableUtils.getDrawable(iconView.context, R.drawable.rectangle_solid_ffffff_stroke_e1e1e1_corner_26dp)
      }
    }
    // Also runs for a null item: every value stays null and padding resolves to zero_space, so the
    // row is blanked rather than left with stale content.
    if ((dirtyFlags and 0x3L) != 0L) {
      iconView.setBackground(iconDrawable)
      val padding = DimenUtils.roundToPx(dimension)
      iconView.setPadding(padding, padding, padding, padding)
      loadImage(iconView, imageUrl, "center_crop",
          DrawableUtils.getDrawable(iconView.context, R.drawable.ic_logo_empty),
          DrawableUtils.getDrawable(iconView.context, R.drawable.ic_logo_empty), true)
      TextBindingAdapter.setText(titleView, highlightedText)
      // category paths keep their last segment visible
      if (type != null) {
        titleView.setEllipsize(if (type == SearchDataType.CATEGORY) TextUtils.TruncateAt.START else TextUtils.TruncateAt.END)
      } else {
        titleView.setEllipsize(TextUtils.TruncateAt.END)
      }
      // Hands highlightSearchText the item's title, the orange_500 color and a flag that is false
      // only for GIFT_SHOP items.
      highlightSearchText(titleView, keyword, ViewDataBinding.getColorFromResource(titleView, R.color.orange_500), type != SearchDataType.GIFT_SHOP)
      TextBindingAdapter.setText(subtitleView, description)
    }
    if ((dirtyFlags and 0x2L) != 0L) {
      rootLayout.setOnClickListener(clickListener)
    }
  }
  companion object {
    // dirty flag bits
    internal val FLAG_ITEM = 1L shl 0
  }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
