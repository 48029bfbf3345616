package reviewwrite;

import app.review.write2.ReviewWriteBaseModel;
import bundle.DependencyPair;
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider;
import kr.zalnobex.me.idus.v2.presentation.review.write.log.ReviewWriteLogService;
import app.wiring.ScopeState;

/**
 * Builds the ReviewWriteViewModel from the arguments passed to create; primary yields its useCase
 * and secondary its stringProvider, both read on each create.
 */
public final class ReviewWriteViewModelProvider implements ReviewWriteViewModel.Factory {
    public final DependencyPair dependencies;

    public ReviewWriteViewModelProvider(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ReviewWriteViewModel create(ReviewWriteBaseModel baseModel, ReviewWriteLogService logService) {
        return new ReviewWriteViewModel(baseModel, (ScopeState) this.dependencies.primary.get(), (ReviewWriteStringProvider) this.dependencies.secondary.get(), logService);
    }
}
