/*
 * Reads and writes typed values in one private SharedPreferences file named after the package, the
 * same name the framework uses for default preferences. On write, the value's runtime type picks
 * the typed editor call; on read, the default's type picks the getter, so callers must pass a
 * default of the stored type. Every write or clear goes through SharedPreferencesCompat, which
 * uses apply when present and commit otherwise.
 */
package com.lanrovan.android.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SPUtil {

    private static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static void put(Context context, String key, Object object) {
        // A null value is ignored rather than removing the key.
        if (object == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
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
            // Other types are stored as their toString text, so reading them back needs a String
            // default.
            editor.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    public static Object get(Context context, String key, Object defaultObject){
        SharedPreferences sp = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);

        // A default of an unlisted type, or null, makes get return null; a stored value of a
        // different type under the key makes the typed getter throw ClassCastException.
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

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the file, not only the keys this class wrote.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class loads; null when Editor has no public apply.
         */
        private static final Method applyMethod = findApplyMethod();

        @SuppressWarnings("unchecked")
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        // Uses apply() when available, otherwise falls back to commit()
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
