package miretec;

import androidx.lifecycle.LifecycleOwner;

import categorybestlist.MireTecListViewModel;

/**
 * The category best screen's log-service factory (MireTecActivityMembersInjector): MireTecActivity calls create(this)
 * and gets the page's MireTecListViewModel.
 */
public final class MireTecPresenterFactory implements MireTecListViewModel.Factory {

    @Override
    public MireTecListViewModel create(LifecycleOwner lifecycleOwner) {
        return new MireTecListViewModel(lifecycleOwner);
    }
}
