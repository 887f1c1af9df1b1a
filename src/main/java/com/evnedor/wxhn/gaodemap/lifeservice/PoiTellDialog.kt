/*
 * Shows a list of phone numbers in a styled dialog. When a number is tapped, it opens the system
 * dialer with that number and closes the dialog. Both functions live in the companion object, so
 * callers use them without an instance. The single adapter field is shared and replaced on each
 * showDialog call.
 */
package com.evnedor.wxhn.gaodemap.lifeservice

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnedor.wxhn.gaodemap.R

class PoiTellDialog{
    companion object{
        private lateinit var mAdapter:PoiDialogRvAdapter
        @SuppressLint("InflateParams")
        fun showDialog(context: Context,tellList:ArrayList<String>){
            val dialog=Dialog(context,R.style.PoiTellDialogStyle)
            val dialogLayout= LayoutInflater.from(context).inflate(R.layout.dialog_poi_tell,null)
            dialog.setContentView(dialogLayout)
            // The lookup goes through the dialog, so it only finds the list after setContentView
            // has attached the inflated layout.
            val rv=dialog.findViewById<RecyclerView>(R.id.mRecyclerView)
            mAdapter= PoiDialogRvAdapter(R.layout.item_poi_dialog_rv_layout,tellList)
            rv.setHasFixedSize(true)
            rv.layoutManager=LinearLayoutManager(context)
            rv.adapter=mAdapter
            mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                    // The cast to String holds because the adapter was built from tellList.
                    val tell=quickAdapter.data[i] as String
                    dial(context,tell)
                    dialog.dismiss()
                }
            })
            dialog.show()
        }

        fun dial(context: Context,number:String){
            // Failures such as no app handling the intent are caught and printed, so dial returns
            // normally and the dialog is still dismissed after a tap.
            try{
                val intent=Intent()
                // ACTION_DIAL only fills in the number in the dialer, and the user still starts
                // the call.
                intent.action = Intent.ACTION_DIAL
                val data: Uri = Uri.parse("tel:$number")
                intent.data = data
                context.startActivity(intent)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

}
