/*
 * Abstract binding for a showroom list item with a ConstraintLayout container, a RecyclerView and
 * a title text. Subclasses push the ShowroomListItemViewModel content variable into these views
 * through setContent.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productdetail.showroom.ShowroomListItemViewModel;

public abstract class ConstraintRecyclerBinding extends ViewDataBinding {

    public ShowroomListItemViewModel content;

    public final ConstraintLayout constraintLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;

    public ConstraintRecyclerBinding(DataBindingComponent bindingComponent, View root,
                                     ConstraintLayout constraintLayout,
                                     RecyclerView recyclerView,
                                     AppCompatTextView titleText) {
        // Passing zero reserves no observable slots, so the base class tracks no observable fields
        // for this layout.
        super(bindingComponent, root, 0);
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setContent(ShowroomListItemViewModel content);

}
