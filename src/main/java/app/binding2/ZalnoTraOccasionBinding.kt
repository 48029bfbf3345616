/*
 * Binds a gift occasion selector into a header row. executeBindings fills the text view with the
 * selector title, rebuilds the FlowLayout with one inflated child per item, and wires a throttled
 * click on the occasion row. The click runs a cached KeywordAction, which reports
 * GiftAnniversaryNone to the selector's listener. setTags and invalidateAll set the dirty bits
 * that decide when this rebuild runs.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.model.setThrottledClickListenerWithDelay
import com.nex3z.flowlayout.FlowLayout
import gift.anniversary.GiftAnniversaryEvent
import gift.anniversary.GiftAnniversaryItem
import gift.anniversary.GiftAnniversarySelector
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter

public class ZalnoTraOccasionBinding private constructor(bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>) : FlowLayoutBinding(bindingComponent, root, bindings[2] as
    FlowLayout, bindings[1] as AppCompatTextView) {
  /**
   * Reused across rebinds, so the click listener keeps getting the same action object and only its
   * occasion changes.
   */
  public var keywordsKeywordAction: KeywordAction? = null

  private var mDirtyFlags: Long = -1

  public val occasionLayout: LinearLayoutCompat

  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent,
      root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

  init {
    flowLayout.tag = null
    occasionLayout = bindings[0] as LinearLayoutCompat
    occasionLayout.tag = null
    textView.tag = null
    setRootTag(root)
    invalidateAll()
  }

  override fun setTags(tags: GiftAnniversarySelector?) {
    this.tags = tags
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(115)
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
      mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
    }
    return false
  }

  public override fun executeBindings(): Unit {
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val tags = tags
    var tagsItemsKeywordActionAndroidStringNull: String? = null
    var tagsItems: List<GiftAnniversaryItem>? = null
    var keywordsKeywordAction: KeywordAction? = null
    // With a null selector nothing is prepared, so the block below clears the children, sets null
    // text and passes a null action to the click helper.
    if ((dirtyFlags and 0x3L) != 0L && tags != null) {
        var action = this.keywordsKeywordAction
        if (action == null) {
          action = KeywordAction()
          this.keywordsKeywordAction = action
        }
        action.occasion = tags
        keywordsKeywordAction = action

        tagsItemsKeywordActionAndroidStringNull = tags.title

        tagsItems = tags.items
    }
    if ((dirtyFlags and 0x3L) != 0L) {
      // Children are cleared first, so three items yield exactly three children after every rebind
      // instead of accumulating.
      flowLayout.removeAllViews()
        if (tagsItems != null) {
          for (item in tagsItems) {
            val binding = ViewDataBinding.inflateInternal<LayoutBinding>(
                LayoutInflater.from(flowLayout.context),
                R.layout.layout_gift_shop_occasion_header_item, flowLayout, false, null)
            binding.setViewModel(item)
            // Runs the child binding now, so its views are filled before it is added rather than
            // on a later frame.
            executeBindingsOn(binding)
            flowLayout.addView(binding.root)
          }
        }
      setThrottledClickListenerWithDelay(0L, occasionLayout, keywordsKeywordAction)
      TextBindingAdapter.setText(textView, tagsItemsKeywordActionAndroidStringNull)
    }
  }

  /**
   * Kept as a function object the click helper can invoke. The !! depends on executeBindings
   * assigning occasion before the action is handed out.
   */
  public class KeywordAction : () -> Any? {
    @JvmField
    public var occasion: GiftAnniversarySelector? = null

    override fun invoke(): Any? {
        occasion!!.listener.onEntityUpdated(GiftAnniversaryEvent.GiftAnniversaryNone)
        return null
    }
  }
  companion object {
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Only the arrow is mapped by id, at slot 3; the root, text view and flow layout come from
      // tagged views in slots 0 to 2.
      sViewsWithIds.put(R.id.ic_arrow, 3)
    }
  }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      115 -> setTags(value as GiftAnniversarySelector?)
      else -> return false
    }
    return true
  }
}
