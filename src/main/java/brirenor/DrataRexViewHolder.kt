package brirenor

import android.view.View

import app.binding2.DrataRexBindingBase as DrataRexBinding
import app.home.realtime.BaseViewHolder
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
                    pager.post(DeferredAction(pager, 0, this))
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
}
