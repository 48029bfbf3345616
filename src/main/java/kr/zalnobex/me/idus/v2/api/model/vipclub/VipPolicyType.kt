/*
 * Two policy kinds whose constant names match the vip_year and vip_month JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

enum class VipPolicyType {
    vip_year,
    vip_month
}
