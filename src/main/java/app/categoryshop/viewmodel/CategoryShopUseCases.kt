package app.categoryshop.viewmodel

import app.inject.Provider

/**
 * The category shop view model's use cases, in the six slots app.injection.ScreenInjector fills, in its order:
 * a the template api holder (HomeApisHolder: the shop's templates), b CategoryShopApiHolder, c ItemLoader (a
 * unit's category list), d the new-product recommend use case, e the showroom use case, f CategoryFetcher (a
 * category's products). Each slot is made from its provider once, when it is first read.
 */
class CategoryShopUseCases(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val third: Provider<*>,
    private val fourth: Provider<*>,
    private val fifth: Provider<*>,
    private val sixth: Provider<*>,
) {
    val a: Any? by lazy { first.get() }
    val b: Any? by lazy { second.get() }
    val c: Any? by lazy { third.get() }
    val d: Any? by lazy { fourth.get() }
    val e: Any? by lazy { fifth.get() }
    val f: Any? by lazy { sixth.get() }

    /** The category products' fetcher (slot f), under the name the merged result handlers read. */
    val fetcher: Any? get() = f
}
