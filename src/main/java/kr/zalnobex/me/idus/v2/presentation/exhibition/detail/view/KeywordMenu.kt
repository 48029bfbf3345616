/*
 * Shows a list of keyword view models as child views inside a chip group. KeywordMenu inflates its
 * layout once. Each setViewModel call clears the group and adds one nested KeywordItem per entry.
 * Each KeywordItem binds its own view model and gives its keyword view an 8dp bottom margin.
 */
package kr.zalnobex.me.idus.v2.presentation.exhibition.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import databinding.LayoutExhibitionKeywordItemBinding
import app.binding2.ChipGroupBinding as LayoutExhibitionKeywordMenuBinding
import keyword.KeywordViewModel
import kr.zalnobex.me.idus.R
import util.ActivityUtils

class KeywordMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val binding =
        DataBindingUtil.inflate<LayoutExhibitionKeywordMenuBinding>(
            LayoutInflater.from(context),
            R.layout.layout_exhibition_keyword_menu,
            this,
            true
        )

    fun setViewModel(list: List<KeywordViewModel>?) {
        binding.chipGroup.run {
            // Clearing first makes each call replace the earlier keywords instead of adding to
            // them; a null list leaves the group empty.
            removeAllViews()
            list?.forEach { itemViewModel ->
                val item = KeywordItem(context).apply {
                    setViewModel(itemViewModel)
                }
                addView(item)
            }
        }
    }

    class KeywordItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : LinearLayoutCompat(context, attrs, defStyle) {
        private val binding =
            DataBindingUtil.inflate<LayoutExhibitionKeywordItemBinding>(
                LayoutInflater.from(context),
                R.layout.layout_exhibition_keyword_item,
                this,
                true
            )

        fun setViewModel(viewModel: KeywordViewModel) {
            binding.setViewModel(viewModel)
            binding.keywordView.run {
                // The cast requires the keyword view's params to be
                // LinearLayoutCompat.LayoutParams, otherwise it throws ClassCastException.
                val layoutParams = layoutParams as LinearLayoutCompat.LayoutParams
                // 8dp gap below each keyword
                layoutParams.bottomMargin = ActivityUtils.dpToPx(this@KeywordItem.context, 8)
                // Assigning the params again makes the view pick up the changed margin on its next
                // layout pass.
                setLayoutParams(layoutParams)
            }
        }
    }
}
