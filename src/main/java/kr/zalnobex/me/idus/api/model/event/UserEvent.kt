/*
 * Describes one user event read from JSON: its kind, its action, its display style, its text, and
 * its image and link fields.
 */
package kr.zalnobex.me.idus.api.model.event

import json.Json
import json.JsonClass

/**
 * All twelve properties are nullable, so a missing key never fails construction; the names
 * viewStyle, subTitle and scheme differ from their JSON keys.
 */
@JsonClass(generateAdapter = true)
data class UserEvent(
        @Json(name = "type")
        val type: UserEventType?,

        @Json(name = "id")
        val id: Long?,

        @Json(name = "action_type")
        val actionType: ActionType?,

        @Json(name = "style")
        val viewStyle: EventViewStyle?,

        @Json(name = "consume_type")
        val consumeType: ConsumeType?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "subtitle")
        val subTitle: String?,

        @Json(name = "action_button_label")
        val actionButtonLabel: String?,

        @Json(name = "image_url")
        val imageUrl: String?,

        @Json(name = "link_app_scheme")
        val scheme: String?,

        @Json(name = "toast_message")
        val toastMessage: String?,

        @Json(name = "linked_text_label")
        val linkedTextLabel: String?
)
