package orders;

import api2.OrderApi;
import app.network.api.IdusApi;

/**
 * Holds the two APIs an order detail screen reads (built by ContextDependencyProvider kind 1).
 */
public final class OrderDetail {
    public final IdusApi idusApi;
    public final OrderApi orderApi;

    public OrderDetail(IdusApi idusApi, OrderApi orderApi) {
        this.idusApi = idusApi;
        this.orderApi = orderApi;
    }
}
