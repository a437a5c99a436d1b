/*
 * Abstract RecyclerView adapter that owns the list of City items and answers item count, lookup by
 * position and stable ids, leaving view holders and sticky header methods to subclasses. Callers
 * append items through addCities or addMoreCities, which refresh the view. setHeaderCities resets
 * the list to two entries without a refresh, so a later add call has to follow it.
 */
package com.alvovik.gjj.city.adapter;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lanrovan.dijin.base.greendao.entity.City;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 备注：
 * 1.RecyclerView数据更新
 * 2.StickyRecyclerHeader头部更新
 */

public abstract class CityListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private ArrayList<City> cities=new ArrayList<>();

    public CityListAdapter() {
        super();
        // Stable ids come from getItemId, so each City in the list needs a distinct hashCode for
        // item animations and recycling to track it.
        setHasStableIds(true);
    }

    public void addCities(Collection<? extends City> cityCollection){
        // A null collection changes nothing and triggers no refresh.
        if(cityCollection!=null){
            cities.addAll(cityCollection);
            notifyDataSetChanged();
        }
    }

    public void setHeaderCities(City first,City second){
        // No notifyDataSetChanged here; updateLocation in CityListFragment calls addMoreCities
        // right after, and that call refreshes the view.
        cities.clear();
        cities.add(first);
        cities.add(second);
    }

    public void addMoreCities(Collection<? extends City> cityCollection){
        if(cityCollection!=null){
            this.cities.addAll(cityCollection);
            notifyDataSetChanged();
        }
    }

    public City getCity(int position){
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getCity(position).hashCode();
    }



    @Override
    public int getItemCount() {
        return cities.size();
    }



}
