package app.dispatch8;

import app.factory2.CalleRelTracker;
import app.resources.ResourceStringProvider;
import com.google.android.gms.internal.ads.wd1_2;
import com.google.firebase.messaging.u_2;
import home.mapper.HomeDimensions;
import pointdeps.PointDependencyHolder;

/**
 * Factory of the occasion screen's view model: occasion id, keyword and logger come from the
 * caller, the rest from the held providers, asked anew on every create.
 */
public final class PointFactoryProvider implements PointViewModel.Factory {
    public final PointDependencyHolder dependencies;

    public PointFactoryProvider(PointDependencyHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final PointViewModel create(Long occasionId, String keyword, CalleRelTracker logService) {
        PointDependencyHolder deps = this.dependencies;
        return new PointViewModel(occasionId, keyword, logService, (wd1_2) deps.useCaseProvider.get(),
                (HomeDimensions) deps.itemCalculatorProvider.get(), (ResourceStringProvider) deps.stringProvider.get(),
                (u_2) deps.occasionManagerProvider.get());
    }
}
