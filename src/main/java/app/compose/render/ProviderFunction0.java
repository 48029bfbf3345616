/*
 * Returns one of six values, chosen by kind, each time it is invoked: a new InitialState, a static
 * default, a new chip binder, the result of MenuToolPanel.f, null, or a new sort sheet.
 */
package app.compose.render;

import category.productlist.ui.SubCategoryChipBinder;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity;

import ly.img.android.pesdk.ui.panels.MenuToolPanel;

import platform.PlatformLocals;

import providers.StaticDefaults;

import runtime.LocalValue;

import app.filter.listener.SortBottomSheet;

public final class ProviderFunction0 implements Function0 {
    public final int kind;

    public ProviderFunction0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new InitialState(0);

            // Unlike kinds 0 and 2 and the default, this returns the same static object on every
            // call.
            case 1:
                return StaticDefaults.VALUE;

            case 2:
                // reading the field makes sure the activity class is initialized
                int i = CategoryProductListActivity.defaultOffset;
                return new SubCategoryChipBinder();

            case 3:
                return MenuToolPanel.f();

            case 4:
                LocalValue defaultCallback = PlatformLocals.localValue;
                // The local is read, but this kind always yields null.
                return null;

            default:
                return new SortBottomSheet();
        }
    }
}
