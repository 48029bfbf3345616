/*
 * Binds an ah2 object to a Lottie view, an image and a text. Its field c is an ObservableField
 * that gives the text, field a is an ObservableBoolean that chooses between the Lottie view and
 * the image, and field b is an ObservableBoolean that chooses the image drawable. Each of the
 * three observables is registered as its own local field, so a change to one sets one dirty bit
 * and executeBindings refreshes only the views that read it. setItem and invalidateAll set bits
 * that every mask includes, so they refresh everything.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.ah2;

import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

import kr.zalnobex.me.idus.R;

public final class ProfileLottieBinding extends AdBinding2 {

  /**
   * Bits: 0x1 field c, 0x2 field a, 0x4 field b, 0x8 item set, 0x10 full rebind. The -1 lasts only
   * until the constructor's invalidateAll.
   */
  public long dirtyFlags = -1L;
  public final LottieAnimationView lottieView;
  public final AppCompatImageView imageView;
  public final AppCompatTextView textView;

  public ProfileLottieBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private ProfileLottieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable local fields that executeBindings registers.
    super(bindingComponent, root, 3);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.lottieView = (LottieAnimationView) bindings[1];
    this.lottieView.setTag(null);
    this.imageView = (AppCompatImageView) bindings[2];
    this.imageView.setTag(null);
    this.textView = (AppCompatTextView) bindings[3];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setItem(ah2 ad) {
    this.mAd = ad;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  public final boolean onLoadingChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onTitleChanged(int fieldId) {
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
      this.dirtyFlags = 0L;
    }
    ah2 ad = this.mAd;
    boolean loadingLoadingValue = false;
    ObservableBoolean loadingLoading = null;
    Drawable presentLoadingImagTextViewNull = null;
    String titleStringNull;
    boolean loadingErrorValue;
    boolean loadingErrorNot;

    // 0x1f is the union of the three masks below: 0x19 for the text, 0x1a for visibility and 0x1c
    // for the drawable.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableField mT = null;
        if (ad != null) {
          mT = (ObservableField) ad.c;
        }
        // Field c is watched as local field 0; with a null ah2 the registration is set to null and
        // the text becomes null.
        updateRegistration(0, mT);
        if (mT != null) {
          titleStringNull = (String) mT.get();
        } else {
          titleStringNull = null;
        }
      } else {
        titleStringNull = null;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableBoolean loadingError = null;
        if (ad != null) {
          loadingError = (ObservableBoolean) ad.a;
        }
        // Field a is local field 1, so its changes arrive through onFieldChange case 1 as bit 0x2.
        updateRegistration(1, loadingError);
        if (loadingError != null) {
          loadingErrorValue = loadingError.get();
        } else {
          loadingErrorValue = false;
        }
        loadingErrorNot = !loadingErrorValue;
      } else {
        loadingErrorValue = false;
        // When this mask is clear, both values stay false, but the views that use them are skipped
        // below by the same mask.
        loadingErrorNot = false;
      }
      long dirtyFlagsLoading = dirtyFlags & 0x1cL;
      if (dirtyFlagsLoading != 0) {
        if (ad != null) {
          loadingLoading = (ObservableBoolean) ad.b;
        }
        updateRegistration(2, loadingLoading);
        if (loadingLoading != null) {
          loadingLoadingValue = loadingLoading.get();
        }
        if (dirtyFlagsLoading != 0) {
          dirtyFlags |= loadingLoadingValue ? 0x40L : 0x20L;
        }
        // Example: field b true picks img_addressbook_null, while false or a null field picks
        // img_addressbook.
        presentLoadingImagTextViewNull = DrawableUtils.getDrawable(this.imageView.getContext(),
            loadingLoadingValue ? R.drawable.img_addressbook_null : R.drawable.img_addressbook);
      }
    } else {
      loadingErrorValue = false;
      loadingErrorNot = false;
      titleStringNull = null;
    }

    if ((dirtyFlags & 0x1aL) != 0) {
      // When field a is true the Lottie view shows and the image hides; otherwise the reverse
      // happens.
      ViewBindingsKt.bindVisibility(this.lottieView, loadingErrorValue);
      ViewBindingsKt.bindVisibility(this.imageView, loadingErrorNot);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.imageView.setImageDrawable(presentLoadingImagTextViewNull);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextBindingAdapter.setText(this.textView, titleStringNull);
    }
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

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // The case numbers match the updateRegistration slots: 0 is field c, 1 is field a and 2 is
      // field b; only fieldId 0 marks a bit.
      case 0:
        ObservableField title = (ObservableField) object;
        return onTitleChanged(fieldId);
      case 1:
        ObservableBoolean loading = (ObservableBoolean) object;
        return onLoadingChanged(fieldId);
      case 2:
        ObservableBoolean error = (ObservableBoolean) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x4L;
            return true;
          }
        }
        return false;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted variable id, matching setItem.
        if (115 == variableId) {
            setItem((ah2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
