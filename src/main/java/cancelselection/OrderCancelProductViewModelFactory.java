package cancelselection;

import brireto.ContextStringProvider;
import cancelusecase.OrderCancelProductUseCaseGroup;
import com.google.android.gms.internal.ads.qn0_2;
import javax.inject.Provider;
import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log.OrderCancelSelectionLogService;
import presentation.order.cancel.OrderCancelProductViewModel;

/**
 * The assisted factory of OrderCancelProductViewModel: the injector's three-slot holder carries the
 * use case group provider (b) and the string provider (c); the screen passes its log service.
 */
public final class OrderCancelProductViewModelFactory implements OrderCancelProductViewModel.Factory {
    private final qn0_2 dependencies;

    public OrderCancelProductViewModelFactory(qn0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public OrderCancelProductViewModel create(OrderCancelSelectionLogService logService) {
        return new OrderCancelProductViewModel(
                (OrderCancelProductUseCaseGroup) ((Provider<?>) dependencies.b).get(),
                logService,
                (ContextStringProvider) ((Provider<?>) dependencies.c).get());
    }
}
