/*
 * Inserts and deletes system calendar events through the CalendarContract content provider.
 * addEvent picks the first calendar the provider returns, writes the event, then attaches an alert
 * reminder to the new event id. removeEvent matches on title and start time only, so it never
 * needs the id that addEvent produced. Both catch every exception, including permission errors,
 * and return false.
 */
package cn.com.elrotor.mobile.common.utils

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * 网页（JS 桥 addEventToCalendar / removeEventOfCalendar）把活动写入或移出系统日历。
 * start / end 为毫秒时间戳；需要日历读写权限，没有权限或没有日历账户时返回 false。
 */
object CalendarReminderUtils {
    /** 提前提醒的分钟数 */
    private const val REMIND_MINUTES = 10

    @JvmStatic
    fun addEvent(context: Context, title: String?, start: Long, end: Long): Boolean {
        return try {
            // With no calendar account on the device there is no calendar row, so false is
            // returned before anything is written.
            val calendarId = firstCalendarId(context) ?: return false
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title ?: "")
                put(CalendarContract.Events.DTSTART, start)
                // An end at or before the start is clamped to the start; for example, start 1000
                // and end 500 give a zero-length event at 1000.
                put(CalendarContract.Events.DTEND, if (end > start) end else start)
                put(CalendarContract.Events.HAS_ALARM, 1)
                // The default zone is stored with the event; start and end are absolute epoch
                // milliseconds either way.
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return false
            // The new row's id is the last path segment of the returned uri, and the reminder row
            // must reference it.
            val eventId = uri.lastPathSegment?.toLongOrNull() ?: return false
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            // The result also covers the reminder insert: if the event is written but the reminder
            // is not, false is returned while the event stays in the calendar.
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** 删除标题和开始时间都相同的活动 */
    @JvmStatic
    fun removeEvent(context: Context, title: String?, start: Long, end: Long): Boolean {
        return try {
            // Title and start must equal what addEvent stored, with a null title matching the
            // empty string as it does there; end is ignored, and every matching event in any
            // calendar is deleted.
            val deleted = context.contentResolver.delete(
                CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ?",
                arrayOf(title ?: "", start.toString())
            )
            deleted > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun firstCalendarId(context: Context): Long? {
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        }
        return null
    }
}
