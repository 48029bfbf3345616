package daltaren;

import android.content.Context;

import app.inject.Provider;
import kr.zalnobex.me.idus.presentation.daltaren.viewmodel.PasswordValidator;
import kr.zalnobex.me.idus.presentation.daltaren.viewmodel.ValidStringProvider;

/**
 * Kind 0: the password screen's validator, over the validation strings of the context the provider
 * gives. A new instance on every get.
 */
public final class DaltaRenProviderFactory implements Provider {
    public final Provider contextProvider;
    public final int kind;

    public DaltaRenProviderFactory(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            return new PasswordValidator(new ValidStringProvider((Context) contextProvider.get()));
        }
        throw new AssertionError(kind);
    }
}
