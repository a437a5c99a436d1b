/*
 * Applies schema and data changes described by XML files in the app's assets to an open
 * SQLiteDatabase. changDBFromConfig parses the file into a DOM and takes the first db element.
 * parseDbUpdate walks its version children: once one version's ver-code exceeds the old schema
 * version, that version and every later one run in document order. Inside a version, sqlExec
 * children run SQL, optionally once per row of a nested query, and fun children call public static
 * methods by reflection. An exception thrown along the way stops the remaining steps and is
 * logged, while steps already executed stay in the database.
 */
package com.lanrovan.android.zenlatec.db.dbbean.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrovan.lib.common.assist.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class DBUpdater {

    private DBUpdater() {
    }

    private final static String DB_UPDATE_CONFIG = "update_db.xml";
    private final static String DB_INIT_CONFIG = "init_db.xml";

    /**
     * Element and attribute names expected in the XML; the KEY_ constants are only keys of the
     * internal Hashtables, not XML names.
     */
    private final static String E_DB = "db";
    private final static String E_VER = "version";
    private final static String E_SQL_EXEC = "sqlExec";
    private final static String E_SQL_QUERY = "sqlQuery";
    private final static String E_RET_COL = "retColume";
    private final static String E_FUN = "fun";
    private final static String E_FUN_PARAM = "param";
    private final static String ATTR_VER_CODE = "ver-code";
    private final static String ATTR_SQL = "sql";
    private final static String ATTR_CLASS = "class";
    private final static String ATTR_METHOD = "method";
    private final static String ATTR_TYPE = "type";
    private final static String KEY_COLUME_NAME = "colume-name";
    private final static String KEY_DATA_TYPE = "data-type";
    private final static String KEY_PARAM_TYPE = "param-type";
    private final static String KEY_PARAM_VALUE = "param-value";

    /**
     * Steps are chosen by comparing each ver-code with oldVersion alone.
     */
    public static void upgrade(Context c, SQLiteDatabase db, int oldVersion, int newVersion) {
        changDBFromConfig(c, db, oldVersion, newVersion, DB_UPDATE_CONFIG);
    }

    /**
     * Runs init_db.xml with old version 1, so the first version element whose code is above 1, and
     * every one after it, is applied to the new tables.
     */
    public static void init(Context c, SQLiteDatabase db) {
        changDBFromConfig(c, db, 1, 2, DB_INIT_CONFIG);
    }

    public static void changDBFromConfig(Context context, SQLiteDatabase db, int oldVersion, int newVersion,
            String dbConfig) {

        InputStream is = null;
        try {
            // A missing asset throws IOException, which the catch below only logs.
            AssetManager am = context.getAssets();
            is = am.open(dbConfig);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db_obj = dbf.newDocumentBuilder();

            // getElementsByTagName searches the whole document in order, so a db element at any
            // depth counts and only the first is used; if there is none, nothing runs.
            NodeList nodes = db_obj.parse(is).getElementsByTagName(E_DB);
            if (null == nodes || nodes.getLength() <= 0)
                return;

            Node root = nodes.item(0);

            parseDbUpdate(root, db, oldVersion, newVersion);

        } catch (Exception e) {
            Log.e(Config.LOG_TAG, "update failed!", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void parseDbUpdate(Node nodeDb, SQLiteDatabase db, int oldVersion, int newVersion) {
        if (!isValidElement(nodeDb))
            return;

        // Once set, this flag makes every later version element run without checking its code, so
        // versions need to be listed in ascending order. For example, with oldVersion 3 and
        // versions 2, 3, 5, 4 in that order, both 5 and 4 run.
        boolean isNeedUpdate = false;
        NodeList tmpNodeVer = nodeDb.getChildNodes();
        int size = tmpNodeVer.getLength();
        int lastVersion = oldVersion;
        for (int i = 0; i < size; i++) {
            Node nodeVersion = tmpNodeVer.item(i);
            String elemName = nodeVersion.getNodeName();
            if (E_VER.equalsIgnoreCase(elemName) && isValidElement(nodeVersion)) {
                Element e = (Element) nodeVersion;
                String versionCode = e.getAttribute(ATTR_VER_CODE);

                if (!isNeedUpdate && !isNeedUpdate(versionCode, lastVersion))
                    continue;
                isNeedUpdate = true;
                parseVersionElement(db, e);
                Log.d(Config.LOG_TAG, "update db from version " + lastVersion + " to " + versionCode + " with "
                        + DB_INIT_CONFIG);
            }

        }
    }

    /**
     * Removes dots before parsing, so "1.2" compares as 12 and "3" as 3; an empty or non-numeric
     * code throws NumberFormatException, aborting the rest of the script in changDBFromConfig.
     */
    private static boolean isNeedUpdate(String curVersion, int oldVersion) {
        String curNum = curVersion.replace(".", "");
        return Integer.parseInt(curNum.trim()) > oldVersion;
    }

    /**
     * Runs sqlExec and fun children in document order, matching names case-insensitively; any
     * other element is ignored.
     */
    private static void parseVersionElement(SQLiteDatabase db, Element elemVer) {
        if (null == elemVer)
            return;
        String elemName;
        NodeList tmpNodesQuerySql = elemVer.getChildNodes();
        int count = tmpNodesQuerySql.getLength();
        for (int i = 0; i < count; i++) {
            Node item = tmpNodesQuerySql.item(i);
            if (!isValidElement(item))
                continue;
            Element e = (Element) item;
            elemName = item.getNodeName();
            if (E_SQL_EXEC.equalsIgnoreCase(elemName)) {
                parseExecSql(db, e);
            } else if (E_FUN.equalsIgnoreCase(elemName)) {
                parseFun(db, e);
            }
        }
    }

    /**
     * Executes the sql attribute of a sqlExec element. If the element has a
     * sqlQuery child, the sql is executed once per query row, with the row's
     * retColume values bound to it.
     */
    private static void parseExecSql(SQLiteDatabase db, Element elemExecSql) {
        if (null == elemExecSql)
            return;
        String sql = elemExecSql.getAttribute(ATTR_SQL);
        // Whitespace between tags counts as a child node, so an element holding only text still
        // reaches the loop below and falls back to plain execution at the null check.
        if (!elemExecSql.hasChildNodes()) {
            db.execSQL(sql);
            return;
        }
        final NodeList tmpNodesQuerySql = elemExecSql.getChildNodes();
        int count = tmpNodesQuerySql.getLength();
        Element elem = null;
        // Only the first element child is considered; later siblings are ignored.
        for (int i = 0; i < count; i++) {
            final Node item = tmpNodesQuerySql.item(i);
            if (!isValidElement(item))
                continue;
            elem = (Element) item;
            break;
        }
        if (null == elem) {
            db.execSQL(sql);
            return;
        }
        ArrayList<ArrayList<Hashtable<Object, Object>>> result = null;

        String elemName = elem.getNodeName();
        // Unlike parseVersionElement, this match is case-sensitive. A fun child is called in place
        // of the sql, because result stays null and the method returns before executing it.
        if (E_SQL_QUERY.equals(elemName)) {
            result = parseQuerySql(db, elem);
        } else if (E_FUN.equals(elemName)) {
            parseFun(db, elem);
        }

        // A query with no rows yields null, so the sql is skipped rather than run without
        // parameters.
        if (null == result)
            return;
        // Index 0 holds the retColume specs and index 1 the fetched rows, as built by
        // parseQuerySql.
        ArrayList<Hashtable<Object, Object>> resultSpec = result.get(0);
        ArrayList<Hashtable<Object, Object>> resultQuery = result.get(1);
        if (null == resultSpec || null == resultQuery)
            return;
        int colCount = resultSpec.size();
        int resultCount = resultQuery.size();
        if (0 == colCount || 0 == resultCount)
            return;

        // Each %d or %s of sql (with any quotes around it) becomes a ? bound to the row's value, in
        // retColume order. For example, "UPDATE t SET a='%s' WHERE id=%d" with columns a and id
        // runs one UPDATE per row.
        for (int k = 0; k < resultCount; k++) {
            Hashtable<Object, Object> ret = resultQuery.get(k);
            String querySql = null;
            Object[] params = new Object[colCount];
            for (int j = 0; j < colCount; j++) {
                // A column whose String value was null, or whose type was neither String nor Long,
                // is absent from the row map, so its argument is null.
                params[j] = ret.get((String) resultSpec.get(j).get(KEY_COLUME_NAME));
            }
            // Only two- or three-column specs produce a statement; with any other count querySql
            // stays null and every row is skipped.
            if (colCount == 2 || colCount == 3) {
                querySql = sql.replaceAll("'?%[ds]'?", "?");
            }
            if (null != querySql) {
                db.execSQL(querySql, params);
            }
        }

    }

    /**
     * parse sqlQuery element.
     * 
     * @return the column spec and the query rows, or null if nothing was found
     */
    private static ArrayList<ArrayList<Hashtable<Object, Object>>> parseQuerySql(SQLiteDatabase db,
            Element elemQuerySql) {
        if (null == elemQuerySql || !isValidElement(elemQuerySql))
            return null;
        NodeList tmpNodesQuerySql = elemQuerySql.getChildNodes();
        String elemName = elemQuerySql.getNodeName();
        // An element with no child nodes, or one not named sqlQuery, yields null.
        if (null == tmpNodesQuerySql || 0 == tmpNodesQuerySql.getLength() || !E_SQL_QUERY.equalsIgnoreCase(elemName))
            return null;

        ArrayList<ArrayList<Hashtable<Object, Object>>> result = new ArrayList<ArrayList<Hashtable<Object, Object>>>(2);
        String querySql = elemQuerySql.getAttribute(ATTR_SQL);
        // 获取查询返回字段
        NodeList subItems = elemQuerySql.getChildNodes();
        int subCount = subItems.getLength();
        ArrayList<Hashtable<Object, Object>> columeSpec = new ArrayList<Hashtable<Object, Object>>();
        String eName;
        for (int j = 0; j < subCount; j++) {
            Node subItem = subItems.item(j);
            eName = subItem.getNodeName();
            // Each retColume's text is a result column name and its type attribute selects the
            // Cursor getter; types other than String or Long (case-insensitive) are recorded but
            // never read.
            if (E_RET_COL.equalsIgnoreCase(eName) && isValidElement(subItem)) {
                Element se = (Element) subItem;
                Hashtable<Object, Object> htItem = new Hashtable<Object, Object>();
                String columeName = XmlParseHelper.getNodeValue(subItem);
                String dataType = se.getAttribute(ATTR_TYPE);
                htItem.put(KEY_COLUME_NAME, columeName);
                htItem.put(KEY_DATA_TYPE, dataType);
                columeSpec.add(htItem);
            }
        }
        // add colume spec
        result.add(columeSpec);

        if (null == querySql)
            return null;

        Cursor c = null;
        try {
            c = db.rawQuery(querySql, null);
            // An empty result returns null even though the spec was built, which tells
            // parseExecSql to run nothing.
            if (null == c || !c.moveToFirst())
                return null;

            ArrayList<Hashtable<Object, Object>> queryResult = new ArrayList<Hashtable<Object, Object>>();
            Hashtable<Object, Object> colSpec;
            Hashtable<Object, Object> retItem;
            String colName;
            String dataType;
            int colCount = columeSpec.size();
            do {
                retItem = new Hashtable<Object, Object>();
                for (int k = 0; k < colCount; k++) {
                    colSpec = columeSpec.get(k);
                    colName = (String) colSpec.get(KEY_COLUME_NAME);
                    dataType = (String) colSpec.get(KEY_DATA_TYPE);
                    if (dataType.equalsIgnoreCase("String")) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the named
                        // column is not in the query result, ending the whole script run through
                        // changDBFromConfig's catch.
                        String strValue = c.getString(c.getColumnIndexOrThrow(colName));
                        // Hashtable rejects null values, hence the check before put.
                        if (null != strValue) {
                            retItem.put(colName, strValue);
                        }
                    } else if (dataType.equalsIgnoreCase("Long")) {
                        retItem.put(colName, c.getLong(c.getColumnIndexOrThrow(colName)));
                    }
                }
                queryResult.add(retItem);
            } while (c.moveToNext());
            // add result
            result.add(queryResult);
        } finally {
            // The cursor is closed on every path, including early returns and exceptions.
            if (null != c) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Calls a public static method by class and method name. Each param element supplies a type
     * class name and its text value. Values are passed as Strings, so any parameter type other
     * than String fails at invoke, but a leading SQLiteDatabase receives the database being
     * updated. Errors are printed and not rethrown, so later steps still run.
     */
    private static void parseFun(SQLiteDatabase db, Element elemFun) {
        if (null == elemFun)
            return;
        String className = elemFun.getAttribute(ATTR_CLASS);
        String methodName = elemFun.getAttribute(ATTR_METHOD);

        // Each param keeps its type name and text value in document order, which fixes the order
        // of the method signature looked up below.
        ArrayList<Hashtable<String, String>> param = new ArrayList<Hashtable<String, String>>();
        String nodeName;
        Hashtable<String, String> t;
        NodeList tmpNodes = elemFun.getChildNodes();
        int count = tmpNodes.getLength();
        for (int i = 0; i < count; i++) {
            Node n = tmpNodes.item(i);
            if (!isValidElement(n))
                continue;
            Element e = (Element) n;
            nodeName = e.getNodeName();

            if (E_FUN_PARAM.equalsIgnoreCase(nodeName)) {
                String paramType = e.getAttribute(ATTR_TYPE);
                String paramValue = XmlParseHelper.getNodeValue(e);
                t = new Hashtable<String, String>();
                t.put(KEY_PARAM_TYPE, paramType);
                t.put(KEY_PARAM_VALUE, paramValue);
                param.add(t);
            }
        }

        final Class<?> c;
        try {
            c = Class.forName(className);
            if (param.size() <= 0) {
                // getMethod finds only public methods, and invoke with a null target works only
                // for static ones; otherwise it throws and the catch below prints it.
                Method m = c.getMethod(methodName);
                m.invoke(null);
            } else {
                Class<?>[] paramTypes = new Class<?>[param.size()];
                Object[] objects = new Object[param.size()];
                int i = 0;
                for (Hashtable<String, String> h : param) {
                    // Type names also go through Class.forName, so a primitive name such as int
                    // throws ClassNotFoundException.
                    paramTypes[i] = Class.forName(h.get(KEY_PARAM_TYPE));
                    objects[i] = h.get(KEY_PARAM_VALUE);
                    i++;
                }
                // a leading SQLiteDatabase parameter receives the database being updated
                if (paramTypes[0] == SQLiteDatabase.class) {
                    objects[0] = db;
                }
                Method m = c.getMethod(methodName, paramTypes);
                m.invoke(null, objects);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } 
    }

    /**
     * True only for non-null Element nodes, filtering out the text, comment and other nodes that
     * DOM child lists include.
     */
    private static boolean isValidElement(Node item) {
        return (null != item && null != item.getNodeName() && Element.class.isInstance(item));
    }
}
