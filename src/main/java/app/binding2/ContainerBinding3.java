/*
 * Abstract binding exposing a single LinearLayoutCompat container and a CommentInputModel item;
 * setItem is left to subclasses and no observable fields are tracked.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import comment.CommentInputModel;

public abstract class ContainerBinding3 extends ViewDataBinding {

    public final LinearLayoutCompat container;

    public CommentInputModel mItem;

    public ContainerBinding3(DataBindingComponent component, View root_, LinearLayoutCompat container) {
        super(component, root_, 0);
        this.container = container;
    }

    public abstract void setItem(CommentInputModel item);

}
