package kr.zalnobex.me.idus.presentation.product.detail.item.detail.images

import bindings.ProductImagesItemBinding

class ProductImagesPageSelector(
    private val binding: ProductImagesItemBinding
) : Function1<Int, Unit> {
    /**
     * Moves the image slider to the given page index.
     */
    override fun invoke(page: Int) {
        binding.imageSlider.setViewPagerCurrentItem(page)
    }
}
