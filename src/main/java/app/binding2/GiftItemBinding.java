/*
 * Binds a GiftListItem to a gift list row. setItem stores the item, and executeBindings loads its
 * rounded image, fills title, subtitle and badge, sizes a divider by selection state, shows or
 * hides an included tooltip row and installs a click handler. The included row is a separate
 * binding kept in step with this one: invalidateAll, hasPendingBindings and executeBindings each
 * forward to it. A click through GiftClickHandler sends the item's event view model either an
 * open-list or a show-dialog event, depending on the gift list type.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.giftlist.GiftListItem;
import drawables.DrawableUtils;
import app.event3.BaseEventViewModel;
import giftlist.GiftListEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.badge.TextBadge;
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class GiftItemBinding extends CardBinding4
{
  /**
   * Declares one included layout in slot 0, the root: layout_tooltip_container, bound into array
   * slot 7, which the constructor passes on as the action row.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
  public GiftItemBinding.GiftClickHandler clickHandler;
  /**
   * Bit 1 means the included row reported a change, bit 2 means setItem, and bit 4 means
   * invalidateAll. executeBindings writes this row's own views only for bits 2 and 4 (mask 6).
   */
  public long dirtyFlags;
  public final ConstraintLayout rootLayout;

  static
  {
    String[] layouts = {"layout_tooltip_container"};
    includedLayouts.setIncludes(0, layouts, new int[]{7}, new int[]{R.layout.layout_tooltip_container});
  }

  @Override
  public final void setItem(final GiftListItem item)
  {
    this.item = item;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    super.notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void executeBindings()
  {
    int spacerHeight;
    long flags;
    long flags2;
    boolean isActionVisible = false;
    String subtitle;
    String imageUrl;
    String title;
    String tooltipText = null;
    TextBadge badge;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final GiftListItem giftListItem = this.item;
    flags2=6L & flags;
    GiftClickHandler handler=null;
    if (flags2 != 0L)
    {
      boolean isActionShown;
      if (giftListItem != null) {
        badge = giftListItem.badge;
        subtitle = giftListItem.subtitle;
        tooltipText = giftListItem.tooltipText;
        isActionShown = giftListItem.selected;
        imageUrl = giftListItem.imageUrl;
        handler = this.clickHandler;
        if (handler == null) {
          handler = new GiftClickHandler();
          this.clickHandler = handler;
        }
        handler.item = giftListItem;
        title = giftListItem.title;
      }
      else {
        isActionShown =false;
        badge = null;
        subtitle = null;
        title = null;
        imageUrl = null;
        handler = null;
      }

      if(flags2!=0L){
        flags|=isActionShown?16L:8L;
      }
      // isActionVisible starts false and is inverted below. A null tooltip therefore ends true, an
      // empty one ends false, and any other text ends true.
      if (tooltipText != null) {
        isActionVisible = tooltipText.isEmpty();
      }
      // Selected items give the divider a height of 16; all others give 12, which setHeightDp
      // receives.
      spacerHeight = isActionShown ? 16:12;
      isActionVisible ^= true;
    }
    else
    {
      // These defaults are never written to views, since the block below tests the same mask 6.
      spacerHeight = 0;
      tooltipText = null;
      imageUrl = null;
      title = null;
      subtitle = null;
      badge = null;
    }

    if ((flags & 6L) != 0L)
    {
      ViewBindingsKt.loadRoundedImage(this.image,imageUrl,"center_crop" , DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
      this.actionRow.setSubtitle(tooltipText);
      ViewBindingsKt.bindVisibility(this.actionRow.getRoot(), isActionVisible);
      ViewBindingsKt.bindVisibility(this.badgeImage, isActionVisible);
      // A null item leaves handler null here, and the click listener receives that null.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, handler);
      ViewBindingsKt.setHeightDp(this.divider, spacerHeight);
      TextBindingAdapter.setText(this.titleText, title);
      TextBindingAdapter.setText(this.subtitleText,subtitle);
      ViewBindingsKt.setBadge(this.priceText,badge);
    }
    // Runs outside the mask check, so the included row flushes its own pending bindings on every
    // pass of this binding.
    executeBindingsOn(this.actionRow);
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L)
        return true;
    }
    // The row's pending work counts too, so the framework does not skip a rebind that the row
    // still needs.
    if (this.actionRow.hasPendingBindings())
      return true;
    else
      return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 4L;
    }
    actionRow.invalidateAll();
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId){
    // Only local field 0 is handled. fieldId 0 sets bit 1 and returns true to ask for a rebind;
    // any other id returns false.
    if (localFieldId == 0)
    {
      ActionTextBinding tooltipBinding = (ActionTextBinding) object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }

  public GiftItemBinding(final DataBindingComponent component, final View root) {
    this(component, root, ViewDataBinding.mapBindings(component,root,   8, includedLayouts, null));
  }

  private GiftItemBinding(final DataBindingComponent component, final View root, Object[] views) {
    super(component,root, (AppCompatImageView)views[2], (ActionTextBinding)views[7], (AppCompatImageView)views[6], (View)views[1], (AppCompatTextView)views[5], (AppCompatTextView)views[4], (AppCompatTextView)views[3]);
    this.rootLayout = (ConstraintLayout)views[0];
    this.dirtyFlags = -1L;
    this.image.setTag(null);
    // setContainedBinding registers the included row as contained in this binding, so the row's
    // rebind requests are routed through this one.
    final ViewDataBinding viewDataBinding= this.actionRow;
    if(viewDataBinding!=null){
      setContainedBinding(viewDataBinding);
    }
    this.badgeImage.setTag(null);
    this.rootLayout.setTag(null);
    this.divider.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner){
    throw null;
  }

  public static final class GiftClickHandler implements Function0 {
    public GiftListItem item;

    @Override
    public final Object invoke() {
      // Reads the item last assigned by executeBindings, so one handler serves whichever item the
      // row currently shows.
      GiftListItem current = this.item;
      String giftId = current.giftId;
      BaseEventViewModel extras = current.extras;
      GiftListType giftListType = current.giftListType;
      // RECEIVED lists open the list for the gift id; every other type shows a dialog with the id,
      // description and link URL.
      if (giftListType == GiftListType.RECEIVED) {
        extras.onEntityUpdated(new GiftListEvent.OpenList(giftId));
      } else {
        extras.onEntityUpdated(new GiftListEvent.ShowDialog(giftId, current.description, current.linkUrl));
      }
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((GiftListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
