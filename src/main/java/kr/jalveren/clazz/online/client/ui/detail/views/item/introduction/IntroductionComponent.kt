/*
 * Shows the class introduction list in a data-bound ConstraintLayout. Once a view model is set, it
 * measures the list after layout and decides whether to collapse it. If the list is taller than
 * collapseHeight, the view model shows a see-more control and caps the content height. Otherwise
 * the control is hidden and the content wraps.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.item.introduction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import databinding.OnlineClassDetailIntroductionComponentBinding
import introduction.IntroductionAdapter
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R

class IntroductionComponent(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, DEFAULT_FLAG) {

    companion object {

        const val DEFAULT_FLAG = 0

        fun updateSeeMore(view: IntroductionComponent) {
            view.binding.apply {
                // Example: if collapseHeight comes to 4500 and the list is 5000 tall, the content
                // is capped at 4500 and see-more shows. A list 3000 tall wraps instead.
                if (recyclerView.height > view.collapseHeight) {
                    viewModel?.apply {
                        seeMoreVisible.set(true)
                        contentHeight.set(view.collapseHeight)
                    }

                } else {
                    viewModel?.apply {
                        seeMoreVisible.set(false)
                        contentHeight.set(ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                }
            }
        }
    }

    private val binding: OnlineClassDetailIntroductionComponentBinding =
        DataBindingUtil.inflate<OnlineClassDetailIntroductionComponentBinding>(
            LayoutInflater.from(context),
            R.layout.online_class_detail_introduction_component,
            this,
            true,
            null
        ).apply {

            recyclerView.adapter = IntroductionAdapter()
        }

    /**
     * Lazy because context is only needed on the first measurement.
     */
    private val collapseHeight by lazy {
        DimensionUtils.dpToPx(context, 1500)
    }

    fun setViewModel(viewModel: IntroductionViewModel?) {

        // Only the first call with a non-null model takes effect. A null argument keeps the slot
        // empty, so a later call can still bind.
        if (binding.viewModel == null) {

            binding.setViewModel(viewModel)

            // The list has no height until layout has run, so the check is posted to run after it.
            binding.recyclerView.post {
                updateSeeMore(this)
            }
        }

        binding.executePendingBindings()
    }
}
