/*
 * Binds a CouponMasterListItem to a card with badge tags, two images, two lists and text, and
 * expands or collapses it on click. setViewModel sets bit 2, a change of the item's expanded
 * ObservableBoolean (registered as local field 0) sets bit 1, and invalidateAll sets bit 4.
 * executeBindings takes a snapshot of the bits, clears them, derives visibility, text and rotation
 * values, and writes only the groups of views whose bits are set. The shared ExpandClickHandler
 * toggles the expanded flag, which triggers a rebind through the registration, and reports the new
 * state through the item's event notifier.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import app.badge2.BadgeItem;
import app.cart.state2.CartAction;
import app.cart.state2.CartScreenState;
import app.coupon.list.CouponMasterListItem;
import drawables.DrawableUtils;
import app.util3.ObservableExtensionsKt;
import app.event3.EntityEventListener;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.RotationAnimatorKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductDetailBinding7 extends ImageListBinding {
  public final ConstraintLayout contentLayout;

  public final View dividerView;

  @Nullable
  public ExpandClickHandler detailHandler;

  /**
   * Bit 1 is set when expanded changes, bit 2 when the view model is set, and bit 4 on a full
   * invalidate. It starts with every bit set until the constructor's invalidateAll sets it to 4.
   */
  public long dirtyFlags = -1L;

  public ProductDetailBinding7(@Nullable DataBindingComponent bindingComponent, View root) {
    // Ten slots: the card at 0, the content layout at 1, and the remaining views cast in the
    // constructor below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
  }

  private ProductDetailBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (FlowLayout) bindings[4],
        (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[2], (RecyclerView) bindings[9],
        (RecyclerView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3]);
    this.tagLayout.setTag(null);
    this.rightImage.setTag(null);
    this.leftImage.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.dividerView = (View) bindings[8];
    this.dividerView.setTag(null);
    this.firstList.setTag(null);
    this.secondList.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void setViewModel(@Nullable CouponMasterListItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 115 is the id of the view model variable, the same one matched in setVariable.
      dirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(115);
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelExpanded(object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelExpanded(Object object, int fieldId) {
    ObservableBoolean viewModelExpanded = (ObservableBoolean) object;
    // Only field id 0, the whole boolean value, marks bit 1.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CouponMasterListItem viewModel = this.viewModel;
    // Mask 7 means any of the three bits causes the expanded flag to be read again.
    long viewModelDirtyFlags = dirtyFlags & 0x7L;
    float rotation = 0f;
    java.lang.String viewModelFootnote = null;
    List<BadgeItem> viewModelBadges = null;
    boolean viewModelHasBadges = false;
    boolean viewModelExpandedGet;
    boolean viewModelHasProducts;
    java.lang.String viewModelDescription;
    ExpandClickHandler detailClickHandler;
    boolean viewModelHasFootnote;
    float rotation1;

    if (viewModelDirtyFlags != 0) {
      ObservableBoolean viewModelExpanded;
      if (viewModel != null) {
        viewModelExpanded = viewModel.getExpanded();
      } else {
        viewModelExpanded = null;
      }
      // Registers the current expanded flag as local field 0 so that toggling it calls
      // onFieldChange. Registering null drops the old flag when there is no view model.
      updateRegistration(0, viewModelExpanded);

      if (viewModelExpanded != null) {
        viewModelExpandedGet = viewModelExpanded.get();
      } else {
        viewModelExpandedGet = false;
      }
      if (viewModelDirtyFlags != 0) {
        dirtyFlags |= viewModelExpandedGet ? 0x50L : 0x28L;
      }

      // Rotation runs from the first value to the second one
      float floatViewModelExpanded180 = viewModelExpandedGet ? 0f : 180f;
      if (viewModelExpandedGet) {
        rotation = 180f;
      }
      // Mask 6 (view model set or full invalidate) guards the content reads. A change of only the
      // expanded flag (dirtyFlags 1) skips them, and the write block under the same mask is
      // skipped as well.
      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          detailClickHandler = this.detailHandler;
          if (detailClickHandler == null) {
            detailClickHandler = new ExpandClickHandler();
            this.detailHandler = detailClickHandler;
          }
          detailClickHandler.detail = viewModel;
          viewModelFootnote = viewModel.getFootnote();
          viewModelHasProducts = viewModel.getHasProducts();
          viewModelDescription = viewModel.getDescription();
          viewModelBadges = viewModel.getBadges();
        } else {
          viewModelBadges = null;
          detailClickHandler = null;
          viewModelDescription = null;
          viewModelHasProducts = false;
        }
        // A null footnote or null badge list counts as length or size 0, which hides the left
        // image or the tag layout.
        int viewModelFootnoteLength = viewModelFootnote != null ? viewModelFootnote.length() : 0;
        int viewModelBadgesSize = viewModelBadges != null ? viewModelBadges.size() : 0;
        viewModelHasFootnote = viewModelFootnoteLength > 0;
        if (viewModelBadgesSize > 0) {
          viewModelHasBadges = true;
        }
        rotation1 = rotation;
      } else {
        rotation1 = rotation;
        detailClickHandler = null;
        viewModelDescription = null;
        viewModelFootnote = null;
        viewModelHasProducts = false;
        viewModelHasFootnote = false;
      }
      // After this swap, expanded gives rotation 0 and rotation1 180, while collapsed gives 180
      // and 0. animateRotation receives them in that order.
      rotation = floatViewModelExpanded180;
    } else {
      rotation1 = 0f;
      detailClickHandler = null;
      viewModelDescription = null;
      viewModelFootnote = null;
      viewModelHasProducts = false;
      viewModelExpandedGet = false;
      viewModelHasFootnote = false;
    }
    if ((0x6L & dirtyFlags) != 0) {
      ViewBindingsKt.bindItems(this.tagLayout, viewModelBadges);
      ViewBindingsKt.bindVisibility(this.tagLayout, viewModelHasBadges);
      ViewBindingsKt.bindVisibility(this.rightImage, viewModelHasProducts);
      ViewBindingsKt.bindVisibility(this.leftImage, viewModelHasFootnote);
      // The footnote string is loaded as the left image's source, and the image shows only when
      // the footnote has at least one character.
      ViewBindingsKt.loadImage(this.leftImage, viewModelFootnote, "center_crop", DrawableUtils.getDrawable(this.leftImage.getContext(), R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.leftImage.getContext(), R.drawable.ic_logo_empty_small), true);
      // The reused handler gets a 10 ms throttle, and its detail already points at the current
      // view model.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(10L, this.contentLayout, detailClickHandler);
      ViewBindingsKt.bindVisibility(this.titleText, viewModelHasProducts);
      TextBindingAdapter.setText(this.subtitleText, viewModelDescription);
    }
    // Any bit refreshes these views, so toggling expansion alone updates only the arrow rotation,
    // the divider and the second list.
    if ((dirtyFlags & 0x7L) != 0) {
      RotationAnimatorKt.animateRotation(this.rightImage, rotation, rotation1);
      ViewBindingsKt.bindVisibility(this.dividerView, viewModelExpandedGet);
      ViewBindingsKt.bindVisibility(this.secondList, viewModelExpandedGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Only a full invalidate (bit 4) adds the spacing decorations, so setViewModel calls don't
      // stack more of them.
      ViewBindingsKt.addSpacingDecoration(this.firstList, this.firstList.getResources().getDimension(R.dimen.default_space_8));
      ViewBindingsKt.addSpacingDecoration(this.secondList, this.secondList.getResources().getDimension(R.dimen.default_space_8));
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 4 & 6 and 4 & 7 are both nonzero, so a full invalidate runs every block in
      // executeBindings.
      dirtyFlags = 0x4L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public static final class ExpandClickHandler implements Function0 {
    public CouponMasterListItem detail;

    @Override
    public final Object invoke() {
      CouponMasterListItem couponDetail = this.detail;
      ObservableBoolean expanded = couponDetail.getExpanded();
      EntityEventListener listener = couponDetail.getEventNotifier();
      // Without products a click does nothing. Otherwise it sends the EmptyTabs state, toggles
      // expanded, and then reports the toggled value together with the subtitle.
      if (couponDetail.getHasProducts()) {
        listener.onEntityAdded(CartScreenState.EmptyTabs.INSTANCE);
        ObservableExtensionsKt.toggle(expanded);
        CartAction.UpdateItem updateItem = new CartAction.UpdateItem(expanded.get(), couponDetail.getSubtitle());
        listener.onEntityUpdated(updateItem);
      }
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the view model's id; any other id returns false.
        if (115 == variableId) {
            setViewModel((CouponMasterListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
