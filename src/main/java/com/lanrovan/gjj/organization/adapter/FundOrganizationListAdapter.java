/*
 * Base adapter that holds a list of organizations and can reserve position 0 for a location row.
 * Once locationInfo is set, every position shifts by one: the count becomes size plus one, and
 * position p maps to item p minus 1. Subclasses supply the holders and headers.
 */
package com.lanrovan.gjj.organization.adapter;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lanrovan.dijin.base.bean.LocationInfo;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;

import java.util.ArrayList;
import java.util.Collection;

public abstract class FundOrganizationListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private ArrayList<FundOrganization> items = new ArrayList<>();
    private LocationInfo locationInfo = null;

    public FundOrganizationListAdapter() {
        setHasStableIds(true);
    }

    public void setLocationInfo(LocationInfo locationInfo){
        this.locationInfo = locationInfo;
        notifyDataSetChanged();
    }
    public LocationInfo getLocationInfo(){
        return locationInfo;
    }

    public void setOrganizations(Collection<? extends FundOrganization> organizations) {
        // Replaces the contents instead of appending; addAll throws if the collection is null.
        items.clear();
        items.addAll(organizations);
        notifyDataSetChanged();
    }

    public FundOrganization getOrganization(int position) {
        // With a location and 3 items, positions 1 to 3 map to items 0 to 2; position 0 would read
        // index -1, so callers must handle it first.
        return hasLocation()
                ? items.get(position - 1)
                : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The location row always gets id 0; organizations use hashCode, so one hashing to 0
        // shares that id.
        return hasLocation()&& position==0
                ? 0
                : getOrganization(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return hasLocation()
                ? items.size() + 1
                : items.size();
    }

    public boolean hasLocation() {
        return locationInfo != null;
    }
}
