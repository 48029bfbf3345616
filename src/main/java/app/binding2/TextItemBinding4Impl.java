package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import survey.SurveyCategory2;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

/**
 * Binding of layout_survey_step_header as a step's texts (TextItemBinding4, the user-group step's filterView): the
 * step's title and description, and the explanation line shown while the step asks for it. Bit 1 is the item, bit 2
 * the one-time styling of the explanation; the same binding as SurveyBinding3 gives the keyword step.
 */
public final class TextItemBinding4Impl extends TextItemBinding4 {
   private long mDirtyFlags;

   public TextItemBinding4Impl(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, (TextView) root.findViewById(R.id.tv_title),
            (AppCompatTextView) root.findViewById(R.id.tv_subtitle), (AppCompatTextView) root.findViewById(R.id.tv_description));
      setRootTag(root);
   }

   @Override
   public void setItem(SurveyCategory2 item) {
      this.item = item;
      synchronized (this) {
         mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(105);
      requestRebind();
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized (this) {
         flags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      SurveyCategory2 category = item;
      if ((flags & 3L) != 0L) {
         TextBindingAdapter.setText(titleView, category != null ? category.title : null);
         TextBindingAdapter.setText(descriptionView, category != null ? category.description : null);
         ViewBindingsKt.bindVisibility(subtitleView, category != null && category.subtitleVisible);
      }
      if ((flags & 2L) != 0L) {
         ViewBindingsKt.setBoldColorSpan(subtitleView, subtitleView.getResources().getString(R.string.survey_explanation), 12, 22,
               ViewDataBinding.getColorFromResource(subtitleView, R.color.colorPrimary));
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (105 == variableId) {
         setItem((SurveyCategory2) variable);
         return true;
      }
      return false;
   }
}
