/*
 * Abstract base for a binding with one DetailItem variable, assigned through the abstract
 * setDetail.
 */
package app.binding2;

import android.view.View;

import app.detail.event.DetailItem;

public abstract class BaseDetailBinding extends androidx.databinding.ViewDataBinding {
  public DetailItem detail;

  public abstract void setDetail(DetailItem detail);

  public BaseDetailBinding(Object object, View root, int localFieldCount) {
    super(object, root, localFieldCount);
  }
}
