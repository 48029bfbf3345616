package app.inject;

/**
 * Holds the one provider an assisted view-model factory reads on each create.
 */
public final class ProviderHolder {
    public final Provider delegate;

    public ProviderHolder(Provider delegate) {
        this.delegate = delegate;
    }
}
