package app.product.repurchase;

import androidx.lifecycle.x_2;

/**
 * Passes the handle unchanged to the RepurchaseListPage constructor.
 */
public final class SimpleViewModelFactory implements RepurchaseListPage.Factory {
    @Override
    public final RepurchaseListPage create(x_2 savedStateHandle) {
        return new RepurchaseListPage(savedStateHandle);
    }
}
