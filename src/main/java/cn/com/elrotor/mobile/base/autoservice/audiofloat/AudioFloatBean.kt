/*
 * Holds the data for one audio floating-window entry, filled through one of two constructors, and
 * compares entries field by field so that two instances with equal values count as equal.
 */
package cn.com.elrotor.mobile.base.autoservice.audiofloat

class AudioFloatBean {
    //type 1 是网络存在的url 2是本地大图标
    var type: Int = 1
    var id: String = ""
    var pic: String = ""
    var title: String = ""
    var content: String = ""

    var audioUrl:String ="";

    constructor(type: Int, id: String, pic: String?, title: String, content: String){
        this.type=type;
        // A null pic is stored as an empty string, so the field itself never holds null.
        this.pic = pic ?: ""
        this.id = id
        this.title=title
        this.content=content
    }

    /**
     * Leaves id and content at their empty defaults and sets audioUrl instead.
     */
    constructor(type: Int, pic: String?, title: String, audioUrl: String){
        this.type=type;
        this.pic = pic ?: ""
        this.title=title
        this.audioUrl=audioUrl
    }

    override fun equals(other: Any?): Boolean {
        // A null other has a null javaClass, which never matches, so null returns false, and so
        // does any subclass instance.
        if (AudioFloatBean::class.java!=other?.javaClass){
            return false;
        }
        if(type!=(other as AudioFloatBean).type){
            return false
        }
        if(id!=other.id){
            return false;
        }
        if(pic!=other.pic){
            return false
        }
        if(title!=other.title){
            return false
        }
        if(content!=other.content){
            return false
        }
        if(audioUrl!=other.audioUrl){
            return false
        }
        return true

    }
}
