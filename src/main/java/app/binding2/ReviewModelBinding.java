/*
 * Abstract binding with no view fields that holds a BundleSeeMoreItem for a subclass's setModel;
 * the caller chooses the observable slot count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bundle.BundleSeeMoreItem;

public abstract class ReviewModelBinding extends ViewDataBinding {

    public BundleSeeMoreItem model;

    public abstract void setModel ( BundleSeeMoreItem Model);

    public ReviewModelBinding ( Object bindingComponent, View root, int localFieldCount ) {
        super ( bindingComponent, root, localFieldCount );
    }
}
