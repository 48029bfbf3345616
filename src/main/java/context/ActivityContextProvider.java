package context;

import android.content.Context;
import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailStringProvider;
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider;

/**
 * Switching provider of a screen's context-backed helpers, by kind; a new instance on every get.
 * Kind 0 (the order refund screen): its string provider. Kind 11 (the exhibition detail): its string provider.
 */
public final class ActivityContextProvider implements Provider {
    public final Provider contextProvider;
    public final int kind;

    public ActivityContextProvider(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new OrderChangeStringProvider((Context) this.contextProvider.get());
            case 11:
                return new ExhibitionDetailStringProvider((Context) this.contextProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
