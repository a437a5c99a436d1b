/*
 * Produces the tab bar's fallback configuration as a JSON string, built from one concatenated
 * literal with cacheDir spliced into six icon paths. The JSON sets tab offsets, spacing, colors as
 * eight-digit hex strings with no # prefix, title fonts, an indicator with its own label and
 * offset, and a tabs array.
 */
package com.lanrovan.android.providentfundandroidapp.bean;

public class TabConfig {
    /**
     * Builds the default tab bar config as JSON, its icons in cacheDir's tab-icon folder, where the
     * start copies them from the assets. cacheDir is inserted unescaped into the icon paths. For
     * example, "/data/user/0/com.a.b/cache" gives "/data/user/0/com.a.b/cache/tab-icon/tab_home.png".
     * A quote or backslash in cacheDir would therefore produce invalid JSON.
     */
    public static String tabConfigDefault(String cacheDir){
        // The tabs array holds three entries, titled home, service and mine, and each has a
        // neutron route, a normal icon and a selected icon. The empty fontFamily and label text
        // fields stay blank strings.
        String tabConfig = "{\n" +
                "  \"tabOffset\": {\n" +
                "    \"x\": 10.0,\n" +
                "    \"y\": 5.0\n" +
                "  },\n" +
                "  \"paddingBetween\": 4,\n" +
                "  \"backgroundColor\": \"FFFFFFFF\",\n" +
                "  \"separatorColor\": \"FFD3D3D3\",\n" +
                "  \"title\": {\n" +
                "    \"fontFamily\": \"\",\n" +
                "    \"fontSize\": 12,\n" +
                "    \"color\": \"FF929292\",\n" +
                "    \"selectedColor\": \"FF333333\"\n" +
                "  },\n" +
                "  \"indicator\": {\n" +
                "    \"color\": \"FFFF5E5B\",\n" +
                "    \"width\": 10,\n" +
                "    \"label\": {\n" +
                "      \"text\": \"\",\n" +
                "      \"color\": \"FFFFFFFF\",\n" +
                "      \"fontFamily\": \"\",\n" +
                "      \"fontSize\": 10\n" +
                "    },\n" +
                "    \"offset\": {\n" +
                "      \"x\": 8.0,\n" +
                "      \"y\": -15.0\n" +
                "    }\n" +
                "  },\n" +
                "  \"tabs\": [\n" +
                "    {\n" +
                "      \"neutron\": \"nt://dj-cube/fetch_home_tab\",\n" +
                "      \"title\": \"首页\",\n" +
                "      \"imagePath\": \""+cacheDir+"/tab-icon/tab_home.png\",\n" +
                "      \"selectedImagePath\": \""+cacheDir+"/tab-icon/tab_home_checked.png\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"neutron\": \"nt://provident-fund-server/TabHome\",\n" +
                "      \"title\": \"服务\",\n" +
                "      \"imagePath\": \""+cacheDir+"/tab-icon/tab_server.png\",\n" +
                "      \"selectedImagePath\": \""+cacheDir+"/tab-icon/tab_server_checked.png\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"neutron\": \"nt://provident-fund-mine/TabHome\",\n" +
                "      \"title\": \"我的\",\n" +
                "      \"imagePath\": \""+cacheDir+"/tab-icon/tab_mine.png\",\n" +
                "      \"selectedImagePath\": \""+cacheDir+"/tab-icon/tab_mine_checked.png\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // Each call builds a fresh string. A trailing slash in cacheDir doubles the slash, so
        // "/cache/" gives "/cache//tab-icon/tab_home.png". A null cacheDir becomes the text
        // "null/tab-icon/tab_home.png".
        return tabConfig;
    }
}
