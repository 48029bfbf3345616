package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.activity.ImgLyActivity
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * This view shows the tabs for the [ImgLyTabContentHolder] that the
 * [ImgLyTabBar.setTabContentHolder] method deliver.
 */
open class ImgLyTabBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImgLyUIRelativeContainer(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = ImgLyActivity.createStyledInflater(context, defStyleAttr)
    private val listView: HorizontalListView

    /**
     * Changes the source of this TabBar.
     * Every time you set this value it will call the [ImgLyTabBar.updateTabs] method.
     *
     * @see ImgLyTabContentHolder
     */
    var tabContentHolder: ImgLyTabContentHolder? = null
        set(value) {
            field = value
            updateTabs()
        }

    init {
        this.inflater.inflate(R.layout.imgly_widget_actionbar_tabs, this)
        listView = findViewById<HorizontalListView>(R.id.tabList)!!
    }

    private fun updateTabs() {
        // With no holder the existing adapter stays in place.
        val tabContentHolder = tabContentHolder ?: return
        val adapter = DataSourceListAdapter()
        // A new adapter is built on each change, so the tabs always mirror the current holder's
        // page titles.
        adapter.setData(DataSourceArrayList(tabContentHolder.pageTitles))

        // The page index is the position of the clicked title in the adapter, which has the same
        // order as pageTitles.
        adapter.setOnItemClickListener { dsi ->
            tabContentHolder.setPage(adapter.getPosition(dsi))
        }

        // Selects the first page; an empty title list selects nothing instead of throwing.
        adapter.setSelection(tabContentHolder.pageTitles.getOrNull(0))
        listView.adapter = adapter
    }
}
