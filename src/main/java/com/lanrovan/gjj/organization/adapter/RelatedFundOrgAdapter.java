/*
 * Shows related fund organizations as a list of names in an AdapterView. setData replaces the
 * backing list. getView binds each row's name and attaches a click handler. On click, the handler
 * first reports a tracking event with the organization name, then hands the organization to
 * FundOrganizationTransmit using the parent view's context.
 */
package com.lanrovan.gjj.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.providentfundorganization.R;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.gjj.organization.transmit.FundOrganizationTransmit;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedFundOrgAdapter extends BaseAdapter {
    /**
     * Backing rows. They are filled only through setData and read by getCount and getView.
     */
    private ArrayList<FundOrganization> items = new ArrayList<>();
    Context context;
    public RelatedFundOrgAdapter(Context mContext) {
        this.context = mContext;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a reused view already carries its ViewHolder as its tag, so the
        // lookup by id runs once per inflated row.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_fund_org_item, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_related_organization);
            convertView.setTag(holder);
        }
        final FundOrganization organization = items.get(position);
        final Context context = parent.getContext();
        holder.nameView.setText(organization.getDisplayName());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(organization != null) {
                    try{
                        JSONObject jsonObject = new JSONObject();
                        // Concatenating with an empty string turns a null organization name into
                        // the text "null" instead of a null value.
                        jsonObject.put("wjf_organ_name","" + organization.getOrganizationName());
                        MicrofundSkyline.buryPoint("click_relatedcity_on_gjj_select_city_page",jsonObject);
                    }catch (JSONException e){

                    }

                }
                // Runs whether or not the tracking event could be built, so a JSON failure never
                // blocks the selection.
                FundOrganizationTransmit.transmitOrganization(context, organization);
            }
        });
        return convertView;
    }

    /**
     * A null collection is ignored and the old rows stay. This method does not call
     * notifyDataSetChanged, so a shown list changes only after the caller notifies it.
     */
    public void setData(Collection<? extends FundOrganization> collection) {
        if (collection != null) {
            items.clear();
            items.addAll(collection);
        }
    }

    static class ViewHolder {
        TextView nameView;


    }
}
