package app.orderlist;

import app.inject.Provider;

/**
 * The providers the product detail view-model factory (ProductDetailViewModelFactory) reads on each create, in the view
 * model's constructor order: isLoading the use-case group, isEmpty the preference store, isError the product detail
 * strings, isRefreshing the coupon strings, isSelected the artist main strings, title the web bridge adapter, subtitle
 * the last-viewed product store and message the log-in state store.
 */
public final class OrderListFlags {
    public final Provider isLoading;
    public final Provider isEmpty;
    public final Provider isError;
    public final Provider isRefreshing;
    public final Provider isSelected;
    public final Provider title;
    public final Provider subtitle;
    public final Provider message;

    public OrderListFlags(Provider isLoading, Provider isEmpty, Provider isError, Provider isRefreshing, Provider isSelected,
            Provider title, Provider subtitle, Provider message) {
        this.isLoading = isLoading;
        this.isEmpty = isEmpty;
        this.isError = isError;
        this.isRefreshing = isRefreshing;
        this.isSelected = isSelected;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
    }
}
