/*
 * Shows a popup list of four time ranges. When a row is tapped, it turns today's date into a start
 * and an end string and passes them, with the row's title, to the callback before closing. The row
 * position is used as the type in dispatchDateRange, so the list order decides which range each
 * row yields.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnsearch.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DatePopupView(context: Context,
                    private val callBack: ChangeDateType) : PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.date_pop_layout
    }

    @SuppressLint("SimpleDateFormat")
    private fun dispatchDateRange(title: String, type: Int) {
        // Each part is formatted and then parsed to Int, which drops leading zeros: 5 March gives
        // month 3 and day 5, so the strings below read like yyyy-3-5.
        val date = Date(System.currentTimeMillis())
        val year = SimpleDateFormat("yyyy").format(date).toInt()
        val month = SimpleDateFormat("MM").format(date).toInt()
        val day = SimpleDateFormat("dd").format(date).toInt()

        // Type 0, the first row, falls to the else branch; types 1 to 3 must stay in step with the
        // list order in onCreate.
        when (type) {
            1 -> {
                // 一天内
                callBack.onDateChange(title, "$year-$month-$day", "$year-$month-$day")
            }
            2 -> {
                // 一个月内
                if (month > 1) {
                    // Only the month moves back and the day is kept, up to the previous month's
                    // last day, so on 31 March the start is the last day of February.
                    val lastDay = Calendar.getInstance().apply { set(year, month - 2, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
                    callBack.onDateChange(title, "$year-${month - 1}-${minOf(day, lastDay)}", "$year-$month-$day")
                } else {
                    // In January the start is December of the year before with the same day;
                    // December has 31 days, so the day needs no clamp.
                    callBack.onDateChange(title, "${year - 1}-12-$day", "$year-$month-$day")
                }
            }
            3 -> {
                // 一年内: 29 February has no day in the year before, so the start is 28 February then
                val lastDay = Calendar.getInstance().apply { set(year - 1, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
                callBack.onDateChange(title, "${year - 1}-$month-${minOf(day, lastDay)}", "$year-$month-$day")
            }
            else -> {
                // 不限
                callBack.onDateChange(title, "", "")
            }
        }
    }

    override fun onCreate() {
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        val rvAdapter = SearchDateRvAdapter(R.layout.item_search_date_pop_layout,
                listOf("不限时间", "一天内", "一个月内", "一年内"))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DatePopDivider(context, 0))
        rvAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, itemView: View?, position: Int) {
                // The tapped row is marked before the range is sent and the popup is dismissed.
                rvAdapter.setSelectedPosition(position)
                dispatchDateRange(rvAdapter.data[position], position)
                dismiss()
            }
        })
        recyclerView.adapter = rvAdapter
    }

    /**
     * Receives dates as unpadded year-month-day strings, or two empty strings for the unlimited
     * row.
     */
    public interface ChangeDateType {
        fun onDateChange(title: String, start: String, end: String)
    }
}
