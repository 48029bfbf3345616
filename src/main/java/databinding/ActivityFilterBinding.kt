package databinding

import android.view.LayoutInflater
import app.binding2.ProductTabBinding
import kr.zalnobex.me.idus.R

/**
 * Inflates layout/activity_filter (toolbar, filter tabs, filter list, reset and apply buttons) into
 * its binding, ProductTabBinding: the apply text runs the presenter's fetchProducts, the reset icon
 * and text follow its all-selected state.
 */
object ActivityFilterBinding {

    @JvmStatic
    fun inflate(inflater: LayoutInflater): ProductTabBinding {
        val root = inflater.inflate(R.layout.activity_filter, null, false)
        // ProductTabBinding hands its titleView argument to the reset text slot and its
        // subtitleView argument to the apply text slot of ToolbarTabBinding.
        return ProductTabBinding(
            null,
            root,
            root.findViewById(R.id.root_layout),
            root.findViewById(R.id.iv_reset),
            root.findViewById(R.id.recycler_view),
            root.findViewById(R.id.tab_layout),
            root.findViewById(R.id.tl_base),
            root.findViewById(R.id.tv_reset),
            root.findViewById(R.id.tv_title),
            root.findViewById(R.id.v_border),
            root.findViewById(R.id.cl_reset)
        ).apply { invalidateAll() }
    }
}
