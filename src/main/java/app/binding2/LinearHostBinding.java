/*
 * Abstract binding that nests a HeaderViewModelBinding above a linear container, with an
 * ExhibitionDetailData model for the subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.filter.presenter.ExhibitionDetailData;

public abstract class LinearHostBinding extends ViewDataBinding {
  public final HeaderViewModelBinding header;
  public final androidx.appcompat.widget.LinearLayoutCompat container;
  public ExhibitionDetailData model;
  public LinearHostBinding(DataBindingComponent defaultView, View root, HeaderViewModelBinding type, androidx.appcompat.widget.LinearLayoutCompat id) {
    // One observable slot, index 0, is reserved.
    super(defaultView,root,1);
    header = type;
    container = id;
  }
  public abstract void setModel(ExhibitionDetailData model);
}
