/*
 * Abstract binding whose only data is a no-argument Kotlin callback kept in viewData; subclasses
 * implement setViewData to attach it.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public abstract class CallbackBinding extends ViewDataBinding {
  public Function0<kotlin.Unit> viewData;

  public CallbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewData(Function0<kotlin.Unit> viewData);
}
