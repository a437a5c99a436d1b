/*
 * A horizontal announcement bar built entirely in code from a notice icon, scrolling marquee text
 * and a close button. bindAnnounce takes an AnnounceBean and handles everything itself: it hides
 * bars the user closed before, saves the close state under a per-id cache key, dispatches the link
 * and records actions. showNotice sets only text and style, passes both clicks to a
 * MyNoticeListener and does not read the cache, so the caller decides visibility. Both methods
 * colour the bar for level 0 (yellow) or 1 (blue); any other level keeps the previous background
 * and text colour.
 */
package com.jalvotra.financessdk.widget.bulletin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.sdk.finances.http.model.AnnounceBean;

public class AnnounceView extends LinearLayout {

	private ImageView iconView;
	private TextView textView;
	private ImageButton closeButton;
	/**
	 * The last showType or level passed in; only 0 and 1 change the styling.
	 */
	private int level = 0;
	/**
	 * Applied to the close button's visibility only by bindAnnounce and showNotice.
	 */
	private boolean canClose = false;
	@SuppressWarnings("unused")
	private MyNoticeListener noticeListener;
	private String text;

	public AnnounceView(Context context) {
		super(context);
		init();
	}

	public AnnounceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnnounceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		int padding10 = DimenUtils.dpToPx(getContext(), 10.0F);
		// Only the left side is padded; the close button's own padding gives room on the right.
		setPadding(padding10, 0, 0, 0);
		setGravity(Gravity.CENTER);
		// Children are added in order: icon, text, then close button, which is also their
		// left-to-right order.
		addIconView();
		addTextView();
		addCloseButton();
	}

	private void addCloseButton() {
		closeButton = new ImageButton(getContext());
		closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
		closeButton.setImageResource(R.drawable.fin_sdk_icon_close_2);
		// Removes the default button background so only the icon shows.
		closeButton.setBackgroundDrawable(null);
		int padding10 = DimenUtils.dpToPx(getContext(), 10.0F);
		// With 10dp padding on a 35dp button, the close image draws in the central 15dp.
		closeButton.setPadding(padding10, padding10, padding10, padding10);
		int buttonSize = DimenUtils.dpToPx(getContext(), 35.0F);
		int buttonSizeHeight = DimenUtils.dpToPx(getContext(), 35.0F);
		LayoutParams params = new LayoutParams(buttonSize, buttonSizeHeight);
		addView(closeButton, params);
	}

	private void addTextView() {
		textView = new TextView(getContext());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// Marquee scrolling needs horizontal scrolling and a selected view; a repeat limit of -1
		// repeats without end.
		textView.setHorizontallyScrolling(true);
		textView.setSelected(true);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setMarqueeRepeatLimit(-1);
		textView.setFocusableInTouchMode(true);
		// A weight of 1 gives the text all width the icon and close button leave.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
		int margin = DimenUtils.dpToPx(getContext(), 10.0F);
		params.setMargins(0, 0, margin, 0);
		addView(textView, params);
	}

	private void addIconView() {
		iconView = new ImageView(getContext());
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		iconView.setImageResource(R.drawable.fin_sdk_icon_notice_2);
		int iconHeight = DimenUtils.dpToPx(getContext(), 15.0F);
		int iconWidth = DimenUtils.dpToPx(getContext(), 15.0F);
		int margin = DimenUtils.dpToPx(getContext(), 8.0F);
		// Both sides are 15dp, so passing height before width has no effect.
		LayoutParams params = new LayoutParams(iconHeight, iconWidth);
		params.setMargins(0, margin, margin, margin);
		addView(iconView, params);
	}

	public void bindAnnounce(final Activity activity, final AnnounceBean info) {

		if (info == null) {
			setVisibility(GONE);
			return;
		}
		// One key per announcement id, e.g. id 42 uses "announceId42", so closing one notice does
		// not hide a different one.
		final String cacheKey = "announceId" + info.getAnnonceId();
		if (info.getCanClose() == 1) {
			// 能用户关闭的通告栏, 如果用户关闭过了，就不再显示
			if (!CacheManager.getBoolean(cacheKey, true)) {
				setVisibility(GONE);
				return;
			}
		}

		this.text = info.getAnnonceTitle();
		this.canClose = info.getCanClose() == 1;
		this.level = info.getShowType();
		// Any other showType leaves the background and text colour from an earlier bind.
		switch (level) {
		case 0: {
			setBackgroundResource(R.drawable.fin_sdk_notice_yellow_bg);
			textView.setTextColor(Color.parseColor("#57442c"));
			break;
		}
		case 1: {
			setBackgroundResource(R.drawable.fin_sdk_notice_blue_bg);
			textView.setTextColor(Color.parseColor("#37383d"));
			break;
		}
		}
		textView.setText(text);
		closeButton.setVisibility(canClose ? VISIBLE : GONE);
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the bar and stores false so later binds of the same id stay hidden; 5935
				// is recorded on each close.
				setVisibility(GONE);
				CacheManager.putBoolean(cacheKey, false);
				JalvotraFundEnv.getActionRecord().record(5935);
			}
		});

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String infoUrl = info.getAnnonceLinkUrl();
				// An empty link makes the tap do nothing; a failed dispatch is caught and printed,
				// and action 5934 is still recorded with the id.
				if (!TextUtils.isEmpty(infoUrl)) {
					try {
						UrlDispatchEvent urlDispatchEvent = new UrlDispatchEvent(activity, infoUrl, false, 0);
						urlDispatchEvent.dispatch();
					} catch (Exception e) {
						e.printStackTrace();
					}
					JalvotraFundEnv.getActionRecord().record(5934, "" + info.getAnnonceId());
				}
			}
		});
		setVisibility(VISIBLE);
	}

	/**
	 * Returns this so calls can be chained. The close button only notifies the listener and does
	 * not hide the bar.
	 */
	public AnnounceView showNotice(String text, boolean canClose, int level, final MyNoticeListener listener) {
		this.text = text;
		this.canClose = canClose;
		this.level = level;
		this.noticeListener = listener;
		closeButton.setVisibility(canClose ? VISIBLE : GONE);
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCloseClick();
				}
			}
		});

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onContentClick();
				}
			}
		});

		switch (level) {
		case 0: {
			setBackgroundResource(R.drawable.fin_sdk_notice_yellow_bg);
			textView.setTextColor(Color.parseColor("#57442c"));
			break;
		}
		case 1: {
			setBackgroundResource(R.drawable.fin_sdk_notice_blue_bg);
			textView.setTextColor(Color.parseColor("#37383d"));
			break;
		}
		}
		textView.setText(text);
		setVisibility(VISIBLE);
		return this;
	}

	public void setCanClose(boolean canClose) {
		this.canClose = canClose;
	}

	public interface MyNoticeListener {
		void onCloseClick();

		void onContentClick();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
