package pointviewmodel;

import app.lifecycle2.PointPageLogger;
import holder.UseCaseHolder;
import order.OrderViewModel;
import usecase.OrderUseCase;

/**
 * The point page's view-model factory (PointActivity.viewModelFactory): each create reads the page's loaders
 * (usecase.OrderUseCase) from the use-case holder and builds the view model with the page's log service.
 */
public final class PointViewModelFactory implements OrderViewModel.Factory {
    public final UseCaseHolder useCaseHolder;

    public PointViewModelFactory(UseCaseHolder useCaseHolder) {
        this.useCaseHolder = useCaseHolder;
    }

    @Override
    public final OrderViewModel create(PointPageLogger logService) {
        return new OrderViewModel((OrderUseCase) this.useCaseHolder.get(), logService);
    }
}
