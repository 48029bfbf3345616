/*
 * Abstract binding with no view fields that carries one String for a subclass's setText; the
 * caller chooses the slot count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringBinding extends ViewDataBinding {

    public String text;

    public abstract void setText ( java.lang.String Text);

    public StringBinding ( Object bindingComponent, View root, int localFieldCount ) {
        super ( bindingComponent, root, localFieldCount );
    }
}
