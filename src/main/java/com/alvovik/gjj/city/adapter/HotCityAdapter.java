package com.alvovik.gjj.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.gjj.city.CitySDKManager;
import com.alvovik.gjj.city.transmit.LocationTransmit;
import com.bravonia.R;
import com.lanrovan.dijin.base.greendao.entity.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市 grid: one cell per city; a tap sends that city as the chosen one.
 */
public class HotCityAdapter extends BaseAdapter {

    private final Context context;
    private final List<City> cities = new ArrayList<>();

    public HotCityAdapter(Context context) {
        this.context = context;
    }

    public void addCities(List<City> list) {
        if (list != null) {
            cities.addAll(list);
        }
    }

    public void updateCities(List<City> list) {
        cities.clear();
        addCities(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        }
        final TextView cityText = (TextView) convertView.findViewById(R.id.tv_city);
        cityText.setText(getItem(position).getAreaName());
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationTransmit.sendCityUpdate(CitySDKManager.getInstance().getApplication(), cityText.getText().toString());
            }
        });
        return convertView;
    }
}
