/*
 * A plain public-field record for one material entry, held in SingleLocationData.materials, with
 * no constructor or validation.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

public class MaterialsData {
    public  int id;
    public  String typeCode;
    public String title;
    public String imgUrl;
    public String linkUrl;
    public int sort;
    public int stayTime;
}
