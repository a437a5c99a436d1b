/*
 * A footer LinearLayout holding an add-card button and a security-statement text; a tap on either
 * one opens a different page through DAMJumpUtils.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;

public class HomeBannerBottomItem extends LinearLayout implements View.OnClickListener {

    private View addCardButton;
    private Context context;
    private TextView bottomSafeText;

    public HomeBannerBottomItem(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this view as root returns this view, so both children are looked up
        // inside it.
        View view = inflater.inflate(R.layout.dam_item_has_card_footer, this);
        addCardButton = view.findViewById(R.id.add_card_btn);
        bottomSafeText = (TextView)view.findViewById(R.id.tv_bottom_safe);
        bottomSafeText.setOnClickListener(this);
        addCardButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // The add-card tap records the MAIN_IMPORT event and then opens bill import with a fixed
        // code and -1. The security text opens the statement without recording any event.
        if (view.getId() == R.id.add_card_btn) {
            //自动导入
            PointSDK.trackEvent("MAIN_IMPORT");
            DAMJumpUtils.openBillImportWithCode(context, "0123", -1);
        }else if(view.getId() == R.id.tv_bottom_safe){
            DAMJumpUtils.openSecurityStatement(context);
        }
    }

}
