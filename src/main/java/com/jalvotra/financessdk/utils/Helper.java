package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.content.Intent;

public class Helper {
    public static Intent createIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }
}
