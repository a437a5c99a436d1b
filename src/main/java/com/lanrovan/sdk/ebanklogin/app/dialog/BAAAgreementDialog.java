package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class BAAAgreementDialog extends BAABaseDialogBlack {

    /**
     * Html.fromHtml calls handleTag for both opening and closing tags, and this handler numbers
     * li items on the opening tag. Each ul or ol callback resets itemIndex to 1. A li tag must follow a ul or
     * ol tag, because listType starts as null.
     */
    public class MyTagHandler implements Html.TagHandler {

        boolean liPending;
        String listType;
        int itemIndex;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            if (tag.equals("ul")) {
                listType = "ul";
                itemIndex = 1;
            } else if (tag.equals("ol")) {
                listType = "ol";
                itemIndex = 1;
            }

            if (tag.equals("br")) {
                output.append("\n\t");
            }

            if (tag.equals("li")) {
                if (listType.equals("ul")) {
                    // Only the opening li callback appends a number; the closing one just sets
                    // liPending. Both list types get "1. ", "2. " style prefixes.
                    if (opening) {
                        output.append("\n\t" + itemIndex + ". ");
                        itemIndex++;
                        liPending = false;
                    } else {
                        liPending = true;
                    }
                } else { //Numbers for ordered lists.
                    if (opening) {
                        output.append("\n\t" + itemIndex + ". ");
                        liPending = false;
                        itemIndex++;
                    } else {
                        liPending = true;
                    }
                }
            }
        }
    }
}
