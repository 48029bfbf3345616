/*
 * Creates a BrireToViewModel from its two arguments plus two objects pulled from the payload and
 * scratch providers of the held CrashlyticsHelper, fetched again on each call.
 */
package app.wiring3;

import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.BrireToViewModel;
import app.gift.point.BrireToSharedViewModel;
import brireto.ContextStringProvider;
import brireto.DependencyProvider;
import app.aldatra.PhoneMetadataLoader;
import app.elmetia.ElmeTiaViewModel;
import app.provider.CrashlyticsHelper;

public final class ComponentProviderFactory implements BrireToViewModel.Factory {
    public final CrashlyticsHelper dependencies;

    public ComponentProviderFactory(final CrashlyticsHelper dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public BrireToViewModel create(final BrireToSharedViewModel nav, final ElmeTiaViewModel elmeTia) {
        final ContextStringProvider naverUserRepository = (ContextStringProvider) ((DependencyProvider) dependencies.payload).get();
        // scratch must be a ComponentProvider built with selector 0, because only that branch
        // returns a PhoneMetadataLoader. With any other selector, this cast fails.
        final PhoneMetadataLoader sellerRepository = (PhoneMetadataLoader) ((ComponentProvider) dependencies.scratch).get();
final BrireToViewModel instance = new BrireToViewModel(nav, naverUserRepository, sellerRepository, elmeTia);
return instance;

    }
}
