/*
 * Moves the bound pager view to whatever page index it is invoked with.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.images

import bindings.PagerLayoutBinding

class ProductImagesPageSelector(
    private val binding: PagerLayoutBinding
) : Function1<Int, Unit> {
    override fun invoke(page: Int) {
        binding.pagerView.setViewPagerCurrentItem(page)
    }
}
