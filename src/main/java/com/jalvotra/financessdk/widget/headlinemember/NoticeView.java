package com.jalvotra.financessdk.widget.headlinemember;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Headline notices rolling one after another; a tap on a notice and each change of the notice
 * shown are reported with its index.
 */
public class NoticeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;
    private OnItemChangeListener onItemChangeListener;

    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoticeList(List<String> notices) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setText(notices.get(i));
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(textView, index);
                    }
                }
            });
            addView(textView);
        }
        if (notices.size() > 1) {
            setFlipInterval(3000);
            startFlipping();
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        if (onItemChangeListener != null) {
            onItemChangeListener.onItemChange(getDisplayedChild());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int index);
    }

    public interface OnItemChangeListener {
        void onItemChange(int currentIndex);
    }
}
