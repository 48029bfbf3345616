/*
 * Names the same four application states listed for CampaignApplyStatusDetail.status.
 */
package kr.zalnobex.me.idus.api.model.lantevik

enum class CampaignApplyStatusType { APPLICABLE, APPLIED, CLOSED, SCHEDULED }
