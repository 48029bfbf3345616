/*
 * Abstract binding that holds one CatalogItem in option; subclasses implement setOption to keep it
 * and bind it.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import catalog.CatalogItem;

public abstract class OptionBinding extends ViewDataBinding {

    public CatalogItem option;

    public OptionBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public abstract void setOption(final CatalogItem option);
}
