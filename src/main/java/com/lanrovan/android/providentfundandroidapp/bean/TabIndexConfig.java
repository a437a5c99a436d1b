/*
 * Wraps a list of TabIndex entries in info, which is null until assigned.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

import java.util.ArrayList;

public class TabIndexConfig {
    public ArrayList<TabIndex> info;

}
