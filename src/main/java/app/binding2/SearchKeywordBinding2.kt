/*
 * Binds a KeywordRecommendGroupItem feed to a keyword section made of an included header binding,
 * a GlideImageView, a clickable container and a RecyclerView. The header shows a fixed title with
 * the feed's keyword title as subtitle, the image's visibility follows feed.expanded, and the list
 * is filled from feed.keywordItems. setFeed and onFieldChange set dirty bits (0x1 header, 0x2
 * items, 0x4 title, 0x8 expanded, 0x10 new feed, 0x20 invalidation) and request a rebind.
 * executeBindings takes the bits under the lock, redoes only the parts whose masks match, then
 * runs the header's own pending bindings. invalidateAll and hasPendingBindings also reach into the
 * header binding, keeping both in step.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.home.action.HomeAction
import home.recommend.keyword.KeywordRecommendGroupItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.GlideImageView
import app.ui.list2.SortedListAdapter
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay

class SearchKeywordBinding2 private constructor(
    component: DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : BaseSearchKeywordBinding(
    component,
    view,
    bindings[5] as ComposeView,
    bindings[4] as ArtistCardBinding,
    bindings[6] as RecyclerView,
    bindings[1] as RecyclerView
) {
    val imageView: GlideImageView
    val container: FrameLayout
    /**
     * Reused across binds; each bind points it at the current feed.
     */
    var clickAction: ShowMoreClickAction? = null
    /**
     * Replaced with 0x20 by the invalidateAll call in init.
     */
    var dirtyFlags: Long = -1L

    constructor(component: DataBindingComponent, view: View) : this(component, view, mapBindings(component, view, 7, includes, viewIds))

    init {
        // Marks headerView as contained in this binding, before the invalidateAll below also
        // invalidates it.
        setContainedBinding(headerView)
        (bindings[0] as ConstraintLayout).tag = null
        imageView = bindings[2] as GlideImageView
        imageView.tag = null
        container = bindings[3] as FrameLayout
        container.tag = null
        secondList.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun setFeed(feed: KeywordRecommendGroupItem?) {
        this.feed = feed
        synchronized(this) {
            // Bit 0x10 re-registers the items, title and expanded observables from the new feed
            // and rebinds the click action.
            dirtyFlags = dirtyFlags or 0x10
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    fun onChangeHeaderView(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
            return true
        }
    }

    fun onChangeItems(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
            return true
        }
    }

    fun onChangeKeywordTitle(fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
            return true
        }
    }

    public override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val feed = feed
        var moreVisible: ObservableBoolean? = null
        var subtitleField: ObservableField<String>? = null
        var subtitle: String? = null
        var clickAction: ShowMoreClickAction? = null
        var visible = false
        var items: ObservableArrayList<Any>? = null
        var listAdapter: SortedListAdapter<*, *>? = null
        // 0x3E covers every bit except the header's 0x1, which needs no feed values because
        // executeBindingsOn handles the header.
        if (flags and 0x3EL != 0L) {
            if (flags and 0x32L != 0L) {
                items = feed?.keywordItems
                // Slot 1 watches the current feed's keyword list, so list changes come back as bit
                // 0x2; a null feed leaves items null.
                updateRegistration(1, items)
            }
            if (flags and 0x34L != 0L) {
                subtitleField = feed?.keywordTitleField
                updateRegistration(2, subtitleField)
                subtitle = subtitleField?.get()
            }
            if (flags and 0x30L != 0L && feed != null) {
                clickAction = this.clickAction ?: ShowMoreClickAction().also { this.clickAction = it }
                clickAction.feed = feed
            }
            // Worked case: toggling expanded alone gives flags 0x8, which passes 0x3E and 0x38 but
            // fails 0x32 and 0x34, so only the image visibility is updated and the list is left as
            // it is.
            if (flags and 0x38L != 0L) {
                moreVisible = feed?.expanded
                updateRegistration(3, moreVisible)
                visible = moreVisible?.get() ?: false
            }
        }

        // Only a full invalidation sets the header's fixed state: not selected, with the show-more
        // title from resources.
        if (flags and 0x20L != 0L) {
            headerView.setSelected((false))
            headerView.setTitleText((root.resources.getString(R.string.show_more_postfix)))
        }
        if (flags and 0x34L != 0L) {
            headerView.setSubtitleText((subtitle))
        }
        if (flags and 0x38L != 0L) {
            imageView.bindVisibility(visible)
        }
        if (flags and 0x30L != 0L) {
            // With a null feed, clickAction stays null and the container's listener is set to
            // null.
            setThrottledClickListenerWithDelay(0L, container, clickAction)
        }
        if (flags and 0x32L != 0L) {
            // The adapter is used only if it is a SortedListAdapter: its items are cleared and
            // refilled from the feed's list, or left empty if that list is null, and the list
            // scrolls to the top either way.
            secondList.run {
                listAdapter = (this.adapter as? SortedListAdapter<*, *>)
                listAdapter?.apply {
                    clearItems()
                    if (items != null) {
                        @Suppress("UNCHECKED_CAST")
                        addItems(items as List<Nothing>)
                    }
                }
                scrollToPosition(0)
            }
        }
        // Runs after this binding's own updates, so the subtitle and title set above on the header
        // are applied in the same pass.
        executeBindingsOn(headerView)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        // Also pending if the included header binding still has work, even when this binding's own
        // bits are clear.
        if (headerView.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32
        }
        // The header is invalidated as well, so the next pass rebuilds it fully.
        headerView.invalidateAll()
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> onChangeHeaderView(fieldId)
        1 -> onChangeItems(fieldId)
        2 -> onChangeKeywordTitle(fieldId)
        3 -> {
            val observable1 = observable as ObservableBoolean
            // Slot 3 is the expanded flag; field id 0 sets bit 0x8.
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8
                    true
                }
            } else false
        }
        else -> false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    companion object {
        /**
         * Declares one included layout, layout_home_footer, inside the view at slot 3 and bound at
         * slot 4, in an array of 7 bindings.
         */
        private val includes =
            ViewDataBinding.IncludedLayouts(7).apply {
                setIncludes(3, arrayOf("layout_home_footer"), intArrayOf(4), intArrayOf(R.layout.layout_home_footer))
            }
        /**
         * Maps the compose header and keyword list ids to slots 5 and 6, the entries the
         * constructor passes to the base class.
         */
        val viewIds = SparseIntArray().apply {
            put(R.id.compose_unit_header, 5)
            put(R.id.rv_keyword, 6)
        }
    }

    class ShowMoreClickAction : () -> Any? {
        lateinit var feed: KeywordRecommendGroupItem

        /**
         * Reads the feed's fields when clicked, so the action carries the values current at that
         * moment, and returns null.
         */
        override fun invoke(): Any? {
            feed.trackingInfo.onEntityUpdated(
                HomeAction.KeywordChannelSearchAction(
                    feed.keywordTitle,
                    feed.keywordChannel,
                    false,
                    feed.position,
                    feed.keywordListTitle,
                    feed.channelName
                )
            )
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setFeed(value as KeywordRecommendGroupItem?)
            else -> return false
        }
        return true
    }
}
