/*
 * Creates a CategoryProductListViewModel from a caller-supplied sort view model and tracker,
 * together with a repository value and string provider pulled from the dependencies object.
 */
package kr.zalnobex.me.idus.presentation.category.product.viewmodel;

import categorydata.CategoryRepositoryProvider;
import categorydeps.CategoryProductListDependencies;
import categoryui.ProviderFactory;

import com.google.android.gms.internal.ads.e10_2;

import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListStringProvider;

import app.filter.presenter.SortSharedViewModel;

import productlist.analytics.ProductListTracker;

public final class CategoryProductViewModelFactory implements CategoryProductListViewModel.Factory {

    public final CategoryProductListDependencies dependencies;

    public CategoryProductViewModelFactory(CategoryProductListDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CategoryProductListViewModel create(SortSharedViewModel sortSharedViewModel, ProductListTracker productListTracker) {
        CategoryProductListDependencies deps = dependencies;
        // The repository value and string provider are fetched through their providers on each
        // create call, so every view model gets the values current at creation, while the sort
        // view model and tracker are passed through as given.
        return new CategoryProductListViewModel(
                sortSharedViewModel,
                productListTracker,
                (e10_2) ((CategoryRepositoryProvider) deps.repositoryProvider).get(),
                (CategoryProductListStringProvider) ((ProviderFactory) deps.stringProviderFactory).get());
    }
}
