/*
 * Static open and close hooks that take a Context; both bodies are empty and do nothing.
 */
package com.lanrovan.android.providentfundandroidapp.debug;

import android.content.Context;

public class DebugTool {
    public static void openDebugTool(Context context){
    }

    public static void closeDebugTool(Context context){
    }
}
