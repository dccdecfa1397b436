package com.privetix.system.beans.task.shareTask;

/**
 * What one share task sends: the platform and the page, text and picture to share.
 */
public class ShareTaskParameters {
    public int platform;
    public String description;
    public String title;
    public String content;
    public String vid;
    public String pageUrl;
    public String picPath;
    public String token;
    public String md5;

    public ShareTaskParameters() {
    }

    public ShareTaskParameters(int platform, String description, String title, String content, String vid,
                               String pageUrl, String picPath, String token, String md5) {
        this.platform = platform;
        this.description = description;
        this.title = title;
        this.content = content;
        this.vid = vid;
        this.pageUrl = pageUrl;
        this.picPath = picPath;
        this.token = token;
        this.md5 = md5;
    }
}
