package com.lanrovan.android.checknewversion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.checknewversion.R;

/**
 * The new version's dialog: its version and what changed, "later" and "update".
 */
public class VersionDialog extends Dialog {

    private final TextView versionView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;

    public VersionDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        versionView = new TextView(context);
        contentView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.version_dialog_later);
        confirmButton = new Button(context);
        confirmButton.setText(R.string.version_dialog_update);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(versionView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    public void setVersion(String version) {
        versionView.setText(version);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
