/*
 * Creates, for a SearchResultFragment, a ProductDetailInjector tied to both the AppComponent and
 * the search activity's subcomponent. The cast and getClass() reject other types and null before
 * the injector is built. Each create call returns a new injector.
 */
package app.injection;

import injection.SearchActivitySubcomponentImpl;
import injection.AppComponent;

import dagger.android.AndroidInjector;
import searchresult2.SearchResultFragment;

public final class ReviewInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final SearchActivitySubcomponentImpl parent;

    public ReviewInjectorFactory(AppComponent appComponent, SearchActivitySubcomponentImpl activityComponent) {
        this.component = appComponent;
        this.parent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        ((SearchResultFragment) obj).getClass();
        return new ProductDetailInjector(this.component, this.parent);
    }
}
