/*
 * Abstract binding that holds a layout's ConstraintLayout root and an ActivityItemViewModel set
 * through a subclass's setModel; the superclass count of 1 reserves one observable field slot.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import activityitem.ActivityItemViewModel;

public abstract class ConstraintBinding3 extends ViewDataBinding {

    public ActivityItemViewModel model;

    public final ConstraintLayout root;

    public ConstraintBinding3 ( androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout root ) {
        super ( bindingComponent, view, 1 );
        this.root = root;
    }
    
    public abstract void setModel ( ActivityItemViewModel Model );
}
