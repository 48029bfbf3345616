/*
 * Abstract base binding for a layout holding content views, two text inputs wrapped in
 * TextInputLayouts, buttons, texts, images and two included bindings. The constructor only stores
 * the views it is given, and a concrete subclass supplies setModel and the binding logic.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.accountfind.viewmodel.AccountFindCompleteViewModel;

public abstract class BaseLayoutBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAG;
   /**
    * Left for setModel implementations to fill; nothing in this class reads it.
    */
   public AccountFindCompleteViewModel model;
   public final ConstraintLayout contentLayout;
   public final AppCompatButton actionButton;
   public final AppCompatTextView captionText;
   public final AppCompatButton submitButton;
   public final AppCompatEditText emailEdit;
   public final AppCompatEditText passwordEdit;
   public final Group toolbarLayout;
   /**
    * Bindings of included layouts, passed in by the subclass that maps the views.
    */
   public final HeaderBinding headerLayout;
   public final LoadingBinding loadingView;
   public final AppCompatImageView imageView;
   public final AppCompatImageView toolbarIcon;
   public final AppCompatImageView secondaryIcon;
   public final TextInputLayout emailInputLayout;
   public final TextInputLayout passwordInputLayout;
   public final AppCompatTextView titleText;
   public final AppCompatTextView toolbarText;

   static {
      DEFAULT_FLAG = 0;
   }

   public BaseLayoutBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout contentLayout, AppCompatButton actionButton, AppCompatTextView captionText, AppCompatButton submitButton, AppCompatEditText emailEdit, AppCompatEditText passwordEdit, Group toolbarLayout, HeaderBinding headerLayout, LoadingBinding loadingView, AppCompatImageView imageView, AppCompatImageView toolbarIcon, AppCompatImageView secondaryIcon, TextInputLayout emailInputLayout, TextInputLayout passwordInputLayout, AppCompatTextView titleText, AppCompatTextView toolbarText) {
      // The third argument is the number of observable slots the binding can track, here 15, so
      // subclass slot indices must stay below that.
      super(bindingComponent, root, 15);
      this.contentLayout = contentLayout;
      this.actionButton = actionButton;
      this.captionText = captionText;
      this.submitButton = submitButton;
      this.emailEdit = emailEdit;
      this.passwordEdit = passwordEdit;
      this.toolbarLayout = toolbarLayout;
      this.headerLayout = headerLayout;
      this.loadingView = loadingView;
      this.imageView = imageView;
      this.toolbarIcon = toolbarIcon;
      this.secondaryIcon = secondaryIcon;
      this.emailInputLayout = emailInputLayout;
      this.passwordInputLayout = passwordInputLayout;
      this.titleText = titleText;
      this.toolbarText = toolbarText;
   }

   /**
    * Each concrete binding decides how a new model is stored and applied to the views.
    */
   public abstract void setModel(AccountFindCompleteViewModel model);
}
