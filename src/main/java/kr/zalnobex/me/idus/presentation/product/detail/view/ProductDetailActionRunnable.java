package kr.zalnobex.me.idus.presentation.product.detail.view;



public final class ProductDetailActionRunnable implements Runnable {
    public final ProductDetailActivity activity;

    public ProductDetailActionRunnable(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Unused local; the run only starts the action-event coroutine in the activity's lifecycle
        // scope.
        final int i = ProductDetailActivity.DEFAULT_INDEX;
        ProductDetailActivity productDetailActivity = this.activity;
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(productDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProductDetailActivity$handleActionEvent$1$1(productDetailActivity, null));
    }
}
