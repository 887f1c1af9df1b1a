/*
 * Mutable holder that is filled through setters and read through getters, with no checks on the
 * values stored. Fields that are never set keep Java defaults: null path and name, a duration of
 * 0, and a fileType of 0, which by the type code reads as a video.
 */
package cn.com.elrotor.mobile.qiniu.videoedit.choose.bean;

/**
 * A picture or video of the device's media store (VideoEditerMgr): its path, name, duration in
 * milliseconds (videos) and file type (0 video, 1 image).
 */
public class VideoFileBean {
    private String filePath;
    private String fileName;
    private long duration;
    private int fileType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
