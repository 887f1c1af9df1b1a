/*
 * Bottom popup that supplies its own layout. Once created, it copies the title and content strings
 * given to its constructor into the tv_title and tv_content views and adds no other state or
 * behavior.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.content.Context
import android.widget.TextView

import cn.com.elrotor.mobile.xhnmedia.R

import com.lxj.xpopup.core.BottomPopupView

class WitnessContentPopupView(
    context: Context,
    private val title:String,private val content:String
) : BottomPopupView(context)  {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_witness_content_layout
    }

    // Fills the title and content views once the popup content is set up
    override fun onCreate() {
        val tvTitle:TextView=findViewById(R.id.tv_title)
        tvTitle.text=title
        val tvContent:TextView=findViewById(R.id.tv_content)
        tvContent.text=content
    }
}
