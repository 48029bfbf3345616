/*
 * Abstract binding base for an add-address item model. The caller chooses the observed-field
 * count, and the binding component is passed as a plain Object.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.shipping.address.AddAddressItemModel;

public abstract class ItemDetailBinding4
    extends ViewDataBinding {

  public AddAddressItemModel data;

  public abstract void setData(AddAddressItemModel data);

  public ItemDetailBinding4(Object Singleton, View Component, int index) {
    super(Singleton, Component, index);
  }
}
