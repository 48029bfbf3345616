/*
 * Injects an ArtistProductFragment with its Android injector and two view-model factories. The
 * constructor builds both factories once and keeps each in a ValueHolder, and every inject call
 * reads those same holders. The product view-model factory is built from AppComponent providers:
 * the artist API provider and the context plus favorite API providers are wrapped, combined into a
 * ServiceProvider, then merged with the context provider.
 */
package app.injection

import injection.AppComponent
import component.ArtistMainActivityComponent

import app.search2.SearchEmptyViewModel
import app.search2.SearchEmptyViewModelCreator
import app.search2.SearchSharedViewModel
import app.search2.SearchSharedViewModelCreator
import app.fragment.lazy.ArtistProductFragment
import app.artist.products.ArtistProductListViewModel
import app.artist.products.ArtistProductListViewModelFactoryImpl
import app.artist4.ServiceProvider
import app.artist4.ArtistProductViewModel
import app.artist4.ArtistProductViewModelFactoryImpl
import app.di.ContextDependencyProvider
import app.listener.ValueHolder
import app.di.DomainProviderSwitch
import com.google.android.gms.internal.ads.tb_2
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector

class FeatureInjector(
        parentComponent: AppComponent,
        val dependencies: ArtistMainActivityComponent
) : AndroidInjector<Any> {
  val listOptionsHolder: ValueHolder

  val viewModelFactoryHolder: ValueHolder

  /**
   * This runs once per FeatureInjector, so all fragments it injects share these factory holders.
   */
  init {
    val listFactory = ArtistProductListViewModelFactoryImpl()
    listOptionsHolder = ValueHolder(2, listFactory)
    val productApiProvider = parentComponent.artistApiProvider
    val productApiSwitch = DomainProviderSwitch(productApiProvider, 9)
    val contextProvider = parentComponent.contextProvider
    val productDataProvider = parentComponent.favoriteApiProvider
    val productsSwitch = ContextDependencyProvider(contextProvider, productDataProvider, 2)
    val serviceProvider = ServiceProvider(productApiSwitch, productsSwitch, 0)
    val contextSwitch = contextProvider
    val merged = tb_2(12, serviceProvider, contextSwitch, false)
    val viewModelFactory = ArtistProductViewModelFactoryImpl(merged)
    viewModelFactoryHolder = ValueHolder(2, viewModelFactory)
  }

  override fun inject(instance: Any) {
    // Only an ArtistProductFragment is accepted; any other instance throws ClassCastException.
    val fragment = instance as ArtistProductFragment
    fragment.androidInjector = dependencies.activityInjector()
    ImmutableMap.of(
        SearchEmptyViewModel::class.java, SearchEmptyViewModelCreator.Default,
        SearchSharedViewModel::class.java, SearchSharedViewModelCreator.Default
    )
    // Each holder value is cast to the Factory type the fragment field expects, and a different
    // stored type throws ClassCastException.
    fragment.listViewModelFactory = listOptionsHolder.value as ArtistProductListViewModel.Factory
    fragment.viewModelFactory = viewModelFactoryHolder.value as ArtistProductViewModel.Factory
  }
}
