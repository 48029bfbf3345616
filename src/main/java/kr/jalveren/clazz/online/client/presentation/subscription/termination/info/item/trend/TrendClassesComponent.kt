/*
 * A vertical-list layout that inflates its data-bound view into itself and connects a
 * trending-class adapter to the inner RecyclerView. setViewModel binds the state, replaces the
 * adapter's rows with the state's list and runs the pending binding at once. Unlike the payments
 * component, it never changes its own visibility.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.info.item.trend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import databinding.LayoutSubscriptionTrendClassComponentBinding as SubscriptionTrendClassComponentBinding
import kr.zalnobex.me.idus.R
import trendclasses.TrendClassesAdapter
import trendclasses.TrendClassesState

class TrendClassesComponent : LinearLayoutCompat {
    /**
     * Passes a default style attribute of 0 to the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    private val adapter = TrendClassesAdapter()
    private val binding: SubscriptionTrendClassComponentBinding =
        DataBindingUtil.inflate<SubscriptionTrendClassComponentBinding>(
            LayoutInflater.from(context),
            R.layout.layout_subscription_trend_class_component,
            this,
            true,
        ).apply {
            rvTrends.adapter = adapter
        }

    fun setViewModel(item: TrendClassesState?) {
        binding.vm = item
        // A null state or null list leaves the old rows in place but still sets vm to the given
        // value. An empty list clears all rows.
        if (item != null && item.item != null) {
            adapter.clear()
            item.item.also {
                adapter.addItems(it)
            }
            adapter.notifyDataSetChanged()
        }

        binding.executePendingBindings()
    }
}
