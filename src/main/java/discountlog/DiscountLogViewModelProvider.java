package discountlog;

import androidx.lifecycle.LifecycleOwner;
import app.discount.log.DiscountLogViewModel;

/**
 * Creates a new DiscountLogViewModel for each call, from the arguments passed to create.
 */
public final class DiscountLogViewModelProvider implements DiscountLogViewModel.Factory {
    @Override
    public final DiscountLogViewModel create(LifecycleOwner handle) {
        return new DiscountLogViewModel(handle);
    }
}
