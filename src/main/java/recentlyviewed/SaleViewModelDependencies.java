package recentlyviewed;

/**
 * The sale tab view model's two dependency providers, as SaleMembersInjector wires them: the use case
 * group and the sale string provider. SaleViewModelFactory reads both on each create.
 */
public final class SaleViewModelDependencies {
    public final Object saleUseCasesProvider;
    public final Object reviewTextProviderFactory;

    public SaleViewModelDependencies(Object saleUseCasesProvider, Object reviewTextProviderFactory) {
        this.saleUseCasesProvider = saleUseCasesProvider;
        this.reviewTextProviderFactory = reviewTextProviderFactory;
    }
}
