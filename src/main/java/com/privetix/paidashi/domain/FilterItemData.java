/*
 * A filter entry that extends ItemData's id, title and subtitle with a resource path, a preview
 * path, and start and end values that default to 0.
 */
package com.privetix.paidashi.domain;

public class FilterItemData extends ItemData{    //继承

    public FilterItemData(){}

    public FilterItemData(int itemId, String title, String subtitle, String filePath, String previewPath){
        super(itemId,title,subtitle);   //调用父类构造函数
        this.filePath = filePath;
        this.previewPath = previewPath;
    }

    public String filePath;     //滤镜资源路径
    public String previewPath;  //滤镜预览路径

    public float startValue = 0.0f;
    public float endValue = 0.0f;
}       //滤镜
