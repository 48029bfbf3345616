package addresssearch;

import api2.UserApi;
import app.inject.Provider;
import kr.zalnobex.me.idus.v2.domain.address.AddressSearchRepository;
import kr.zalnobex.me.idus.v2.presentation.address.search.log.AddressSearchLogService;
import kr.zalnobex.me.idus.v2.presentation.address.search.viewmodel.AddressSearchViewModel;
import tr.AddressSearchUseCase;

/**
 * The address search's view-model factory (AddressSearchActivity.viewModelFactory): each create builds the view model
 * over the user API's address search, asking for the page after the last one the repository loaded.
 */
public final class AddressSearchFactoryProvider implements AddressSearchViewModel.ViewModelFactory {
    public final Provider<UserApi> userApiProvider;

    public AddressSearchFactoryProvider(Provider<UserApi> userApiProvider) {
        this.userApiProvider = userApiProvider;
    }

    @Override
    public final AddressSearchViewModel create(AddressSearchLogService logService) {
        UserApi api = this.userApiProvider.get();
        return new AddressSearchViewModel(new AddressSearchUseCase(new AddressSearchRepository(
                (keyword, currentPage) -> api.searchAddresses(keyword, currentPage + 1))), logService);
    }
}
