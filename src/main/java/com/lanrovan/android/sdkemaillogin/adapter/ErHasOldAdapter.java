package com.lanrovan.android.sdkemaillogin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ErHasOldAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ErEmail> emails = new ArrayList<>();
    private SimpleDateFormat dateFormat;

    public ErHasOldAdapter(Context context, ArrayList<ErEmail> list) {
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        emails = list;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return emails == null ? 0 : emails.size();
    }

    @Override
    public Object getItem(int i) {
        return emails != null && emails.size() > i ? emails.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
                convertView = inflater.inflate(R.layout.er_kuaidai_item_has_old_email, viewGroup, false);
            } else {
                convertView = inflater.inflate(R.layout.er_item_has_old_email, viewGroup, false);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ErEmail erEmail = emails.get(i);
        viewHolder.emailNameView.setText(erEmail.getEmail());
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
            viewHolder.importTimeView.setText(viewGroup.getContext().getString(R.string.er_kuaidai_import_time, dateFormat.format(erEmail.getRefreshTime())));
        } else {
            viewHolder.importTimeView.setText(viewGroup.getContext().getString(R.string.er_import_time, dateFormat.format(erEmail.getRefreshTime())));
        }
        if (i == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView emailNameView;
        private TextView importTimeView;
        private View lineView;

        private ViewHolder(View itemView) {
            emailNameView = (TextView) itemView.findViewById(R.id.email_name);
            importTimeView = (TextView) itemView.findViewById(R.id.import_time);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
