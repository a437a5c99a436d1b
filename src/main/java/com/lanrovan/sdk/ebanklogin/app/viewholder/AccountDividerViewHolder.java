/*
 * Holds a divider row for a RecyclerView list; it binds no data and only passes its view to the
 * base holder.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AccountDividerViewHolder extends RecyclerView.ViewHolder {
    public AccountDividerViewHolder(View itemView) {
        super(itemView);
    }
}
