/*
 * Assisted factory that builds a ShowroomViewModelFactoryHolder from the caller's LandingPopupLog
 * and a GetShowRoomThemeUseCase obtained on each call from the held provider's delegate, which
 * must be a ScreenProviderSwitch.
 */
package assisted.factory;

import app.di.ScreenProviderSwitch;
import app.factory5.LandingPopupLog;
import app.inject.ProviderHolder;
import showroom.usecase.GetShowRoomThemeUseCase;

public final class AssistedViewModelFactory implements ShowroomViewModelFactoryHolder.Factory {

    public final ProviderHolder factoryProvider;

    @Override
    public final ShowroomViewModelFactoryHolder create(LandingPopupLog landingPopupLog) {
        return new ShowroomViewModelFactoryHolder(landingPopupLog, (GetShowRoomThemeUseCase) ((ScreenProviderSwitch) this.factoryProvider.delegate).get());
    }

    public AssistedViewModelFactory(ProviderHolder providerHolder) {
        this.factoryProvider = providerHolder;
    }
}
