package daltaren;

import app.inject.Provider;
import app.network.api.AccountApi;
import app.resources.ResourceStringProvider;
import app.ui.daltaren.DaltaRenViewModel;
import kr.zalnobex.me.idus.presentation.daltaren.viewmodel.PasswordValidator;

/**
 * Kind 0: the DaltaRenViewModel entry of the screen's view model map, built from the account API, the
 * password validator and the string provider. A new view model on every get.
 */
public final class DaltaRenMapFactory implements Provider {
    public final Provider accountApiProvider;
    public final Provider validatorProvider;
    public final Provider stringProvider;
    public final int kind;

    public DaltaRenMapFactory(Provider accountApiProvider, Provider validatorProvider, Provider stringProvider, int kind) {
        this.accountApiProvider = accountApiProvider;
        this.validatorProvider = validatorProvider;
        this.stringProvider = stringProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            return new DaltaRenViewModel((AccountApi) accountApiProvider.get(), (PasswordValidator) validatorProvider.get(),
                    (ResourceStringProvider) stringProvider.get());
        }
        throw new AssertionError(kind);
    }
}
