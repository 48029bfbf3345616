/*
 * Abstract data-binding base for an ExpandableSection layout with two image views, a RecyclerView
 * and three text views. The concrete binding implements setItem and may watch one local observable
 * field, as the count passed to ViewDataBinding allows.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.section.ExpandableSection;

public abstract class ListSectionBinding extends ViewDataBinding {

    public ListSectionBinding(DataBindingComponent bindingComponent, View root,
        AppCompatImageView imageView,
        AppCompatImageView badgeView,
        RecyclerView recyclerView,
        AppCompatTextView titleView,
        AppCompatTextView subtitleView,
        AppCompatTextView countView) {
        // One local observable slot, id 0, is available to subclasses for updateRegistration.
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }

    public final AppCompatImageView imageView;
    public final AppCompatImageView badgeView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView countView;

    public abstract void setItem(ExpandableSection Item);

    public ExpandableSection item;

}
