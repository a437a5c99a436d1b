package com.jalvotra.point.page;

import com.jalvotra.point.event.PointLotuseedEvent;

import java.lang.reflect.Method;

/**
 * Page views: a page (an activity or fragment) is tracked under its PageName, with the result of
 * its ParamValue method as the parameter.
 */
public class ViewPage {

    public static String getPageName(Class<?> pageClass) {
        PageName pageName = pageClass.getAnnotation(PageName.class);
        return pageName != null ? pageName.name() : pageClass.getSimpleName();
    }

    public static void onPageStart(Object page) {
        begin(getPageName(page.getClass()), getParamValue(page));
    }

    public static void onPageStop(Object page) {
        onPageEnd(page);
    }

    public static void onPageEnd(Object page) {
        end(getPageName(page.getClass()));
    }

    public static void onFragmentResume(Object fragment) {
        onPageStart(fragment);
    }

    public static void onFragmentStop(Object fragment) {
        onPageEnd(fragment);
    }

    public static void begin(String pageName) {
        begin(pageName, "");
    }

    private static void begin(String pageName, String param) {
        PointLotuseedEvent.getInstance().beginPageView(pageName, param);
    }

    public static void end(String pageName) {
        PointLotuseedEvent.getInstance().endPageView(pageName);
    }

    private static String getParamValue(Object page) {
        for (Method method : page.getClass().getMethods()) {
            if (method.isAnnotationPresent(ParamValue.class) && method.getParameterTypes().length == 0) {
                try {
                    Object value = method.invoke(page);
                    return value == null ? "" : value.toString();
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return "";
    }
}
