package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.search.recent.RecentKeywordViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_trend_keyword (trend keyword screen).
 */
class ActivityTrendKeywordBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val scrollView: NestedScrollView = checkNotNull(root.findViewById<NestedScrollView>(R.id.scroll_view))

    /** The screen's title: the link's title, which the view model holds as its initialKeyword. */
    val titleView: TextView = checkNotNull(root.findViewById<TextView>(R.id.tv_title))

    val recyclerViewTop: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view_top))

    val recyclerViewBottom: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view_bottom))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var model: RecentKeywordViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is RecentKeywordViewModel -> model = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        if (dirty and 0x1L != 0L) titleView.text = model?.initialKeyword
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTrendKeywordBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTrendKeywordBinding {
            val root = inflater.inflate(R.layout.activity_trend_keyword, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityTrendKeywordBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityTrendKeywordBinding = ActivityTrendKeywordBinding(view)
    }
}
