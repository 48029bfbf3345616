package factory;

import android.content.Context;

import app.inject.Provider;

import kr.zalnobex.me.idus.presentation.search.main.view.SearchStringProvider;

/**
 * Provider that builds a context-backed object chosen by id from the context provider it wraps:
 * 8 gives the search screen's string provider.
 */
public final class ContextFactory implements Provider {

    public final Provider contextProvider;
    public final int id;

    public ContextFactory(Provider contextProvider, int id) {
        this.contextProvider = contextProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 8:
                return new SearchStringProvider((Context) this.contextProvider.get());
            default:
                throw new AssertionError(this.id);
        }
    }
}
