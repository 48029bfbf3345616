package orderdetail;

import addresslist.RecentlyViewedRepository;
import app.coupon.orderdetail.CouponOrderDetailTracker;
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider;
import order.detail.viewmodel2.OrderDetailViewModel;
import title.TitleText;

/**
 * The order detail (OrderQualaVikDetailActivity) view model factory: the held pair gives the use case
 * group (first) and the string provider (second) for each new view model.
 */
public final class OrderDetailViewModelProvider implements OrderDetailViewModel.Factory {
    public final TitleText dependencies;

    public OrderDetailViewModelProvider(TitleText dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public OrderDetailViewModel create(long orderId, CouponOrderDetailTracker logService) {
        return new OrderDetailViewModel(orderId, logService,
                (RecentlyViewedRepository) this.dependencies.first.get(),
                (OrderDetailStringProvider) this.dependencies.second.get());
    }
}
