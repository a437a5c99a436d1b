package com.lanrovan.android.providentfundandroidapp.constant;

/**
 * Description:常量
 */

public class Constant {
}
