package selronor;

import app.artist.product.FavoriteArtistCompletableUseCase;
import app.artist.product.FavoriteArtistUseCase;
import app.inject.Provider;
import app.lantevik.apply2.LanteVikApplyViewModel;
import app.velrinor.LanteVikApisWrapper;
import app.velrinor.LanteVikRepository;
import com.google.android.gms.internal.ads.mk1;
import app.selronor.SelroNorViewModel;

/**
 * Assisted factory of the trial apply screen's view model: campaign id and logger come from the
 * caller; the holder keeps the providers of the detail use case (a), the apply repository (b) and
 * the follow / unfollow use cases (c, d), each asked anew on every create.
 */
public final class LanteVikApplyProvider implements LanteVikApplyViewModel.LanteVikApplyViewModelFactory {
    public final mk1 dependencies;

    public LanteVikApplyProvider(mk1 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final LanteVikApplyViewModel create(String campaignId, SelroNorViewModel logService) {
        mk1 deps = this.dependencies;
        return new LanteVikApplyViewModel(campaignId, logService, (LanteVikApisWrapper) ((Provider<?>) deps.a).get(),
                (LanteVikRepository) ((Provider<?>) deps.b).get(), (FavoriteArtistUseCase) ((Provider<?>) deps.c).get(),
                (FavoriteArtistCompletableUseCase) ((Provider<?>) deps.d).get());
    }
}
