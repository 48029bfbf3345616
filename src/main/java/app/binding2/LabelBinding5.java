/*
 * Abstract binding for a single caption text. Its content is a GiftListItem handed to the
 * subclass's setContent.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import giftlist.GiftListItem;

public abstract class LabelBinding5 extends ViewDataBinding {
  public final AppCompatTextView captionText;

  public GiftListItem mContent;

  public LabelBinding5(DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView captionText) {
    // No observable local fields are reserved by this base.
    super(_bindingComponent, _root, 0);
    this.captionText = captionText;
  }

  public abstract void setContent(GiftListItem content);
}
