package app.dralaza;

import app.presenter.HotTrendTracker;
import app.wiring2.WishlistController;
import composite.CompositeDependencies;

/**
 * The viral product detail view model factory: the held pair gives the detail use case (first) and the
 * favourite use case (second) for each new view model.
 */
public final class DralaZaDetailViewModelFactory implements DralaZaDetailViewModel.DralaZaDetailViewModelFactory {
    public final CompositeDependencies dependencies;

    public DralaZaDetailViewModelFactory(CompositeDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public DralaZaDetailViewModel create(Long productId, HotTrendTracker logService) {
        return new DralaZaDetailViewModel(productId, logService,
                (GetDralaZaDetailUseCase) this.dependencies.first.get(),
                (WishlistController) this.dependencies.second.get());
    }
}
