/*
 * Base for explanation dialogs. The constructor inflates the layout named by a subclass's
 * getContentLayoutId into llContent, stretches it to match the parent, paints it with
 * getBackgroundColor and wires the close icon to dismiss. These hooks run inside the base
 * constructor, so subclass overrides must not depend on their own fields, which are not yet
 * assigned at that point.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sdkebanklogin.R;

public abstract class BAABaseDialogWhite extends Dialog implements View.OnClickListener {

    private LinearLayout contentLayout;
    private final LayoutInflater inflater;

    public BAABaseDialogWhite(Context context) {
        super(context, R.style.BAAWhiteDialog);
        setContentView(R.layout.baa_dig_base_white);
        this.findViewById(R.id.ivClose).setOnClickListener(this);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.llContent);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(getContentLayoutId(), null);
        this.contentLayout.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.contentLayout.setBackgroundColor(getBackgroundColor());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width and height are copied from the default display into the window attribute object.
        lp.width = display.getWidth();
        lp.height = display.getHeight();

    }

    @Override
    public void onClick(View v) {

        if ((v.getId() == R.id.ivClose)) {
            dismiss();
        }
    }

    protected abstract int getContentLayoutId();

    /**
     * Subclasses may override this to change the colour of the content area.
     */
    protected int getBackgroundColor() {
        return getContext().getResources().getColor(R.color.baaBGDialogWhite);
    }
}
