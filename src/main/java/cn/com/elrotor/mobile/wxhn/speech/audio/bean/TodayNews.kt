package cn.com.elrotor.mobile.wxhn.speech.audio.bean

/**
 * One news item of the audio news screen's list (its one user is xhnmedia's AudioContract, whose view
 * shows a List<TodayNews>; no file reads a member of it).
 */
class TodayNews
