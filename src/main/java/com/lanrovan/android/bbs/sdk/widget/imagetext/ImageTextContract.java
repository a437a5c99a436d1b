package com.lanrovan.android.bbs.sdk.widget.imagetext;

import android.view.View;
import android.view.ViewGroup;

/**
 * A post body cut into rows of text and rows of one image each, for the question and answer detail
 * lists, which give each part a row of their own.
 */
public interface ImageTextContract {

    interface BBSImageTextView {

        /**
         * Cuts the body (html with img tags) into its parts.
         */
        void setContent(String content);

        int getItemCount();

        /**
         * A row that can show any part, its images at most maxWidth pixels wide.
         */
        View createItemView(ViewGroup parent, int maxWidth);

        /**
         * Shows the part at position in a row made by createItemView.
         */
        void bindItemView(View itemView, int position);
    }
}
