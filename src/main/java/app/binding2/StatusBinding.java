/*
 * Base binding for a bottom sheet status row with an icon, a main text and a secondary text. A
 * subclass fills them from the ArtistBottomSheetItem given to setStatus.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bottomsheet.ArtistBottomSheetItem;

public abstract class StatusBinding extends ViewDataBinding {

  public final AppCompatTextView subView;

  public final AppCompatImageView iconView;

  public ArtistBottomSheetItem mStatus;

  public final AppCompatTextView textView;

  public StatusBinding(View root, AppCompatImageView iconView, AppCompatTextView textView,
      AppCompatTextView subView, DataBindingComponent dataBindingComponent) {
    // A subclass may register up to 2 observable local fields. The component parameter comes last
    // but is passed first.
    super(dataBindingComponent, root, 2);
    this.textView = textView;
    this.iconView = iconView;
    this.subView = subView;
  }

  public abstract void setStatus(ArtistBottomSheetItem status);
}
