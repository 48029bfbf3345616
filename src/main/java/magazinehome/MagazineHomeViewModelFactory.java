package magazinehome;

import app.magazine.tracking.MagazineArticleClickTracker;
import app.presentation.magazine.MagazineHomeViewModel;
import com.google.firebase.messaging.u_2;
import group.DependencyGroup;
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeStringProvider;
import providers.ReactionStringProviderImpl;

/**
 * The magazine home's view-model factory (MagazineHomeActivity.viewModelFactory): each create reads the group's
 * providers - the use cases (MagazineUseCaseFactory 2), the screen strings (app.dispatch.ProviderFactory 28) and the
 * magazine strings (providers.ServiceFactory 0) - and builds the view model with the screen's log service.
 */
public final class MagazineHomeViewModelFactory implements MagazineHomeViewModel.Factory {
    public final DependencyGroup dependencies;

    public MagazineHomeViewModelFactory(DependencyGroup dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final MagazineHomeViewModel create(MagazineArticleClickTracker logger) {
        return new MagazineHomeViewModel((u_2) this.dependencies.first.get(), (MagazineHomeStringProvider) this.dependencies.second.get(),
                (ReactionStringProviderImpl) this.dependencies.third.get(), logger);
    }
}
