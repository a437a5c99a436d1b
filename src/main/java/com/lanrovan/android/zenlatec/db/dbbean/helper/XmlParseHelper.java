package com.lanrovan.android.zenlatec.db.dbbean.helper;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlParseHelper {
    /**
     * Joins the values of direct children, giving an element's text. A child element adds nothing;
     * a null node gives "".
     */
    public static String getNodeValue(Node n) {
        if (null == n)
            return "";
        final StringBuilder s = new StringBuilder();
        NodeList childs = n.getChildNodes();
        if (null == childs)
            return "";
        Node item;
        for (int i = 0; i < childs.getLength(); i++) {
            item = childs.item(i);
            if (null != item && null != item.getNodeValue()) {
                s.append(item.getNodeValue());
            }
        }
        return s.toString();
    }
}
