package product.report;

import app.report.ReportDependency;
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportStringProvider;

/**
 * Builds the product report view model from the product UUID passed to create; the string
 * provider is read from the held dependency on each create.
 */
public final class ReportViewModelProvider implements ProductReportViewModel.Factory {
    public final ReportDependency dependency;

    public ReportViewModelProvider(ReportDependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public final ProductReportViewModel create(String productUuid) {
        return new ProductReportViewModel(productUuid, (ProductReportStringProvider) this.dependency.stringProvider.get());
    }
}
