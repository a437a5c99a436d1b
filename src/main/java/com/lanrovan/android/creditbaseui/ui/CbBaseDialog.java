/*
 * Shows a non-cancelable message dialog from the cb_dig_base layout, with either a cancel and
 * confirm pair or a single confirm button. The constructor finds every view first, then sets the
 * title and the content. An empty title is hidden afterwards, together with the divider. Every
 * button click reports to the optional DialogClick listener and then dismisses the dialog.
 */
package com.lanrovan.android.creditbaseui.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdkcreditbaseui.R;
import com.lanrovan.android.creditbaseui.utils.CbDimenUtils;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;

public class CbBaseDialog extends Dialog implements android.view.View.OnClickListener {

	public CbBaseDialog(Context context, String title, String content, boolean isCanonlyGo) {
		super(context, R.style.CBBaseDialog);

		setContentView(R.layout.cb_dig_base);

		titleView = (TextView) this.findViewById(R.id.tvTitle);
		contentView = (TextView) this.findViewById(R.id.tvContent);
		contentLayout = (LinearLayout) this.findViewById(R.id.llContent);

		cancelButton = (TextView) this.findViewById(R.id.tvCancel);
		confirmButton = (TextView) this.findViewById(R.id.tvConfime);

		lonelyConfirmButton = (TextView) this.findViewById(R.id.tvConfimeLonely);

		lonelyLayout = this.findViewById(R.id.llLonely);
		happyLayout = this.findViewById(R.id.llHappy);

		divider = this.findViewById(R.id.dig_divider);

		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		lonelyConfirmButton.setOnClickListener(this);

		setCancelable(false);

		WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

		p.width = d.getWidth(); // 宽度为屏幕宽度

		setTitle(title);

		setContent(content);

		// In single-button mode the two-button row is hidden and only the lone confirm row shows.
		// Otherwise neither row's visibility is changed here.
		if (isCanonlyGo) {
			ViewUtils.hide(happyLayout);
			ViewUtils.show(lonelyLayout);
			// Casts context to Activity, so single-button mode with a non-Activity context throws
			// ClassCastException.
			setContentColor(((Activity) context).getResources().getColor(R.color.cb_txt_black));
		}

		// Runs after setTitle, which always makes the title and divider visible, so an empty title
		// ends with both hidden.
		if (StrUtils.isEmpty(title)) {
			ViewUtils.hide(titleView);
			ViewUtils.hide(divider);
		}
	}

	public void setContentColor(int color) {
		contentView.setTextColor(color);
	}

	public void setContent(String content) {
		contentView.setVisibility(View.VISIBLE);
		contentView.setText(content);
	}

	public void setDividerHeight(float height) {
		if (divider != null) {
			ViewGroup.LayoutParams params = divider.getLayoutParams();
			// height is given in dp and converted to pixels before it is applied.
			params.height = CbDimenUtils.dpToPx(getContext(), height);
			divider.setLayoutParams(params);
		}
	}

	public void setTitle(String title) {
		// Forces the title and divider visible on every call, which undoes the hiding done for an
		// empty title in the constructor.
		titleView.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}

	public void setDialogClick(DialogClick dialogClick) {
		this.dialogClick = dialogClick;
	}

	public void setCancelText(String str) {
		cancelButton.setText(str);
	}

	public void setConfirmText(String str) {
		confirmButton.setText(str);
	}

	public void setLonelyConfirmText(String str) {
		lonelyConfirmButton.setText(str);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each branch calls the listener before dismiss, so the callback runs while the dialog is
		// still showing. Both confirm buttons map to onConfirm.
		if (id == R.id.tvCancel) {
			if (dialogClick != null) {
				dialogClick.onCancel();
			}
			dismiss();
		} else if (id == R.id.tvConfime) {
			if (dialogClick != null) {
				dialogClick.onConfirm();
			}
			dismiss();
		} else if (id == R.id.tvConfimeLonely) {
			if (dialogClick != null) {
				dialogClick.onConfirm();
			}
			dismiss();
		}
	}

	/**
	 * Optional; when null, a click only dismisses the dialog.
	 */
	private DialogClick dialogClick;
	private final LayoutInflater layoutInflater;
	private TextView titleView;
	private TextView contentView;
	private LinearLayout contentLayout;
	private TextView cancelButton;
	private TextView confirmButton;
	private TextView lonelyConfirmButton;
	private View lonelyLayout;
	private View happyLayout;
	private View divider;

	/**
	 * onCancel comes only from tvCancel; onConfirm comes from either confirm button.
	 */
	public interface DialogClick {
		public void onCancel();

		public void onConfirm();

	}

}
