/*
 * Abstract binding with no view fields that carries a ReactionItem for a subclass's setModel; the
 * caller chooses the observable slot count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import reaction.ReactionItem;

public abstract class ModelOnlyBinding extends ViewDataBinding {

    public ReactionItem model;

    public abstract void setModel ( ReactionItem Model);

    public ModelOnlyBinding ( Object bindingComponent, View root, int localFieldCount ) {
        super ( bindingComponent, root, localFieldCount );
    }

}
