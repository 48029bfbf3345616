package app.switches;

import api2.GiftApi;
import app.giftsource.ReceivedGiftDataSource;
import app.inject.Provider;
import app.network.api.IdusApi;
import notificationsetting.UpdateMarketingSettingUseCase;

/**
 * Builds the use case that the kind selects over the value of the inner provider, a new one on every get:
 * kind 6 is the received-gift list source over the GiftApi (slot b of the gift list's use-case group, what
 * GiftListViewModel reads for GiftListType.RECEIVED).
 */
public final class UseCaseProviderSwitch implements Provider {
    public final Provider provider;
    public final int kind;

    public UseCaseProviderSwitch(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 6:
                return new ReceivedGiftDataSource((GiftApi) this.provider.get());
            case 7:
                // kind 7 the marketing switch update over the main API (slot c of the notification settings use cases)
                return new UpdateMarketingSettingUseCase((IdusApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
