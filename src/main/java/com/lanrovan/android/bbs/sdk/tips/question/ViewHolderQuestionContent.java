package com.lanrovan.android.bbs.sdk.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.sdk.widget.imagetext.ImageTextContract;

/**
 * One part (text or image) of the question body.
 */
class ViewHolderQuestionContent extends RecyclerView.ViewHolder {

    private final ImageTextContract.BBSImageTextView imageTextView;

    private ViewHolderQuestionContent(View itemView, ImageTextContract.BBSImageTextView imageTextView) {
        super(itemView);
        this.imageTextView = imageTextView;
    }

    static ViewHolderQuestionContent create(ViewGroup parent, int maxWidth, ImageTextContract.BBSImageTextView imageTextView) {
        return new ViewHolderQuestionContent(imageTextView.createItemView(parent, maxWidth), imageTextView);
    }

    void bind(int index) {
        imageTextView.bindItemView(itemView, index);
    }
}
