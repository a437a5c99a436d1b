/*
 * Pairs a tab index, held as a String, with a neutron route; toString shows both values quoted.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

public class TabIndex {
    public String index;
    public String neutron;


    @Override
    public String toString() {
        return "TabIndex{" +
                "index='" + index + '\'' +
                ", neutron='" + neutron + '\'' +
                '}';
    }
}
