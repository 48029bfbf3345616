/*
 * Builds, for each create call, a new members injector with two fresh holders: one wraps a product
 * sheet injector and one wraps a product sheet tracker. The sheet state passed in is only
 * type-checked and is not kept.
 */
package app.injection;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.injection.ProductSheetInjector;
import productsheettracking.ProductSheetTracker;
import repurchasenotice.RepurchaseNoticeSheetState;

// Creates the members injector for RepurchaseNoticeSheetState with its two cached factories.
public final class FactoryBuilder implements AndroidInjector.Factory {
    @Override
    public final AndroidInjector create(Object obj) {
        RepurchaseNoticeSheetState repurchaseNoticeSheetState = (RepurchaseNoticeSheetState) obj;
        // Throws NullPointerException when obj is null; the cast above already rejects other
        // types.
        repurchaseNoticeSheetState.getClass();
        ProductSheetMembersInjector productSheetMembersInjector = new ProductSheetMembersInjector();
        // Each create makes new holders, so two injectors from this factory share no holder.
        productSheetMembersInjector.injector = new CachingProvider(2, new ProductSheetInjector());
        productSheetMembersInjector.tracker = new CachingProvider(2, new ProductSheetTracker());
        return productSheetMembersInjector;
    }
}
