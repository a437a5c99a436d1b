package com.lanrovan.android.bbs.sdk.tips.answer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.sdk.widget.imagetext.ImageTextContract;

/**
 * One part (text or image) of the answer body.
 */
class ViewHolderContent extends RecyclerView.ViewHolder {

    private final ImageTextContract.BBSImageTextView imageTextView;

    private ViewHolderContent(View itemView, ImageTextContract.BBSImageTextView imageTextView) {
        super(itemView);
        this.imageTextView = imageTextView;
    }

    static ViewHolderContent create(ViewGroup parent, Activity activity, BBSAnswerDetailAdapter.MaxWidth maxWidth,
                                    ImageTextContract.BBSImageTextView imageTextView) {
        return new ViewHolderContent(imageTextView.createItemView(parent, maxWidth.getMaxWidth()), imageTextView);
    }

    void bind(int index) {
        imageTextView.bindItemView(itemView, index);
    }
}
