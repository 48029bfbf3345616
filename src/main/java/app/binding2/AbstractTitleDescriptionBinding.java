/*
 * Abstract data binding for a title text and a description text, holding a TitleAndDescription
 * that subclasses bind through setTitleAndDescription. No observable field slots are reserved, as
 * the 0 passed to super shows.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kr.zalnobex.me.idus.api.model.product.TitleAndDescription;

public abstract class AbstractTitleDescriptionBinding extends androidx.databinding.ViewDataBinding {

    public TitleAndDescription mTitleAndDescription;

    public final AppCompatTextView titleView;

    public final AppCompatTextView descriptionView;

    public AbstractTitleDescriptionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        AppCompatTextView titleView, AppCompatTextView descriptionView) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setTitleAndDescription(TitleAndDescription titleAndDescription);
}
