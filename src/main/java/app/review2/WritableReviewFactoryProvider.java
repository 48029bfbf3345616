package app.review2;

import contentstate.ContentState;
import lazy.adapter.MyReviewViewModel;
import logging.LogService;
import usecase.WritableReviewUseCase;

/**
 * The writable review list's view model factory: a new WritableReviewViewModel over a fresh use case from
 * the held provider, with the shared view model and log service the fragment passes.
 */
public final class WritableReviewFactoryProvider implements WritableReviewViewModel.Factory {
    public final ContentState useCaseProvider;

    public WritableReviewFactoryProvider(ContentState useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public WritableReviewViewModel create(MyReviewViewModel sharedViewModel, LogService logService) {
        return new WritableReviewViewModel((WritableReviewUseCase) this.useCaseProvider.get(), sharedViewModel, logService);
    }
}
