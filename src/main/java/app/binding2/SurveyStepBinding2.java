/*
 * Binds a survey step, made of a header include, a footer include and a category list, to a
 * SurveyCategoryViewModel. It tracks two observables: the view model's selectedCategory under
 * local field 1 and its group item's checked flag under field 3. The header and footer bindings
 * are at fields 0 and 2. executeBindings passes the selected category to both header and footer
 * and the checked flag to the footer, touching each only when its mask matches, and then always
 * runs the nested bindings' pending work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import app.home.survey.RecommendGroupItemViewModel;
import app.home.survey.SurveyCategoryViewModel;
import kr.zalnobex.me.idus.api.model.survey.SurveyCategory;

public final class SurveyStepBinding2 extends ProductListBinding13 {
    /**
     * Include table sized for five binding slots, filled in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sparseViewIds;

    /**
     * Bits: 0x1 header binding, 0x2 selected category, 0x4 footer binding, 0x8 checked, 0x10 view
     * model, 0x20 full invalidate. It starts at zero and is raised only by invalidateAll, setItem
     * or onFieldChange.
     */
    public long dirtyFlags;

    public SurveyStepBinding2(DataBindingComponent bindingComponent, View root, SurveyItemStepFooterBinding2 footerView,
            SurveyItemStepBinding2 headerView, RecyclerView categoryList) {
        // This constructor takes the views directly and does not call invalidateAll, so this
        // binding has no dirty bits until a setter or invalidateAll runs.
        super(bindingComponent, root, footerView, headerView, categoryList);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask in executeBindings, so a full invalidate re-reads both
            // observables. The nested bindings are invalidated as well.
            dirtyFlags = 0x20L;
        }
        headerView.invalidateAll();
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 2 are the nested bindings, 1 is the selected category and 3 is the checked
        // flag. The bits 0x1 and 0x4 set for the nested bindings are in no mask in
        // executeBindings, so on their own they only cause a rebind pass.
        switch (localFieldId) {
            case 0: {
                SurveyItemStepBinding2 header = (SurveyItemStepBinding2) object;
                return onChangeHeaderView(fieldId);
            }
            case 1: {
                ObservableField selectedCategory = (ObservableField) object;
                return onChangeSelectedCategory(fieldId);
            }
            case 2: {
                SurveyItemStepFooterBinding2 footer = (SurveyItemStepFooterBinding2) object;
                return onChangeFooterView(fieldId);
            }
            case 3: {
                ObservableBoolean checked = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Each onChange helper ORs its own bit and returns true for fieldId 0, and returns false for
     * any other id.
     */
    public final boolean onChangeFooterView(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeHeaderView(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSelectedCategory(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(SurveyCategoryViewModel viewModel) {
        this.item = viewModel;
        synchronized (this) {
            // 0x10 is in both value masks, so a new view model re-reads checked and
            // selectedCategory and moves their registrations to its objects.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SurveyCategoryViewModel viewModel = this.item;
        SurveyCategory viewModelCategoryGet = null;
        boolean viewModelCheckedGet = false;

        // 0x3a = 0x20 | 0x10 | 0x8 | 0x2, the bits that need a value read. Example: checked flips,
        // and bit 0x8 hits 0x38 but not 0x32. Only the footer's checked state is rewritten, and
        // selectedCategory is not re-read.
        if ((dirtyFlags & 0x3aL) != 0L) {
            if ((dirtyFlags & 0x38L) != 0L) {
                RecommendGroupItemViewModel groupItem;
                // A null view model or group item leaves checked null, unregisters slot 3 and
                // binds false.
                if (viewModel != null) {
                    groupItem = viewModel.groupItem;
                } else {
                    groupItem = null;
                }
                ObservableBoolean checked;
                if (groupItem != null) {
                    checked = (ObservableBoolean) groupItem.checked;
                } else {
                    checked = null;
                }
                updateRegistration(3, checked);
                if (checked != null) {
                    viewModelCheckedGet = checked.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField selectedCategory;
                if (viewModel != null) {
                    selectedCategory = viewModel.selectedCategory;
                } else {
                    selectedCategory = null;
                }
                // A null view model unregisters slot 1 and passes a null category to the header
                // and footer.
                updateRegistration(1, selectedCategory);
                if (selectedCategory != null) {
                    viewModelCategoryGet = (SurveyCategory) selectedCategory.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0L) {

            this.footerView.setChecked(viewModelCheckedGet);
        }
        // The same category goes to both the footer item and the header view.
        if ((dirtyFlags & 0x32L) != 0L) {

            this.footerView.setItem(viewModelCategoryGet);
            this.headerView.setView(viewModelCategoryGet);
        }

        // The nested bindings run their pending work on every pass.
        this.headerView.executePendingBindings();
        this.footerView.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true if this binding's own flags are non-zero or either nested binding has
        // pending work.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        String[] footerLayouts = {"layout_survey_step_footer"};
        // The footer layout is included inside the view at slot 0 and lands in slot 3. The header
        // layout is included inside slot 1 and lands in slot 2.
        includes.setIncludes(0, footerLayouts, new int[]{3}, new int[]{R.layout.layout_survey_step_footer});
        String[] headerLayouts = {"layout_survey_step_header"};
        includes.setIncludes(1, headerLayouts, new int[]{2}, new int[]{R.layout.layout_survey_step_header});

        sparseViewIds = new SparseIntArray();
        // The category list is found by id and placed in slot 4.
        sparseViewIds.put(R.id.rv_category, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the property setItem notifies, is accepted. A value of another type fails
        // the cast and throws.
        if (115 == variableId) {
            setItem((SurveyCategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
