package listener;

/**
 * Holds the provider of the discovery home's use case group for BriveLorViewModelFactory, which reads
 * dataProviderFactory on each create. The kind is the one the injector passes (2, a held instance, as for
 * CachingProvider).
 */
public final class ListenerProvider {
    public final int kind;
    public final Object dataProviderFactory;

    public ListenerProvider(int kind, Object dataProviderFactory) {
        this.kind = kind;
        this.dataProviderFactory = dataProviderFactory;
    }
}
