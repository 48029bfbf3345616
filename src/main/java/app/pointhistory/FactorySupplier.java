package app.pointhistory;

import app.ui.holders.ViewTypeProvider;
import app.util3.SingleEventLiveData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity;

import ly.img.android.pesdk.ui.panels.MenuToolPanel;

import network.HttpClient;

/**
 * Lazy factory keyed by id; every id outside 0 to 4 yields a fresh SingleEventLiveData.
 */
public final class FactorySupplier implements Function0 {
    public final int id;

    public FactorySupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1, 3 and the default build a new object on each call, while case 4 returns a
        // shared constant.
        switch (id) {
            case 0:
                int initialIndex = PointActivity.initialIndex;
                return new PointHistoryAdapter();

            case 1:
                return new ViewTypeProvider();

            case 2:
                return MenuToolPanel.u();

            case 3:
                return new HttpClient();

            case 4:
                return Unit.INSTANCE;

            default:
                return new SingleEventLiveData<>();
        }
    }
}
