/*
 * Stores and reads simple values in one shared preferences file named after the package. The typed
 * setter or getter is chosen from the runtime type of the value or the default. Writes go through
 * apply when the editor has it, and fall back to commit otherwise.
 */
package com.lanrovan.dijin.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SPUtil {
    private static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private static SharedPreferences getPrefs(Context context){
    // MODE_MULTI_PROCESS makes the platform reload the file when it is fetched, so values written
    // by another process are picked up.
    return context.getSharedPreferences(getPrefsName(context), Context.MODE_MULTI_PROCESS);
}

    public static void put(Context context, String key, Object object) {
        // A null context or a null value writes nothing.
        if (context == null) {
            return;
        }
        if (object == null) {
            return;
        }
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are saved as their toString() text, so they can be read back only with a
            // String default.
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPrefs(context);

        // The default's type selects the getter. A null or unsupported default, such as a Double,
        // returns null instead of the stored value.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once by reflection; it is null when Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            Method method = null;
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                method = clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return method;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is missing or its reflective call fails. commit writes
            // synchronously instead.
            editor.commit();
        }
    }
}
