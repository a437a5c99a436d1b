/*
 * Holds a blank RecyclerView row whose height can be fixed when it is created.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView, int itemHeight) {
        super(itemView);
        // A zero or negative height keeps the view's own layout params; for example, 120 gives a
        // full-width row 120 pixels high.
        if (itemHeight > 0) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }
}
