/*
 * Plain holder for one update entry that UpdateParser fills from the server's XML. UpdateApp reads
 * its version code, name, url, description, size and md5 to fill the update bean and to store the
 * new version.
 */
package cn.com.elrotor.mobile.versionupdate;

/**
 * 更新信息实体类
 */
public class UpdateInfo {

    /**
     * Defaults to "0". A reply without any update element therefore still parses as version 0 and
     * never looks newer than an installed build with a non-negative versionCode.
     */
    private String versionCode = "0";
    private String versionName;
    private String url;
    private String description;
    private String name;
    /**
     * UpdateParser always stores this value lower-cased.
     */
    private String md5;
    private String fileName;
    private String filePath;
    /**
     * Stays 0 unless set; UpdateApp passes it on as the target size string.
     */
    private long contentLength;

    /** 更新说明*/
    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**设置版本号*/
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Lists every field, including null ones, which makes it usable for logging a parsed entry.
     */
    @Override
    public String toString() {
        return "UpdateInfo [versionCode=" + versionCode + ", versionName="
                + versionName + ", url=" + url + ", description="
                + description + ", name=" + name + ", md5=" + md5 + ", fileName=" + fileName + ", filePath=" + filePath + ", contentlength="
                + contentLength + "]";
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    /**更新地址*/
    public String getUrl() {
        return url;
    }

    /**更新名称*/
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
