/*
 * Abstract binding for a container holding an icon, a title and a subtitle. The subclass fills
 * them from an ItemInfo passed to setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewstate.ItemInfo;

public abstract class ItemBannerBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  public ItemInfo mItem;

  public ItemBannerBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout container, AppCompatImageView icon, AppCompatTextView title,
      AppCompatTextView subtitle) {
    // Zero local fields are reserved, so this base registers no observers. The container and its
    // three child views are kept as final references.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setItem(ItemInfo item);
}
