/*
 * Wraps one included TextSelectBinding as a final child field for a concrete binding that receives
 * an AdUndiscoveredRecommendItem through setItem, with one observable slot reserved.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.recommend.group.AdUndiscoveredRecommendItem;

public abstract class SingleChildBinding extends ViewDataBinding {

    public final TextSelectBinding child;
    public AdUndiscoveredRecommendItem mItem;

    public SingleChildBinding(DataBindingComponent _bindingComponent, View _root
        , TextSelectBinding child
    ) {
        super(_bindingComponent, _root, 1);
        this.child = child;
    }

    public abstract void setItem(AdUndiscoveredRecommendItem item);
}
