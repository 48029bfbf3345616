/*
 * Implements RepurchaseListPage.Factory; each create call builds a new RepurchaseListPage from the
 * given lifecycle owner.
 */
package app.product.repurchase;

import androidx.lifecycle.LifecycleOwner;

public final class SimpleViewModelFactory implements RepurchaseListPage.Factory {
    @Override
    public final RepurchaseListPage create(LifecycleOwner savedStateHandle) {
        return new RepurchaseListPage(savedStateHandle);
    }
}
