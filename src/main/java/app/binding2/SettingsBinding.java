/*
 * Abstract binding that declares a SettingsModel variable and its setter, passing its constructor
 * arguments straight to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import settings.SettingsModel;

public abstract class SettingsBinding extends ViewDataBinding {
    public SettingsModel model;

    public abstract void setModel(SettingsModel model);

    public SettingsBinding(Object o, View view, int h) {
        super(o, view, h);
    }
}
