/*
 * Turns grouped departure-date selections into a flat list of per-product departure dates, hands
 * that list to the order-proceeding action held in the constructor argument and then runs an
 * optional follow-up action. Each group's date is formatted once and shared by all products in
 * that group.
 */
package kr.zalnobex.me.idus.presentation.cart.main.dialog;

import app.dispatch.ProceedToOrderAction;

import kotlin.Unit;

import com.google.android.gms.internal.ads.u41;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate;

import shipping.DepartureDateSelection;
import shipping.DepartureDateShippingProduct;
import shipping.ShippingProduct;
import shipping.ShippingProductList;

public final class CartShippingDepartureDateAction implements Function0 {

    public final u41 departureDateShippingProducts;

    public CartShippingDepartureDateAction(u41 departureDateShippingProducts) {
        this.departureDateShippingProducts = departureDateShippingProducts;
    }

    @Override
    public final Object invoke() {
        List arrayList = new ArrayList();

        u41 departureDateShippingProducts = this.departureDateShippingProducts;
        for (DepartureDateShippingProduct artist : (List<DepartureDateShippingProduct>) departureDateShippingProducts.a) {
            Date atype = artist.product.shippingInfo.departureDate;
            String parsedText;
            // A missing or unformattable date ends up as an empty string, so every product still
            // gets an entry.
            if (atype == null) {
                parsedText = null;
            } else {
                try {
                    // Formats as a four-digit year, two-digit month and two-digit day separated by
                    // hyphens and zero padded, using a new formatter for each group.
                    parsedText = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(atype);
                } catch (Exception e) {
                    parsedText = null;
                }
            }
            if (parsedText == null) {
                parsedText = "";
            }

            // One entry per product: a group holding three products adds three entries with the
            // same date text.
            for (ShippingProduct collection : ((ShippingProductList) artist.shippingProducts.getValue()).products) {
                ProductShippingDepartureDate shippingDepartureDate = new ProductShippingDepartureDate(collection.productId, parsedText);
                arrayList.add(shippingDepartureDate);
            }
        }

        DepartureDateSelection sectionProviderImpl = new DepartureDateSelection(arrayList);
        ((ProceedToOrderAction) departureDateShippingProducts.b).invoke(sectionProviderImpl);
        // The selection is delivered before the optional action in field c runs, and an empty
        // input list still sends an empty selection.
        Function0 action = (Function0) departureDateShippingProducts.c;
        if (action != null) {
            ((CartCheckShippingDepartureDialog$initView$1) action).invoke();
        }
        return Unit.INSTANCE;
    }
}
