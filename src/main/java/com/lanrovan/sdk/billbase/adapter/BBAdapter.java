/*
 * Backs a list of bill-import steps. setDefaultData puts three blank placeholder rows before the
 * step names, addData and appendResult push extra rows or a sync success/failure line onto the
 * end, and trimData cuts back to the default steps. currentPosition sets each row's state in
 * ViewHolder.bind: earlier rows read 完成, the current row 处理中, and later rows get no status and a
 * disabled icon.
 */
package com.lanrovan.sdk.billbase.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdkbillimportbase.R;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.ArrayList;

public class BBAdapter extends BaseAdapter {


    /**
     * Starts at headerCount, so the first real step (index 3) shows as in progress before any
     * setCurrentPosition call.
     */
    private int currentPosition;
    private Context context;
    private LayoutInflater inflater;
    private final int headerCount = 3;
    public int getHeaderCount(){
        return headerCount;
    }
    /**
     * Index of the last default step, which trimData keeps; for example, 4 step names give 3 + 4 -
     * 1 = 6.
     */
    private int lastPosition = 0;

    public int getLastPosition() {
        return lastPosition;
    }

    private ArrayList<String> data;

    public BBAdapter(Context context) {
        this.currentPosition = headerCount;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDefaultData(ArrayList<String> data) {
        // Null or empty input leaves the previous rows and lastPosition unchanged.
        if (data == null || data.size() == 0) return;
        this.lastPosition = headerCount + data.size() - 1;//-1是索引基数为0
        // A fresh list drops rows appended by earlier addData or appendResult calls.
        this.data = new ArrayList<>();
        for (int i = 0; i < headerCount; i++) {
            this.data.add("");
        }
        for (String name : data) {
            this.data.add(name);
        }
        notifyDataSetChanged();
    }

    public void addData(ArrayList<String> source) {
        if (source == null || source.size() == 0) return;
        // Appending is ignored until setDefaultData has filled the list.
        if (data == null || data.size() == 0) return;
        for (String entity : source) {
            int position = data.size();
            data.add(position, entity);
        }
        notifyDataSetChanged();
        Log.d("seedata", data.toString());
    }


    public void trimData() {
        // Copying the sublist keeps rows 0..lastPosition and discards anything appended after the
        // default steps, such as a result line.
        data = new ArrayList<>(data.subList(0, lastPosition + 1));
        notifyDataSetChanged();

    }

    public void appendResult(boolean isSuc) {
        if (data == null || data.size() == 0) return;
        int position = data.size();
        if (isSuc) {
            data.add(position, "账单同步成功");
        } else {
            data.add(position, "账单同步失败");
        }

        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled views reuse their tagged holder, so bind must reset every visibility and text
        // it sets, or stale state from another row shows.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_import_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.bind(position);
        
        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
        View iconView;
        TextView statusView;
        View line;

        ViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.titleTv);
            iconView = convertView.findViewById(R.id.iconIv);
            statusView = convertView.findViewById(R.id.statusTv);
            line = convertView.findViewById(R.id.line);
        }

        void bind(int position) {
            //前3个占位项不展示线条，其余内容展示线条
            line.setVisibility(position < headerCount ? View.GONE : View.VISIBLE);

            // Empty strings mark the header placeholders; their title, icon and status are hidden
            // while the row keeps its slot.
            if (StrUtils.isEmpty(data.get(position))) {
                titleView.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);

                // With currentPosition 5, rows 3 and 4 show 完成, row 5 shows 处理中, and rows 6 and up
                // show no status.
                if (position < currentPosition) {
                    iconView.setEnabled(true);
                    statusView.setText("完成");

                } else if (position == currentPosition) {
                    iconView.setEnabled(true);
                    statusView.setText("处理中");
                } else {
                    iconView.setEnabled(false);
                    statusView.setText("");
                }

                titleView.setText(data.get(position));
            }



        }
    }
}
