/*
 * Fixes the view set for one showroom template row: a flow layout for tags, an icon and seven text
 * views. All of them are final and are assigned once in the constructor, in the same order as its
 * parameters.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.showroom2.ShowroomTemplateItem;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Holds the views of a tag row item and the bound ShowroomTemplateItem; subclasses apply the item in
 * setItem.
 */
public abstract class ItemTagsBinding extends androidx.databinding.ViewDataBinding {
  public final FlowLayout tagLayout;

  public final AppCompatImageView iconView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView priceView;

  public final AppCompatTextView labelView;

  public final AppCompatTextView countView;

  public final AppCompatTextView statusView;

  public final AppCompatTextView badgeView;

  public ShowroomTemplateItem mItem;

  /**
   * Callers must pass the views in this exact order. The seven text views share one type, so a
   * swapped argument still compiles and binds the wrong view.
   */
  public ItemTagsBinding(DataBindingComponent _bindingComponent, View _root,
      FlowLayout tagLayout, AppCompatImageView iconView,
      AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView,
      AppCompatTextView labelView, AppCompatTextView countView, AppCompatTextView statusView,
      AppCompatTextView badgeView) {
    // One observable slot is reserved, so a subclass can register one observable from the item and
    // be called back when it changes.
    super(_bindingComponent, _root, 1);
    this.tagLayout = tagLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.labelView = labelView;
    this.countView = countView;
    this.statusView = statusView;
    this.badgeView = badgeView;
  }

  public abstract void setItem(ShowroomTemplateItem item);
}
