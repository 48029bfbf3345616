package listmodel;

import app.inject.Provider;
import app.util.holder.ObjectHolder;
import brireto.ContextStringProvider;
import com.google.android.gms.internal.ads.qn0_2;
import review2.ReviewWroteTracker;
import reviewlist.ListModel;

/**
 * Assisted factory of the written review list's view model: the tracker comes from the caller; the
 * holder keeps the use case's provider in b and the string provider's in c, both asked anew on
 * every create.
 */
public final class ListModelFactoryImpl implements ListModel.Factory {
    public final qn0_2 dependencies;

    public ListModelFactoryImpl(qn0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ListModel create(ReviewWroteTracker logService) {
        return new ListModel((ObjectHolder) ((Provider<?>) this.dependencies.b).get(),
                (ContextStringProvider) ((Provider<?>) this.dependencies.c).get(), logService);
    }
}
