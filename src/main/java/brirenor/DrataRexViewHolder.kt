package brirenor

import android.view.View

import app.binding2.DrataRexBindingBase as DrataRexBinding
import app.category.shortcut.BaseViewHolder
import kr.zalnobex.me.idus.R
import search.result.adapter.Callback

class DrataRexViewHolder(view : View) : BaseViewHolder(view), Callback {
    /**
     * One adapter per holder, reused for every bind.
     */
    val themeAdapter = DrataRexAdapter(R.layout.layout_search_result_recommend_gift_theme_item)

    override fun bind(i : Int, data : Any?) {
        (data as DrataRexItem).let { theme ->
            val items = theme.brireNor
            (binding as DrataRexBinding?)?.let { binding ->
                val pager = binding.pager
                val indicator = binding.indicator
                // The pager is rebuilt only when a different item arrives, so rebinding the same
                // item keeps its scroll position.
                if (binding.viewModel != theme) {
                    binding.setItem(theme)
                    themeAdapter.clearItems()
                    themeAdapter.addItems(items)
                    // Detaching first keeps the indicator from keeping hold of the previous pager.
                    indicator.detachViewPager()
                    indicator.setViewPager(pager)
                    // The indicator counts real themes, not the looped item count.
                    indicator.setIndicator(items.size)
                    if (pager.adapter == null) pager.adapter = themeAdapter
                    // Posted so the jump happens after the new items are laid out.
                    // Jumps without smooth scrolling to a middle position that shows the first theme
                    // (DeferredAction kind 0's body, moved here: this holder was its only builder).
                    pager.post { pager.setCurrentItem(findStartPosition(this@DrataRexViewHolder), false) }
                    pager.setOffscreenPageLimit(1)
                }
                // Runs on every bind, even when nothing changed.
                binding.executePendingBindings()
            }
        }
    }

    override fun onClick() {
        (binding as DrataRexBinding?)?.let {
            // reset only clears the loading flag; the pager contents stay.
            it.viewModel?.let { item ->
                item.loading.set(false)
            }
        }
    }

    // Start near the middle of the looping pager, aligned to the first theme
    private fun findStartPosition(viewHolder : DrataRexViewHolder) : Int {
        var startPosition = 0
        viewHolder.let {
            startPosition = try {
                val adapter = it.themeAdapter
                val size = adapter.items.size
                // Same arithmetic as the else branch. With 3 themes, 1073741823 % 3 = 0, so the
                // start is 1073741823, and that position maps to theme 0.
                val initPosition = if (adapter.itemCount != 0) {
                    (if (size > 1) Int.MAX_VALUE else adapter.itemCount) / 2 - (if (size <= 1) adapter.itemCount else Int.MAX_VALUE) / 2 % adapter.items.size
                } else 0
                initPosition
            } catch (e : Exception) {
                0
            }
        }
        return startPosition
    }

}
