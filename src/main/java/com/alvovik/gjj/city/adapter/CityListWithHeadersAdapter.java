/*
 * Concrete city list adapter that draws three kinds of rows by position: row 0 shows the located
 * city, row 1 a grid of hot cities, and rows from 2 on single cities. The fragment fills the list
 * with two placeholder City objects followed by the real cities, so the base list positions line
 * up with these rows. Sticky headers group rows by the first character of each City's first letter
 * string, and TitleViewHolder draws that string as the header. Tapping a located or listed city
 * passes its shown name to LocationTransmit.sendCityUpdate.
 */
package com.alvovik.gjj.city.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.bravonia.R;
import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.alvovik.gjj.city.CitySDKManager;
import com.alvovik.gjj.city.network.FastRequestBuilder;
import com.alvovik.gjj.city.network.response.HotCityListResponse;
import com.alvovik.gjj.city.transmit.LocationTransmit;

import java.util.List;

/**
 * 备注：RecyclerView adapter
 */

public class CityListWithHeadersAdapter extends CityListAdapter<RecyclerView.ViewHolder> {


    private Context context;
    LayoutInflater inflater;
    /**
     * View type codes used by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int viewTypeLocal=0;
    private final int viewTypeHotCity=1;
    private final int viewTypeCity = 2;

    public CityListWithHeadersAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone: 0 becomes the local row, 1 the hot city grid, and
        // any later index a plain city row.
        int viewType = -1;
        switch (position) {
            case 0:
                viewType = viewTypeLocal;
                break;
            case 1:
                viewType = viewTypeHotCity;
                break;
            default:
                if(position>=2){
                    viewType = viewTypeCity;
                }else {
                   // Only reached for a negative position; the base RecyclerView.Adapter returns 0
                   // here.
                   viewType=super.getItemViewType(position);
                }
                break;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypeHotCity:
                holder = new HotCityViewHolder(inflater.inflate(R.layout.item_hot_city_list, parent, false));
                break;
            case viewTypeLocal:
                holder = new LocalCityViewHolder(inflater.inflate(R.layout.item_local_city, parent, false));
                break;
            case viewTypeCity:
                holder = new CityListViewHolder(inflater.inflate(R.layout.item_city, parent, false));
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position so each holder is cast to the class that
        // onCreateViewHolder built for that type.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case viewTypeLocal:
                LocalCityViewHolder localHolder = (LocalCityViewHolder) holder;
                localHolder.bindLocalCity(context);
                break;
            case viewTypeHotCity:
                HotCityViewHolder cityHolder = (HotCityViewHolder) holder;
                cityHolder.loadHotCities(context);
                break;
            case viewTypeCity:
                CityListViewHolder listHolder = (CityListViewHolder) holder;
                listHolder.bindCity(context, position);
                break;
        }
    }

    /**
     * Rows whose first letter starts with the same character share a header id, and the sticky
     * header decoration draws one header per run of equal ids. For example, "B" gives id 66, and
     * the two placeholder rows get the codes of their labels' first characters. A null or empty
     * first letter throws here.
     */
    @Override
    public long getHeaderId(int position) {
        City city = getCity(position);
        return (int) city.getFirstLetter().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
          View view=inflater.inflate(R.layout.view_header, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.bindTitle(context, position);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void bindTitle(Context context, int position) {
            // For placeholder rows the whole label is shown, since their first letter holds a
            // phrase; for city rows it is the upper-cased letter.
            String title = String.valueOf(getCity(position).getFirstLetter().toUpperCase());
            titleText.setText(title);
            ViewGroup.LayoutParams lp;
            lp = titleText.getLayoutParams();
            // Converts 28dp to pixels with the display density and writes the height straight into
            // the existing layout params.
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, CityListWithHeadersAdapter.this.context.getResources().getDisplayMetrics());
            // Headers of the two placeholder rows get a taller 35dp height, a white background and
            // bottom-left text.
            if (position < 2) {
                titleText.setBackgroundColor(Color.WHITE);
                lp = titleText.getLayoutParams();
                lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, CityListWithHeadersAdapter.this.context.getResources().getDisplayMetrics());
                titleText.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            }
        }
    }

    class LocalCityViewHolder extends RecyclerView.ViewHolder {
        TextView localCityText;

        public LocalCityViewHolder(View itemView) {
            super(itemView);
            localCityText = ((TextView) itemView.findViewById(R.id.tv_loacl_city));
        }

        public void bindLocalCity(Context context) {
            // Reads the area name of the first placeholder City, which the fragment sets from the
            // stored location.
            String localCity = getCity(0).getAreaName();
            // With no located name, the row shows a location-failed label and ignores clicks.
            if (TextUtils.isEmpty(localCity)) {
                localCity = "定位失败";
                localCityText.setClickable(false);
            } else {
                localCityText.setClickable(true);
                localCityText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the text currently shown, which is the located area name, not the
                        // City object.
                        String city=localCityText.getText().toString();
                        LocationTransmit.sendCityUpdate(CitySDKManager.getInstance().getApplication(),city);
                    }
                });
            }
            localCityText.setText(localCity);
        }

    }

    class HotCityViewHolder extends RecyclerView.ViewHolder {

        GridView hotCityGrid;
        HotCityAdapter hotCityAdapter;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            hotCityGrid = (GridView) itemView.findViewById(R.id.gv_hot_city);
            hotCityAdapter = new HotCityAdapter(context);
        }

        public void loadHotCities(final Context context) {
            // Shows the cached hot city list at once, read as JSON from shared preferences under
            // HOT_CITY, before the network answer arrives.
            String cacheData = (String) SPUtil.get(context, "HOT_CITY", "");
            List<City> cacheCities = JSON.parseArray(cacheData, City.class);
            hotCityAdapter.addCities(cacheCities);
            hotCityGrid.setAdapter(hotCityAdapter);
            hotCityGrid.setClickable(false);

            // Every bind builds and queues a new hot city request on the default Volley queue.
            FastRequestBuilder builder = FastRequestBuilder.getInstance();
            Request hotCityRequest = builder.requestHotCityList(new Response.Listener<HotCityListResponse>() {
                @Override
                public void onResponse(HotCityListResponse response) {
                    handleHotCityResponse(response);
                }

                private void handleHotCityResponse(HotCityListResponse response) {
                    // Only a successful response replaces the cache and updates the grid adapter;
                    // a failed one keeps the cached cities on screen.
                    if (response.isSuccess()) {
                        List<City> cities = response.getData();
                        String cityList = JSON.toJSONString(cities);
                        SPUtil.put(context, "HOT_CITY", cityList);
                        hotCityAdapter.updateCities(cities);
                    }
                }
            }).build();

            VolleyTools.getDefaultRequestQueue().add(hotCityRequest);

        }


    }

    class CityListViewHolder extends RecyclerView.ViewHolder {

        TextView cityText;

        public CityListViewHolder(View itemView) {
            super(itemView);
            cityText = (TextView) itemView.findViewById(R.id.tv_city);
        }

        public void bindCity(Context context, int position) {
            // Uses the adapter's own City at this absolute position, which already includes the
            // two placeholder rows.
            cityText.setText(getCity(position).getAreaName());
            // A new listener is set on each bind, so a recycled view always sends the name it
            // currently shows.
            cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String city=cityText.getText().toString();
                    LocationTransmit.sendCityUpdate(CitySDKManager.getInstance().getApplication(),city);
                }
            });
        }

    }


}
