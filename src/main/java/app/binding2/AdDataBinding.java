/*
 * Abstract data-binding base that holds an AdData in viewData and leaves its setter, setViewData,
 * to concrete subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ad.AdData;

public abstract class AdDataBinding extends ViewDataBinding {
  public AdData viewData;

  public AdDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewData(AdData viewData);
}
