/*
 * Abstract binding holding one image view and an OccasionItem model, with no observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import syreno.OccasionItem;

public abstract class ImageItemBinding7 extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView image;
  public OccasionItem model;
  public ImageItemBinding7(DataBindingComponent node, View spec, androidx.appcompat.widget.AppCompatImageView micphoneButton) {
    super(node,spec,0);
    image = micphoneButton;
  }
  public abstract void setModel(OccasionItem model);
}
