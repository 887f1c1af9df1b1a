/*
 * Holds one message or reply as strings that default to empty. InteractView forwards id, type, url
 * and related_title from it to the detail screen.
 */
package cn.com.elrotor.mobile.xiangwen.common.interact

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard //防止混淆该类
class InteractViewModel : BaseViewModel() {
    var id = ""
    var from= ""            //部门
    var avatar = ""
    var from_uid= ""
    var subject= ""         //回复主题
    var type= ""            //留言/回复
    var send_time= ""       //回复时间
    var content= ""         //正文
    var status= ""          //留言状态
    var url= ""             //相关组图或视频
    var related_title= ""   //相关标题
    var pic= ""
}
