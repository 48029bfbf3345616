package findemail;

import account.find.FindAccountEventLogger;
import app.delegate.MultiDelegate;
import bundle.DependencyPair;
import dorvezo.DorveZoViewModel;
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider;

/**
 * Builds the find-email view model from the logger passed to create; primary yields the
 * validation strings and secondary the find-account use case, read on each create.
 */
public final class FindEmailViewModelFactory implements DorveZoViewModel.Factory {
    public final DependencyPair dependencies;

    public FindEmailViewModelFactory(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DorveZoViewModel create(FindAccountEventLogger logService) {
        return new DorveZoViewModel(logService, (ValidStringProvider) this.dependencies.primary.get(), (MultiDelegate) this.dependencies.secondary.get());
    }
}
