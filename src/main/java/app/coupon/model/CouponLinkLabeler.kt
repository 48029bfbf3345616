package app.coupon.model

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponLinkType
import title.TitleProvider as BaseLabeler

/**
 * Gives the link label text for a type; null means there is no label.
 */
interface CouponLinkLabeler: BaseLabeler {
    fun getLinkLabel(type: CouponLinkType): String?
}
