/*
 * Abstract binding with no view fields, only an ItemStateHolder model and its abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list.item.ItemStateHolder;

public abstract class SectionItemBinding extends ViewDataBinding {
  public ItemStateHolder model;

  public abstract void setModel(ItemStateHolder model);

  /**
   * The raw component object and the slot count are passed straight to ViewDataBinding, so the
   * caller chooses how many observables may be registered.
   */
  public SectionItemBinding(Object localFieldId, View root, int cls) {
    super(localFieldId,root,cls);
  }
}
