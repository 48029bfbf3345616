/*
 * Binds a product-section item to a horizontal, page-snapping list of its images. When a different
 * item arrives, the holder detaches the previous item's impression logger, swaps the binding's
 * item, refills the inner adapter and scrolls back to the start. On every bind it attaches the
 * current item's logger. Side padding centres a 174 dp page once the list has a width, and a
 * layout listener applies it again whenever the width changes.
 */
package app.bradaro

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding2.BenefitListBinding
import app.category.shortcut.BaseViewHolder
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import app.showroom2.TemplateAdapter
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R

class BradaRoViewHolder(view: View) : BaseViewHolder(view) {
    val innerAdapter = TemplateAdapter(R.layout.layout_home_recommend_time_sale_product_item)
    private var snapHelper: PagerSnapHelper? = null
    private var layoutListener: RecyclerPaddingLayoutListener? = null

    override fun bind(
        position: Int,
        item: Any?
    ) {
        val bradaRoProductItem: BradaRoProductItem = item as BradaRoProductItem
        val binding = getBinding() as BenefitListBinding? ?: return

        val recyclerView = binding.list
        // Rebinding the same item skips this reset, so scroll position and adapter contents are
        // kept. Only the logger attach below runs again.
        if (binding.item != bradaRoProductItem) {
            // 이전 아이템이 있으면 먼저 ImpressionTracker listener 해제
            binding.item
                ?.status
                ?.listImpressionLogger
                ?.run {
                    this.detach()
                    this.recyclerView = null
                }
            binding.setItem(bradaRoProductItem)
            recyclerView.adapter = innerAdapter

            // 가로 패딩 적용 - 초기 로딩 시 패딩 즉시 적용
            if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                applyHorizontalPadding(recyclerView)
            } else {
                // RecyclerView가 아직 레이아웃되지 않은 경우 레이아웃 리스너 사용
                recyclerView.addOnLayoutChangeListener(InitialPaddingLayoutListener())
            }

            // 레이아웃 크기 변경 시 패딩 재적용을 위한 리스너 등록
            layoutListener?.let { recyclerView.removeOnLayoutChangeListener(it) }
            // Kept in a field so the next rebind can remove it first. Otherwise each bind of this
            // recycled list would stack another listener.
            layoutListener =
                RecyclerPaddingLayoutListener().also { listener ->
                    recyclerView.addOnLayoutChangeListener(listener)
                }

            // The snap helper is made once per holder. onFlingListener is cleared first because
            // attachToRecyclerView throws if a different fling listener is already set.
            if (snapHelper == null) {
                recyclerView.onFlingListener = null
                snapHelper = PagerSnapHelper()
                snapHelper?.attachToRecyclerView(recyclerView)
            }
            innerAdapter.clearItems()
            innerAdapter.addItems(bradaRoProductItem.images)
            // Posted so the scroll runs after the adapter change has been laid out.
            recyclerView.post { binding.list.scrollToPosition(0) }
        }

        val listener: ListImpressionLogger =
            bradaRoProductItem.status.listImpressionLogger

        listener.attach(recyclerView, null)
        binding.executePendingBindings()
    }

    companion object {

        fun applyHorizontalPadding(recyclerView: RecyclerView) {
            val recyclerWidth: Int =
                DimensionUtils.dpToPx(
                    recyclerView.context,
                    174
                )
            val itemMargin: Int =
                DimensionUtils.dpToPx(recyclerView.context, 10)
            // Worked example at 3x density with a 1080 px wide list: the page is 522 px and the
            // margin 30 px. That gives side (1080 - 522) / 2 = 279, start 279 - 15 = 264 and end
            // 279 + 15 = 294.
            val sidePadding = (recyclerView.width - recyclerWidth) / 2
            val startPadding = sidePadding - (itemMargin / 2)
            val endPadding = sidePadding + (itemMargin / 2)

            // A list narrower than the page gives negative padding, which is clamped to 0.
            val safeLeft = if (startPadding >= 0) startPadding else 0
            val safeRight = if (endPadding >= 0) endPadding else 0
            recyclerView.setPadding(safeLeft, 0, safeRight, 0)
        }
    }
}
