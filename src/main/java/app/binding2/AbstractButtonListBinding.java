/*
 * Abstract data-binding base that holds the views of a layout with an action button, an image, two
 * RecyclerViews and a divider. It also holds an ArtistProfileItem variable, which concrete
 * subclasses apply through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.profile.ArtistProfileItem;

public abstract class AbstractButtonListBinding extends androidx.databinding.ViewDataBinding {

public static final int DEFAULT_VALUE;

public ArtistProfileItem item;

public final AppCompatButton actionButton;

public final ConstraintLayout rootLayout;

public final AppCompatImageView imageView;

public final RecyclerView topList;

public final RecyclerView bottomList;

public final View divider;

static {
    DEFAULT_VALUE = 0;
}

public AbstractButtonListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, AppCompatButton actionButton, ConstraintLayout rootLayout, AppCompatImageView imageView, RecyclerView topList, RecyclerView bottomList, View divider) {
    // The 2 tells ViewDataBinding how many observable local fields a subclass may register with
    // updateRegistration.
    super(bindingComponent, root_, 2);
    // The subclass supplies these view references, and they are kept for the life of the binding.
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.topList = topList;
    this.bottomList = bottomList;
    this.divider = divider;
}
  public abstract void setItem(ArtistProfileItem item);
}
