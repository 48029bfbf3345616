package app.artist4;

import android.content.Context;

import java.util.List;

import app.artist.products.ArtistProductListViewModel;
import app.delegate.ProviderHolder;
import app.filter.presenter.SortSharedViewModel;
import app.inject.Provider;
import com.google.android.gms.internal.ads.tb_2;
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductStringProvider;

/**
 * ArtistProductViewModel.Factory for ArtistProductFragment (FeatureInjector). The injector hands
 * its providers over in one holder: slot b yields the view model's use-case pair (the product list
 * loader and the wishlist controller), slot c the context the string provider reads. The fragment
 * passes the rest on each create.
 */
public final class ArtistProductViewModelFactoryImpl implements ArtistProductViewModel.Factory {
    public final tb_2 providers;

    public ArtistProductViewModelFactoryImpl(tb_2 providers) {
        this.providers = providers;
    }

    @Override
    public ArtistProductViewModel create(SortSharedViewModel sortViewModel, String artistUuid,
            ArtistProductListViewModel logService, List<String> couponList, boolean isMember) {
        ProviderHolder useCaseGroup = (ProviderHolder) ((Provider<?>) providers.b).get();
        Context context = (Context) ((Provider<?>) providers.c).get();
        return new ArtistProductViewModel(sortViewModel, artistUuid, logService, couponList, isMember,
                useCaseGroup, new ArtistProductStringProvider(context));
    }
}
