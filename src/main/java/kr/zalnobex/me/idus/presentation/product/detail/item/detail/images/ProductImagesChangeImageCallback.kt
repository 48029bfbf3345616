/*
 * A page-index callback that ignores its argument and does nothing.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.images

object ProductImagesChangeImageCallback : Function1<Int, Unit> {
    override fun invoke(pageIndex: Int) {}
}
