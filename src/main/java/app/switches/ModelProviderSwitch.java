package app.switches;

import api2.GiftApi;
import app.giftsource.SentGiftDataSource;
import app.inject.Provider;
import app.network.api.IdusApi;
import notificationsetting.UpdateNotificationSettingUseCase;

/**
 * Builds the source that the kind selects over the value of the inner provider, a new one on every get:
 * kind 6 is the sent-gift list source over the GiftApi (slot c of the gift list's use-case group, what
 * GiftListViewModel reads for the sent list).
 */
public final class ModelProviderSwitch implements Provider {
    public final Provider provider;
    public final int kind;

    public ModelProviderSwitch(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 6:
                return new SentGiftDataSource((GiftApi) this.provider.get());
            case 7:
                // kind 7 the push switch update over the main API (slot b of the notification settings use cases)
                return new UpdateNotificationSettingUseCase((IdusApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
