package app.report;

import app.inject.Provider;

/**
 * The single dependency of the product report view model: the provider of its string resources.
 */
public final class ReportDependency {
    public final Provider stringProvider;

    public ReportDependency(Provider stringProvider) {
        this.stringProvider = stringProvider;
    }
}
