package indexed;

import android.content.Context;
import api2.AccountApi;
import api2.GiftApi;
import app.inject.Provider;
import artist.apis.ArtistApiHolder;
import kr.zalnobex.me.idus.domain.myinfo.user.DeleteAccountUseCase;
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider;

/**
 * Builds the object selected by index from the value of provider. Index 0 is the order change
 * string provider over the app Context that the order cancel info view model takes; index 2 the gift
 * API holder over the GiftApi that the gift occasion view model loads its themes with; index 4 the
 * delete-account use case over the AccountApi. A new instance is built on every get call.
 */
public final class IndexedProvider implements Provider {
    public final Provider provider;
    public final int index;

    public IndexedProvider(Provider provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new OrderChangeStringProvider((Context) this.provider.get());
            case 2:
                return new ArtistApiHolder((GiftApi) this.provider.get());
            case 4:
                return new DeleteAccountUseCase((AccountApi) this.provider.get());
            default:
                throw new AssertionError(this.index);
        }
    }
}
