package pointdeps;

/**
 * The providers of the occasion screen's view model, in its constructor order: use case group,
 * item size calculator, string provider and gift occasion holder.
 */
public final class PointDependencyHolder {
    public final javax.inject.Provider<?> useCaseProvider;
    public final javax.inject.Provider<?> itemCalculatorProvider;
    public final javax.inject.Provider<?> stringProvider;
    public final javax.inject.Provider<?> occasionManagerProvider;

    public PointDependencyHolder(javax.inject.Provider<?> useCaseProvider, javax.inject.Provider<?> itemCalculatorProvider,
            javax.inject.Provider<?> stringProvider, javax.inject.Provider<?> occasionManagerProvider) {
        this.useCaseProvider = useCaseProvider;
        this.itemCalculatorProvider = itemCalculatorProvider;
        this.stringProvider = stringProvider;
        this.occasionManagerProvider = occasionManagerProvider;
    }
}
