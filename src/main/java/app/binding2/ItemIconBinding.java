/*
 * Declares the base binding for an item showing a single image view, bound to a BoardItem set
 * through setIconModel; its constructor reserves no observable field slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.review.list2.BoardItem;

public abstract class ItemIconBinding extends ViewDataBinding {

    public BoardItem iconModel;

    public final AppCompatImageView iconView;

    public ItemIconBinding(DataBindingComponent component, View view, AppCompatImageView iconView) {
        super(component, view, 0);
        this.iconView = iconView;
    }

    public abstract void setIconModel(BoardItem viewModel);
}
