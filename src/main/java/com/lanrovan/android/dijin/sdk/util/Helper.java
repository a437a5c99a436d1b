/*
 * Static helpers with no mutable state: reading a DOM node's text, building intents that carry
 * FLAG_ACTIVITY_NO_USER_ACTION, checking an email by regex, doubling single quotes for SQL
 * literals, launching an APK install, rating a password by length, hiding the soft keyboard,
 * checking storage state and extracting a substring. installAPKFile and both getLanrovanIntent
 * overloads share the same intent flag.
 */
package com.lanrovan.android.dijin.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 提供一些辅助方法的类 包括验证 保存 跳转等
 */

public class Helper {
    /** 用来输出格式的SimpleDateFormat */
    public static final SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /** 安全级别低 */
    public static final int SAFE_LV_LOW = 1;
    /** 安全级别中 */
    public static final int SAFE_LV_MIDDLE = 2;
    /** 安全级别高 */
    public static final int SAFE_LV_HIGH = 3;

    /**
     * 取得NodeValue的值
     *
     * @param pNode
     *            Node
     * @return Node的值
     */
    public static String getNodeValue(Node pNode) {
        // Joins only the values of direct children. Element children have a null node value and
        // are skipped, so <a>x<b>y</b>z</a> gives "xz".
        if (pNode == null) {
            return "";
        }

        StringBuilder strNodeValue = new StringBuilder();
        NodeList nodes = pNode.getChildNodes();
        if (nodes == null) {
            return "";
        }

        for (int idx = 0; idx < nodes.getLength(); idx++) {
            Node node = nodes.item(idx);
            if (node != null) {
                String strValue = node.getNodeValue();
                if (strValue != null) {
                    strNodeValue.append(strValue);
                }
            }
        }

        return strNodeValue.toString();
    }

    /** 公共的获取Intent的接口 */
    public static Intent getLanrovanIntent() {
        Intent next = new Intent();
        // This flag stops onUserLeaveHint from being called on the activity that is paused when
        // the intent is started.
        next.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return next;
    }

    /** 验证邮箱的合法性 */
    public static boolean isValidEmail(String strEmail) {
        if (strEmail == null) {
            return false;
        }

        Pattern pattern = Pattern
                .compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        Matcher matcher = pattern.matcher(strEmail);
        return matcher.matches();
    }

    /**
     * 判断扩展卡是否被mounted
     *
     * @return
     */
    public static boolean isSDCardAvailable() {
        // No null check on the state string before comparing it.
        String sdCardStatus = Environment.getExternalStorageState();
        return sdCardStatus.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    /**
     * 处理输入的字串中包含的单引号
     *
     * @param strSrcString
     *            需要处理的字串
     * @return 处理完成的字串
     */
    public static String safeSQLString(String strSrcString) {
        String strRet = null;
        if ((strSrcString != null) && (strSrcString.length() > 0)) {
            // Each single quote is doubled, so "O'Neil" becomes "O''Neil"; null or empty input
            // gives "".
            strRet = strSrcString.replace("\'", "\'\'");
        } else {
            strRet = "";
        }
        return strRet;
    }

    /**
     * 安装APK对应的方法public
     */
    public static void installAPKFile(File file, Activity context) {
        // Builds the same install intent as DownloadManager.installAPKFile.
        Intent intent = Helper.getLanrovanIntent();
        // 设置Intent标记为新任务，否则通知栏无法打开intent
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 通过Intent设置Uri与文件的类型
        intent.setAction(Intent.ACTION_VIEW);
        // 设置要操作的Uri与Intent的类型
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        // 调用startActivity转到新的intent，开始安装
        context.startActivity(intent);
    }

    /**
     * 创建active 默认加入FLAG_ACTIVITY_NO_USER_ACTION
     *
     * @param cls
     *            the target activity class
     * @return new intent
     */
    public static Intent getLanrovanIntent(Context ctx, Class<?> cls) {
        // An explicit intent for cls, carrying the same no-user-action flag as the no-argument
        // overload.
        Intent next = new Intent(ctx, cls);
        next.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return next;
    }

    /**
     * 获得密码安全等级方法
     * @param simplePwd
     * @return
     */
    public static int getPasswordSafeLv(String simplePwd) {
        // Only length counts: null, empty or under 8 characters is low, 8 to 11 is middle and 12
        // or more is high. For example, "abcdefgh" (8) is middle.
        if (TextUtils.isEmpty(simplePwd) || simplePwd.length() < 8) {
            return SAFE_LV_LOW;
        } else if (simplePwd.length() < 12) {
            return SAFE_LV_MIDDLE;
        } else {
            return SAFE_LV_HIGH;
        }
    }

    /**隐藏输入法*/
    public static void hideSoftInput(Activity context) {
        // Does nothing when the activity is null, the input method is not active or no view has
        // focus.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (context.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(context.getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * 判断扩展卡是否被mounted 废除
     *
     * @return
     */
    public static boolean existSDCard() {
        // Compares the state with a case-sensitive equals, unlike the other storage checks.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取设备当前系统版本 API Level
     *
     * @return 1.0为1，2.1为7，以此类推
     */
    public static int getDeviceAPILevel() {
        return Build.VERSION.SDK_INT;
    }

    /** 截取指定字串中的某一段 */
    public static String getSubStr(String strSrc, String strStart, String strEnd) {
        // Same algorithm as FileHelper.getSubStr: "key=abc;" with "key=" and ";" gives "abc", and
        // "" is returned when no match is found.
        String strResult = "";
        if (strSrc == null)
            return strResult;
        int nStart = -1;
        int nEnd = -1;
        nStart = strSrc.indexOf(strStart);
        if (nStart > -1) {
            nStart += strStart.length();
            nEnd = strSrc.indexOf(strEnd, nStart);
            if (nEnd > nStart)
                return strSrc.substring(nStart, nEnd);
        }

        return strResult;
    }

}
