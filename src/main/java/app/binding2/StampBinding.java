/*
 * Renders a five-step stamp row from an ItemKey. Each of five image views gets either a shared
 * active background or its own numbered one, depending on how far the key's version has reached,
 * and the title view shows the key's name. setModel or setVariable stores the key and marks it
 * dirty. executeBindings, run after requestRebind, then picks all five drawables and the text in
 * one pass.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.data.model.ItemKey;

import drawables.DrawableUtils;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

public final class StampBinding extends IconRowBinding {

  /**
   * Maps the cl_stamp view id to index 7, so mapBindings places that view at index 7 of the
   * bindings array.
   */
  public static final SparseIntArray stampIndexes;

  static {
    stampIndexes = new SparseIntArray();
    stampIndexes.put(R.id.cl_stamp, 7);
  }

  /**
   * Bit 0x1 means a new key from setModel and bit 0x2 a full refresh from invalidateAll;
   * executeBindings redraws on either.
   */
  public long dirtyFlags;

  /**
   * The layout's binding (layout/layout_invite_coupon_stamp): the five stamps, the title and the stamp row.
   */
  public StampBinding(DataBindingComponent bindingComponent, View root) {
    // There are eight slots: index 0 is the root, 1 to 5 are the stamps in order, 6 is the title
    // and 7 is the cl_stamp view.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, stampIndexes));
  }

  private StampBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
        (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5],
        (AppCompatTextView) bindings[6]);
    ((View) bindings[0]).setTag(null);
    this.iconOne.setTag(null);
    this.iconTwo.setTag(null);
    this.iconThree.setTag(null);
    this.iconFour.setTag(null);
    this.iconFive.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public StampBinding(DataBindingComponent bindingComponent, View root,
      AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
      AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatTextView titleView) {
    super(bindingComponent, root, iconOne, iconTwo, iconThree, iconFour, iconFive, titleView);
  }

  @Override
  public final void setModel(ItemKey mModel) {
    this.mModel = mModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    ItemKey itemKey = mModel;
    int itemKeyVersion = 0;
    String itemKeyName = null;
    Drawable stampOneDrawable = null;
    Drawable stampTwoDrawable = null;
    Drawable stampThreeDrawable = null;
    Drawable stampFourDrawable = null;
    Drawable stampFiveDrawable = null;

    // With a null key the version stays 0 and the name stays null, so every stamp shows its
    // numbered drawable and the title is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (itemKey != null) {
        itemKeyVersion = itemKey.getVersion();
        itemKeyName = itemKey.getName();
      }

      // Stamp k uses the active drawable when version > k - 1. For example, version 3 makes stamps
      // one to three active, while four and five keep ic_stamp_4 and ic_stamp_5.
      boolean modelVersionMoreThanTwo = itemKeyVersion > 2;
      boolean modelVersionMoreThanZero = itemKeyVersion > 0;
      // A version of 5 or more activates all five stamps, and zero or any negative version
      // activates none.
      boolean modelVersionMoreThanFour = itemKeyVersion > 4;
      boolean modelVersionMoreThanOne = itemKeyVersion > 1;
      boolean modelVersionMoreThanThree = itemKeyVersion > 3;
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelVersionMoreThanTwo) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelVersionMoreThanZero) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelVersionMoreThanFour) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelVersionMoreThanOne) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (modelVersionMoreThanThree) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }

      // Each stamp is shown as active once the version has passed its position
      stampThreeDrawable = modelVersionMoreThanTwo ? DrawableUtils.getDrawable(iconThree.getContext(), R.drawable.ic_stamp_active) : DrawableUtils.getDrawable(iconThree.getContext(), R.drawable.ic_stamp_3);
      stampOneDrawable = modelVersionMoreThanZero ? DrawableUtils.getDrawable(iconOne.getContext(), R.drawable.ic_stamp_active) : DrawableUtils.getDrawable(iconOne.getContext(), R.drawable.ic_stamp_1);
      stampFiveDrawable = modelVersionMoreThanFour ? DrawableUtils.getDrawable(iconFive.getContext(), R.drawable.ic_stamp_active) : DrawableUtils.getDrawable(iconFive.getContext(), R.drawable.ic_stamp_5);
      stampTwoDrawable = modelVersionMoreThanOne ? DrawableUtils.getDrawable(iconTwo.getContext(), R.drawable.ic_stamp_active) : DrawableUtils.getDrawable(iconTwo.getContext(), R.drawable.ic_stamp_2);
      stampFourDrawable = modelVersionMoreThanThree ? DrawableUtils.getDrawable(iconFour.getContext(), R.drawable.ic_stamp_active) : DrawableUtils.getDrawable(iconFour.getContext(), R.drawable.ic_stamp_4);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The drawables are set as view backgrounds, not image contents, so any image source set on
      // these views elsewhere is left untouched.
      this.iconOne.setBackground(stampOneDrawable);
      this.iconTwo.setBackground(stampTwoDrawable);
      this.iconThree.setBackground(stampThreeDrawable);
      this.iconFour.setBackground(stampFourDrawable);
      this.iconFive.setBackground(stampFiveDrawable);
      TextBindingAdapter.setText(this.titleView, itemKeyName);
    }
  }

  /**
   * Reports pending work while any dirty bit is set, that is, between a setModel or invalidateAll
   * and the next executeBindings.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so any pending 0x1 bit is folded into the full refresh,
      // which rebinds the same data anyway.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted. Any other id returns false, and a non-ItemKey value for 115
        // throws ClassCastException.
        if (115 == variableId) {
            setModel((ItemKey) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
