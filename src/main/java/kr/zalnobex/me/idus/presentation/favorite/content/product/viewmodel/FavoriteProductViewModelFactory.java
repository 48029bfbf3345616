/*
 * Creates a FavoriteProductViewModel on each create call. It combines the caller's log service
 * with a use-case group and a string provider, both fetched from the held dependency bundle.
 */
package kr.zalnobex.me.idus.presentation.favorite.content.product.viewmodel;

import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel;
import com.google.android.gms.internal.ads.tb_2;

import usecase.UseCaseGroup;

import app.factory.ProviderFactory;

import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.log.FavoriteProductLogService;


import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteProductStringProvider;

public final class FavoriteProductViewModelFactory implements FavoriteProductViewModel.Factory {
    public final tb_2 dependencies;

    public FavoriteProductViewModelFactory(tb_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final FavoriteProductViewModel create(FavoriteProductLogService favoriteListTracker) {
        tb_2 dependencies = this.dependencies;

        // Field b must hold the use-case group's provider and field c a ProviderFactory; a different
        // type in either fails the cast at create time.
        UseCaseGroup searchFilterItem = (UseCaseGroup) ((javax.inject.Provider<?>) dependencies.b).get(); // favoritedeps.FavoriteProductDependencies

        // The string provider is looked up only after the use-case group succeeds; a failed cast
        // on the first lookup stops the second from ever running.
        FavoriteProductStringProvider favoriteProductStringProvider = (FavoriteProductStringProvider) ((ProviderFactory) dependencies.c).get();

        // The caller-supplied tracker goes through unchanged as the first constructor argument,
        // ahead of the two looked-up dependencies.
        return new FavoriteProductViewModel(favoriteListTracker, searchFilterItem, favoriteProductStringProvider);
    }
}
