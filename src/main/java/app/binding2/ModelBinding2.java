/*
 * Abstract binding that declares a MyInfoMenuViewModel variable and its setter, passing its
 * constructor arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import myinfo.menu.MyInfoMenuViewModel;

public abstract class ModelBinding2 extends ViewDataBinding {
    public MyInfoMenuViewModel model;

    public abstract void setModel(MyInfoMenuViewModel model);

    public ModelBinding2(Object o, View view, int h) {
        super(o, view, h);
    }
}
