/*
 * Describes one location with its text fields, layout and sort order, and holds its MaterialsData
 * entries in materials, which stays null until set.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

import java.util.List;

public class SingleLocationData {
    public String name;
    public String location;
    public String description;
    public String layout;
    public List<MaterialsData> materials;
    public int sort;
}
