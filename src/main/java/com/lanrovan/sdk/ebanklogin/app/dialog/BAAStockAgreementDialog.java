/*
 * Shows a two-button dialog with the stock agreement. The agreement is an HTML string resource
 * rendered into a text view with clickable links, the dialog title and confirm button text are set
 * from resources, and a custom tag handler turns list items into numbered lines.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.sdk.ui.dialog.UTwoButtonDialog;

import org.xml.sax.XMLReader;

public class BAAStockAgreementDialog extends UTwoButtonDialog {

    private TextView contentHtmlView;

    public BAAStockAgreementDialog(Context context) {
        super(context);

        setContentLayout(R.layout.baa_stock_agreement);
        contentHtmlView = (TextView) findViewById(R.id.tvContentHtml);
        // Html.fromHtml passes tags it does not handle itself to MyTagHandler.
        contentHtmlView.setText(Html.fromHtml(getContext().getString(R.string.stock_html_broker_lanrovan),null,new MyTagHandler()));
        // LinkMovementMethod makes the links in the rendered HTML respond to taps.
        contentHtmlView.setMovementMethod(new LinkMovementMethod());
        setFirstTitle(context.getString(R.string.baa_stock_agreement_title));
        setOkText(context.getString(R.string.baa_str_confire));
    }

    /**
     * Numbers list items as "\n\t1. ", "\n\t2. " and so on, for both ul and ol. Each li tag event
     * flips inItem, so only every other event, the opening one, writes a prefix. For example, two
     * items produce 1. and 2. Each list tag resets the counter to 1.
     */
    public class MyTagHandler implements Html.TagHandler {
        boolean inItem = true;
        String listType = null;
        int itemIndex = 1;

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
                    if (inItem) {
                        output.append("\n\t" + itemIndex + ". ");
                        itemIndex++;
                        inItem = false;
                    } else {
                        inItem = true;
                    }
                } else {
                    if (inItem) {
                        output.append("\n\t" + itemIndex + ". ");
                        inItem = false;
                        itemIndex++;
                    } else {
                        inItem = true;
                    }
                }
            }
        }
    }
}
