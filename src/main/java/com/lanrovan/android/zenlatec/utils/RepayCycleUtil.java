package com.lanrovan.android.zenlatec.utils;

public class RepayCycleUtil {
}
