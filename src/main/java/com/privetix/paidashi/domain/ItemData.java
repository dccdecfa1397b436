/*
 * Abstract base for list items, carrying a numeric id, a title and a subtitle; subclasses such as
 * FilterItemData add their own fields.
 */
package com.privetix.paidashi.domain;

/**
 * 他还是个抽象类
 */
public abstract class ItemData {  //滤镜,当然也可以是其它资源数据
	
	public ItemData(){
		
	}
    public ItemData(int itemId, String title, String subtitle){//只三个属性,用户给属性设置值
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int itemId; //编号
    public String title;//滤镜种类
    public String subtitle;//显示文字
}
