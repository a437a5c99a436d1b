/*
 * Backs the message list. It holds MsgInfo items and re-sorts them into their natural order after
 * every add. View types, row creation and binding are all delegated to the creator from
 * MessageItemFactory. Each row's holder is kept as a keyed tag on the row view so that recycled
 * rows can be bound again. lastRequestTime is fixed at construction and decides which system
 * messages show as already read.
 */
package com.lanrovan.android.messagecentersdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrovan.android.messagecentersdk.model.MsgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewMessageAdapter extends BaseAdapter {
    private List<MsgInfo> messages = new ArrayList<>();
    //采用毫秒数比较
    private long lastRequestTime;

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public NewMessageAdapter(long lastReqTime) {
        lastRequestTime = lastReqTime;
    }

    /**
     * A null list is ignored. Sorting after addAll orders old and new items together by MsgInfo's
     * compareTo, and duplicates are kept.
     */
    public void addMessages(List<MsgInfo> messages) {
        if (messages != null) {
            this.messages.addAll(messages);
            Collections.sort(this.messages);
            this.notifyDataSetChanged();
        }
    }

    public void clearMessages() {
        messages.clear();
        this.notifyDataSetChanged();
    }

    /**
     * An index out of range throws inside remove; the exception is caught and printed, and no
     * change notification is sent.
     */
    public void removeMessage(int index) {
        try {
            messages.remove(index);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * Returns null for any position outside 0..getCount()-1.
     */
    public MsgInfo getMessage(int position) {
        if (position < getCount() && position >= 0) {
            return messages.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change whenever an earlier item is removed or the list is
        // re-sorted.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return MessageItemFactory.getInstance().getItemCreator().getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The fragment's swipe list also uses this value to cache menus per type.
        return MessageItemFactory.getInstance().getItemCreator().getViewType(getMessage(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgInfo msg = getMessage(position);
        MessageItemFactory.ViewHolder holder;
        // A new row is built only when nothing can be recycled. Otherwise the holder stored under
        // the same tag key is reused.
        if (convertView == null) {
            holder = MessageItemFactory.getInstance().getItemCreator().createViewHolder(parent, msg.type, msg);
            convertView = holder.itemView;
            // Keyed so that NewMessageFragment.onItemClick can read the holder back from the row
            // view.
            convertView.setTag(R.id.mc_list_item, holder);
        } else {
            holder = (MessageItemFactory.ViewHolder) convertView.getTag(R.id.mc_list_item);
        }

        holder.bind(msg);


        // Only system rows track read state. A row counts as read when it was created at or before
        // lastRequestTime, or when it has been opened. For example, createTime 1000 with
        // lastRequestTime 2000 shows as read.
        if ("system".equalsIgnoreCase(msg.type)) {
            holder.setRead(msg.createTime <= lastRequestTime || msg.isRead);
        }

        return convertView;
    }
}
