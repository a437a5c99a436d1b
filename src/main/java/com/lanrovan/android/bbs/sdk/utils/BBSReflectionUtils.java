/*
 * Reads fields and calls methods by name through Java reflection, turning failed lookups and
 * access into null results instead of thrown exceptions. getFieldValue uses findField, which
 * searches the class and then each superclass.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings({"WeakerAccess", "unchecked", "UnnecessaryLocalVariable"})
public class BBSReflectionUtils{

    private static final String TAG = BBSReflectionUtils.class.getSimpleName();

    public static Object getFieldValue(Object obj, String name){
        Object value = null;
        // Returns null when obj is null, name is empty, no class up the hierarchy declares the
        // field, or access fails. Private fields are readable because accessibility is forced
        // first.
        if(obj != null && !TextUtils.isEmpty(name)){
            try{
                Class<?> clz = obj.getClass();
                Field field = findField(clz, name);
                field.setAccessible(true);
                value = field.get(obj);
            } catch (IllegalAccessException e){
                e.printStackTrace();
            } catch(NoSuchFieldException e){
                e.printStackTrace();
            }

        }
        return value;
    }

    public static Field findField(Class clz, String name)
            throws NoSuchFieldException {
        NoSuchFieldException firstError = null;
        Field field = null;
        // Walks from clz up to Object and stops at the first class declaring the name, so a
        // subclass field hides a same-named superclass field. If none declares it, the exception
        // from the most derived class is thrown.
        while (clz != null){
            try{
                field = clz.getDeclaredField(name);
                break;
            } catch (NoSuchFieldException e) {
                if (firstError == null){
                    firstError = e;
                }
            }
            clz = clz.getSuperclass();
        }
        if(field == null){
            throw firstError;
        }
        return field;
    }

    public static Object invokeMethod(Object obj, String functionName, Object... values){
        try {
            // Parameter types come from each argument's runtime class, so passing "x" looks up a
            // (String) method. getMethod searches only public methods, inherited ones included.
            // Lookup or invocation failure is logged in debug mode and yields null.
            Class[] types = new Class[values.length];
            for(int i = 0; i< values.length; i++){
                types[i] = values[i].getClass();
            }
            Class<?> clz = obj.getClass();
            Method m = clz.getMethod(functionName, types);
            m.setAccessible(true);
            Object result = m.invoke(obj, values);
            BBSLogUtils.logDebug(TAG, "反射执行成功, method = " + functionName);
            return result;
        } catch (IllegalAccessException e) {
            BBSLogUtils.logError(TAG, "反射执行方法失败, error = " + e.toString());
        } catch (InvocationTargetException e) {
            BBSLogUtils.logError(TAG, "反射执行方法失败, error = " + e.toString());
        } catch (NoSuchMethodException e) {
            BBSLogUtils.logError(TAG, "反射执行方法失败, error = " + e.toString());
        }
        return null;
    }
}
