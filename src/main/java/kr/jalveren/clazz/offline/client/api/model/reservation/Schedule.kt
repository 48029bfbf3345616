/*
 * Holds one schedule entry read from JSON: its edu_id, title, date string and an optional list of
 * time slots.
 */
package kr.jalveren.clazz.offline.client.api.model.reservation

import kh.Json
import kh.JsonClass

@JsonClass(generateAdapter = true)
data class Schedule(@Json(name = "edu_id") val eduId: Int,
                    @Json(name = "title") val title: String,
                    @Json(name = "schedule_date") val scheduleDate: String,
                    @Json(name = "schedules") val timeTable: List<TimeTable>?
)
