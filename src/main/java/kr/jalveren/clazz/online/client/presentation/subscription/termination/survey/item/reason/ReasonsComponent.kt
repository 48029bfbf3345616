/*
 * Custom ConstraintLayout that inflates the reason layout into itself, attaches its ReasonAdapter
 * to the reason list, and refreshes the list from a reasons state passed through setViewModel.
 */
package kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.item.reason

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import databinding.LayoutSubscriptionTerminationReasonComponentBinding
import kr.zalnobex.me.idus.R
import reason.ReasonAdapter
import rn.ReasonList as ReasonsState

class ReasonsComponent @JvmOverloads constructor(

    context: Context,

    attrs: AttributeSet?

) : ConstraintLayout(context, attrs, 0) {

    private val adapter = ReasonAdapter()

    private val binding = DataBindingUtil.inflate<LayoutSubscriptionTerminationReasonComponentBinding>(
        LayoutInflater.from(context),
        R.layout.layout_subscription_termination_reason_component,
        this,
        true
    ).also { binding ->

        binding.reasonList.adapter = adapter

    }

    /**
     * A null state or null reasons leaves the adapter's current items in place. Otherwise the
     * items are replaced wholesale, and pending bindings are flushed at the end so the view
     * updates at once.
     */
    fun setViewModel(reasonsState: ReasonsState?) {

        binding.invalidateAll()
        reasonsState?.reasons?.let { reasons ->

            adapter.clear()
            adapter.addAll(reasons)
            adapter.notifyDataSetChanged()

        }
        binding.executePendingBindings()

    }

}
