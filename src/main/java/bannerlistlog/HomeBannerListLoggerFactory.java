package bannerlistlog;

import androidx.lifecycle.LifecycleOwner;
import bannerlog.ListViewModel;

/**
 * Creates a new home banner list log service for each call, for the screen passed to create.
 */
public final class HomeBannerListLoggerFactory implements ListViewModel.ListViewModelFactory {
    @Override
    public final ListViewModel create(LifecycleOwner lifecycleOwner) {
        return new ListViewModel(lifecycleOwner);
    }
}
