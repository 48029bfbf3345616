package kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel;

import app.inject.Provider;
import logging.LogService;
import usecase.FetchArtistListUseCase;

/**
 * Builds the weekly artist list's view model: the use case from the injector's group, the log
 * service from the screen.
 */
public final class SolveViaListViewModelFactoryImpl implements SolveViaListViewModel.Factory {
    private final Provider<?> useCaseProvider;

    public SolveViaListViewModelFactoryImpl(Provider<?> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public SolveViaListViewModel create(LogService logService) {
        return new SolveViaListViewModel((FetchArtistListUseCase) this.useCaseProvider.get(), logService);
    }
}
