/*
 * Abstract data binding for a layout with a constraint root, an image view and a title text,
 * exposing the three views and a MyInfoMenuViewModel that concrete subclasses store and bind
 * through setModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import myinfo.menu.MyInfoMenuViewModel;

public abstract class CategoryTabsBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;

    public MyInfoMenuViewModel model;

    public CategoryTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout root, AppCompatImageView imageView, AppCompatTextView titleView) {
        // One local observable slot is reserved for subclasses to register with.
        super(bindingComponent, view, 1);
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setModel(MyInfoMenuViewModel model);

}
