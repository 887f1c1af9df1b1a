/*
 * Shows a date picker limited to the last six days up to the current moment and passes the picked
 * date to a callback as a zero-padded year-month-day string. showDatePicker builds the dialog from
 * one Calendar of the current time. The dialog's listener goes through notifyDateSelected, which
 * rebuilds a Calendar and formats it with formatDate.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.util.Calendar

object DatePickerUtil {


    private fun notifyDateSelected(onDateSelected: (String) -> Unit, view: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // The month arrives zero-based from DatePicker, and set leaves the current time-of-day
        // fields unchanged.
        calendar.set(year, month, day)
        val date = formatDate(calendar, "%04d-%02d-%02d")
        onDateSelected(date)
    }

    fun formatDate(calendar: Calendar, format: String): String {
        // MONTH is zero-based, hence the +1. With "%04d-%02d-%02d", month index 0 and day 7 give
        // "-01-07" after the year.
        return String.format(format, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    fun showDatePicker(context: Context, onDateSelected: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // 设置可选取的最小日期为六天前
        val minDateCal = calendar.clone() as Calendar
        // Adding to DAY_OF_YEAR carries across month and year boundaries, so seven days, today
        // included, stay selectable.
        minDateCal.add(Calendar.DAY_OF_YEAR, -6)
        val datePickerDialog = DatePickerDialog(
            context, // 上下文
            { view, selectedYear, selectedMonth, selectedDay ->
                // Handle the selected date here
                notifyDateSelected(onDateSelected,view, selectedYear, selectedMonth, selectedDay)
            },
            year, // 默认选中的年份
            month, // 默认选中的月份
            day // 默认选中的日期
        )
        // 设置可选取的最小和最大日期
        datePickerDialog.datePicker.apply {
            minDate = minDateCal.timeInMillis
            // The max is the current instant from the same calendar, so no future day can be
            // picked.
            maxDate = calendar.timeInMillis
        }
        datePickerDialog.show()
    }
}
