/*
 * Declares the views of an option card: root, header and content layouts, a LinearLayoutCompat
 * list, title and subtitle texts, an icon, an arrow, a spacer and a divider. The
 * OptionCardItemViewModel arrives through the subclass's setItem, and four observable slots are
 * reserved for that subclass's listeners.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.option2.OptionCardItemViewModel;

public abstract class SettingsBinding2 extends ViewDataBinding {
   /**
    * Has the same type as setItem's argument, but is held under the name callback.
    */
   public OptionCardItemViewModel callback;
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout headerLayout;
   public final AppCompatImageView iconView;
   public final AppCompatImageView arrowView;
   public final LinearLayoutCompat optionList;
   public final ConstraintLayout rootLayout;
   public final View spacerView;
   public final View dividerView;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView titleText;

   public SettingsBinding2(DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, LinearLayoutCompat optionList, ConstraintLayout headerLayout, ConstraintLayout contentLayout, AppCompatTextView titleText, AppCompatImageView iconView, AppCompatImageView arrowView, AppCompatTextView subtitleText, View spacerView, View dividerView) {
      super(bindingComponent, view, 4);
      this.rootLayout = rootLayout;
      this.optionList = optionList;
      this.headerLayout = headerLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.iconView = iconView;
      this.arrowView = arrowView;
      this.subtitleText = subtitleText;
      this.spacerView = spacerView;
      this.dividerView = dividerView;
   }

   public abstract void setItem(OptionCardItemViewModel item);
}
