/*
 * Pins a TabLayout under the top of a scrolling page and keeps the selected tab in step with the
 * scroll position. A global layout listener records the header's resting top. onScrollChanged
 * compares scrollY with that top minus stickyTabTopMargin and offsets the header to keep it
 * pinned. While pinned, it picks the section under scrollY from tabItems. Tapping a tab scrolls to
 * its section's top. The three listener properties are hooks that default to no-ops.
 */
package kr.jalveren.iduscommon.v2.widgets.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.google.android.material.tabs.TabLayout
import item.TabItem
import ui.ViewInflater

class StickyTabScrollView(context: Context, attr: AttributeSet?) : NestedScrollView(context, attr),
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        /**
         * Finds the TabItem whose position equals the tab's and scrolls to its top. If there is no
         * match or no tabItems, nothing happens.
         */
        private fun scrollToTabItem(view: StickyTabScrollView, tab: TabLayout.Tab) {
            view.tabItems?.let { tabItems ->
                val tabItem = tabItems.find { tab.position == it.position }
                tabItem?.let {
                    view.scrollTo(0, it.top)
                }
            }
        }
    }

    var tabItems: List<TabItem>? = null
    /**
     * The header's top within this view as measured on the latest layout pass; 0 until then or
     * without a header.
     */
    private var tabTop = 0f
    var stickyTabTopMargin = 0
    /**
     * Compared with the view's relative bottom to force the last tab once the end of the page is
     * reached.
     */
    var lastItemPositionBottom = 0

    var tabHeader: TabLayout? = null
        set(value) {
            field = value
            value?.let {
                // Raises the header so it draws over the sections it slides across. Each
                // assignment adds another selection listener to the new header.
                it.translationZ = 1f
                it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        scrollToTabItem(this@StickyTabScrollView, tab)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        scrollToTabItem(this@StickyTabScrollView, tab)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                })
            }
        }

    /** The tab header's layout (the sections' tabs). */
    val tabLayout: TabLayout?
        get() = tabHeader

    /**
     * Makes stickListener and freeListener fire once per transition, not on every scroll event.
     */
    private var tabStuck = false

    var stickListener: (View) -> Unit = StickyTabScrollViewStickListener
    var freeListener: (View) -> Unit =
        StickyTabScrollViewFreeListener
    var onTabSelectedListener: (Int) -> Unit =
        StickyTabScrollViewOnTabSelectedListener

    init {
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun setTabPosition(scrollY: Int) {
        tabItems?.let { tabItems ->
            val tabItem =
                tabItems.firstOrNull { tabItem ->
                    tabItem.top != 0 && scrollY < tabItem.bottom && tabItem.top <= scrollY
                }
            tabItem?.let { item ->
                val tabPosition = item.position
                onTabSelectedListener(tabPosition)
                tabHeader?.let {
                    it.setScrollPosition(tabPosition, 0f, true, true)
                }

                val lastItem: TabItem? = tabItems.lastOrNull()
                val lastItemPositionBottom = lastItemPositionBottom

                val bottomOffset = -(tabHeader?.height ?: 0)
                // Once the end of the last section is reached, select the last tab
                if (ViewInflater.getRelativeBottom(
                        this@StickyTabScrollView,
                        this@StickyTabScrollView,
                        bottomOffset
                    ) == lastItemPositionBottom) {
                    lastItem?.let { lastItem ->
                        val lastItemPosition = lastItem.position
                        onTabSelectedListener(lastItemPosition)
                        tabHeader?.let {
                            it.setScrollPosition(lastItemPosition, 0f, true, true)
                        }
                    }
                }
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Pin the tab header once it reaches the sticky top margin
        val top = tabTop - stickyTabTopMargin
        if (t >= top) {
            val stickY = t - top
            tabHeader?.translationY = stickY
            tabHeader?.let {
                if (it.visibility == View.VISIBLE && !tabStuck) {
                    tabHeader?.let { view ->
                        stickListener(view)
                        tabStuck = true
                    }
                }
            }
            setTabPosition(t)
        } else {
            // Above the threshold, the header returns to its resting place and the free callback
            // runs if it was pinned.
            tabHeader?.translationY = 0f
            if (tabStuck) {
                tabHeader?.let { view ->
                    freeListener(view)
                    tabStuck = false
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first stops a second registration, since init has already added this listener.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        tabTop = tabHeader?.top?.toFloat() ?: 0f
    }

}
