/*
 * Runnable that hands the product detail activity to runWhenResumed, letting that coroutine helper
 * be triggered from a plain Runnable.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view;



public final class ProductDetailActionRunnable implements Runnable {
    public final ProductDetailActivity activity;

    public ProductDetailActionRunnable(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProductDetailActivity productDetailActivity = this.activity;
        // Only the activity reference is passed, so what actually runs, and when, is decided
        // entirely by runWhenResumed.
        ProductDetailActionEventCoroutineKt.runWhenResumed(productDetailActivity); // the action-event coroutine (ProductDetailActionEventCoroutine.kt)
    }
}
