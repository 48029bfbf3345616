/*
 * Abstract binding holding an ActionItem; its constructor passes the component, root and
 * observed-field count through unchanged, and subclasses implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.action.viewholder.ActionItem;

public abstract class ImageItemBinding10 extends ViewDataBinding {

    public ActionItem item;

    public abstract void setItem(ActionItem item);

    public ImageItemBinding10(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
