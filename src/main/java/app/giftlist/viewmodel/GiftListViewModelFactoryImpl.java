package app.giftlist.viewmodel;

import app.compose.form.StringProvider;
import app.gift.list.GiftListTracker;
import app.gift.list2.GiftListViewModel;
import app.inject.Provider;
import com.google.android.gms.internal.ads.qn0_2;
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType;

/**
 * GiftListFragment's view-model factory: the list type and tracker per screen; the use-case group comes from
 * the provider the injector's holder carries as its target.
 */
public final class GiftListViewModelFactoryImpl implements GiftListViewModel.Factory {
    private final StringProvider holder;

    public GiftListViewModelFactoryImpl(StringProvider holder) {
        this.holder = holder;
    }

    @Override
    public GiftListViewModel create(GiftListType listType, GiftListTracker logService) {
        return new GiftListViewModel((qn0_2) ((Provider) holder.target).get(), listType, logService);
    }
}
