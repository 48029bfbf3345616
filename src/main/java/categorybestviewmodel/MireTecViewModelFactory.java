package categorybestviewmodel;

import app.draw.ComposeUtils;
import app.productcategory.StoreViewModel;
import bundle.DependencyPair;
import categorybestlist.MireTecListViewModel;
import webbridge.WebBridgeAdapter;

/**
 * The category best screen's view-model factory (MireTecActivityMembersInjector): the pair's primary provider yields the
 * use-case adapter (mapper.MapperFactory kind 3, delegate = the HomeMireTecLoader), the secondary the string helper
 * (providers.ServiceFactory kind 23). Both are read on each create.
 */
public final class MireTecViewModelFactory implements StoreViewModel.Factory {
    public final DependencyPair pair;

    public MireTecViewModelFactory(DependencyPair pair) {
        this.pair = pair;
    }

    /** The favourite writer of the product cards' hearts (a WishlistController provider). */
    public app.inject.Provider likeUseCaseProvider;

    public MireTecViewModelFactory(DependencyPair pair, app.inject.Provider likeUseCaseProvider) {
        this.pair = pair;
        this.likeUseCaseProvider = likeUseCaseProvider;
    }

    @Override
    public StoreViewModel create(MireTecListViewModel logService) {
        StoreViewModel viewModel = new StoreViewModel((WebBridgeAdapter) pair.primary.get(), (ComposeUtils) pair.secondary.get(), logService);
        viewModel.likeUseCase = (app.wiring2.WishlistController) likeUseCaseProvider.get();
        return viewModel;
    }
}
