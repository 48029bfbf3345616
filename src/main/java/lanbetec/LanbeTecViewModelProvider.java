package lanbetec;

import bundle.DependencyPair;
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecStringProvider;
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.log.TalsaTraService;
import app.artist.product.BundleApiHolder;

/**
 * Builds the LanbeTecViewModel from the arguments passed to create; primary yields its stringProvider
 * and secondary its useCase, both read on each create.
 */
public final class LanbeTecViewModelProvider implements LanbeTecViewModel.Factory {
    public final DependencyPair dependencies;

    public LanbeTecViewModelProvider(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final LanbeTecViewModel create(TalsaTraService service, String uuid) {
        return new LanbeTecViewModel(service, uuid, (LanbeTecStringProvider) this.dependencies.primary.get(), (BundleApiHolder) this.dependencies.secondary.get());
    }
}
