/*
 * Concrete adapter for the organization list, with an optional location row at position 0 and
 * sticky letter headers over the other rows. The location row shows the located organization, or a
 * retry view when there is no usable organization, plus a grid of related organizations sized for
 * two per row. Every other row shows one organization. Tapping it or the located city records an
 * analytics point and passes the organization to FundOrganizationTransmit. Header ids group rows
 * by the first pinyin character, and the location row gets id 0 with a 1-pixel transparent header.
 */
package com.lanrovan.gjj.organization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.providentfundorganization.R;
import com.lanrovan.dijin.base.bean.LocationInfo;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.gjj.organization.transmit.FundOrganizationTransmit;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundOrganizationListWithHeadersAdapter extends FundOrganizationListAdapter<RecyclerView.ViewHolder> {

    /**
     * Type 0 is used only for position 0 when a location is set; every other position uses type 1.
     */
    private final int viewTypeLocalCity = 0;
    private final int viewTypeItem = 1;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Set through setOnLocationBtnClickListener; while it is null, tapping the retry view does
     * nothing.
     */
    private OnLocationBtnClick locationBtnClickListener;

    class LocalCityViewHolder extends RecyclerView.ViewHolder {
        TextView localCityText;
        TextView titleLocalCityText;
        View retryLocationView;
        TextView relatedOrgsLabel;
        GridView relatedOrgsGrid;


        RelatedFundOrgAdapter relatedAdapter;

        public LocalCityViewHolder(View itemView) {
            super(itemView);
            localCityText = (TextView) itemView.findViewById(R.id.tv_loacl_city);
            titleLocalCityText = (TextView) itemView.findViewById(R.id.title_local_city);
            retryLocationView = itemView.findViewById(R.id.retry_location);
            relatedOrgsLabel = (TextView) itemView.findViewById(R.id.related_orgs_label);
            relatedOrgsGrid = (GridView) itemView.findViewById(R.id.gv_related_orgs);


            // Uses the outer adapter's context, which the adapter constructor assigns before any
            // holder can be created.
            relatedAdapter = new RelatedFundOrgAdapter(context);


        }


        /**
         * Reads locationInfo from the outer adapter on each bind, so setLocationInfo, with its
         * notify, refreshes this row.
         */
        public void bindView(Context mContext) {
            final LocationInfo locationInfo = getLocationInfo();
            if (locationInfo != null) {
                FundOrganization org = locationInfo.getLocationOrg();

                // A missing org or an empty organization id hides the city text and shows the retry view.
                // The title becomes INVISIBLE rather than GONE, so it still takes up its space.
                if(org==null || TextUtils.isEmpty(org.getOrganizationId()) ) {
                    titleLocalCityText.setVisibility(View.INVISIBLE);
                    localCityText.setVisibility(View.GONE);
                    retryLocationView.setVisibility(View.VISIBLE);
                    retryLocationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The null check lets the retry view appear before any listener has
                            // been set.
                            if(locationBtnClickListener!=null){
                                locationBtnClickListener.onRetryLocation();
                            }
                        }
                    });
                }else{
                    //当做city处理
                    final FundOrganization city = org;
                    retryLocationView.setVisibility(View.GONE);
                    localCityText.setVisibility(View.VISIBLE);
                    titleLocalCityText.setVisibility(View.VISIBLE);
                    localCityText.setText(org.getDisplayName());
                    localCityText.setClickable(true);
                    localCityText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(city!=null){
                                // Transmits first, then records the analytics point; a
                                // JSONException loses only the point.
                                FundOrganizationTransmit.transmitOrganization(context, city);
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("wjf_organ_name", city.getOrganizationName() + "");
                                    MicrofundSkyline.buryPoint("click_locationcity_on_gjj_select_city_page", jsonObject);
                                } catch (JSONException ex) {

                                }
                            }
                            else{
                                Toast.makeText(context,"没有相关公积金机构",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });



                }

                List<FundOrganization> orgs = locationInfo.getRelationOrg();

                // A null or empty list hides both the label and the grid.
                if (orgs != null && orgs.size() != 0) {
                    relatedOrgsLabel.setVisibility(View.VISIBLE);
                    relatedOrgsGrid.setVisibility(View.VISIBLE);
                    // GridView的总高度=行数*每个Item的高度+（行数-1）*垂直间隔的高度
                    int viewHeight = (int) (((orgs.size() + 1) / 2) * (context.getResources().getDimension(R.dimen.city_height) + relatedOrgsGrid.getVerticalSpacing()) - relatedOrgsGrid.getVerticalSpacing());

                    // Only this branch sets the height; a hidden grid keeps whatever height it
                    // last had.
                    relatedOrgsGrid.getLayoutParams().height = viewHeight;
                }
                else {
                    relatedOrgsLabel.setVisibility(View.GONE);
                    relatedOrgsGrid.setVisibility(View.GONE);
                }

                // Data and adapter are set on every bind, including when orgs is null and the grid
                // is hidden.
                this.relatedAdapter.setData(orgs);
                this.relatedOrgsGrid.setAdapter(relatedAdapter);
                relatedOrgsGrid.setClickable(false);

            }

        }
    }

    class FunOrganizationItemViewHolder extends RecyclerView.ViewHolder {
        TextView orgNameText;

        public FunOrganizationItemViewHolder(View itemView) {
            super(itemView);
            orgNameText = (TextView) itemView.findViewById(R.id.tv_organization);
        }

        public void bindView(final Context mContext, int pos) {

            // pos is the adapter position, so getOrganization subtracts one when a location row
            // exists.
            final FundOrganization organization = getOrganization(pos);
            Log.d("OrganizationHolder", "pos" + pos + ";FundOrganization" + organization.getDisplayName());
            orgNameText.setText(organization.getDisplayName());
            orgNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (organization != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("wjf_organ_name", organization.getOrganizationName() + "");
                            MicrofundSkyline.buryPoint("click_city_on_gjj_select_city_page", jsonObject);
                        }
                    } catch (JSONException ex) {
                    }
                    // The transmit runs even when the analytics point could not be built.
                    FundOrganizationTransmit.transmitOrganization(mContext, organization);
                }
            });

        }


    }


    /**
     * The context is stored before any holder exists; LocalCityViewHolder reads it for its grid
     * adapter and its click handlers.
     */
    public FundOrganizationListWithHeadersAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return hasLocation() && position == 0
                ? viewTypeLocalCity
                : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 returns null; getItemViewType yields only those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypeLocalCity:
                holder = new LocalCityViewHolder(inflater.inflate(R.layout.item_local_org, parent, false));
                break;
            case viewTypeItem:
                holder = new FunOrganizationItemViewHolder(inflater.inflate(R.layout.item_fund_organization, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d("onBindViewHolder", "pos" + position);
        // The type is recomputed from the position, so it must agree with the type
        // onCreateViewHolder built for this holder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case viewTypeLocalCity:
                ((LocalCityViewHolder) holder).bindView(context);
                break;
            case viewTypeItem:
                ((FunOrganizationItemViewHolder) holder).bindView(context, position);
                break;
        }
    }


    public void setOnLocationBtnClickListener(OnLocationBtnClick mOnLocationBtnClick){
        this.locationBtnClickListener = mOnLocationBtnClick;
    }

    /**
     * 定位按钮的回调接口
     */
    public interface OnLocationBtnClick {
        /**
         * Called when the user taps the retry view, which shows when location gave no usable
         * organization.
         */
        public void onRetryLocation();
    }

    // ================= StickyRecyclerHeadersAdapter ================

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows with equal ids share one header. The location row gets 0, a row without
        // pinyin gets '#' (35), and other rows get the char code of their first pinyin character,
        // so 'b' gives 98. Case is kept in the id, while the title text is upper-cased.
        return hasLocation() && position == 0
                ? 0
                : getOrganization(position).getDisplayNamePinyin() == null
                ? '#'
                : getOrganization(position).getDisplayNamePinyin().charAt(0);
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Every header uses one layout; TitleViewHolder decides its look per position.
        View view = inflater.inflate(R.layout.view_header, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).bindView(context, position);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void bindView(Context context, int position) {
            if (hasLocation() && position == 0) {
                titleText.setBackgroundColor(Color.TRANSPARENT);
                // A 1-pixel transparent header stands in for the location row, which has no
                // letter.
                titleText.getLayoutParams().height = 1;
            } else {
                // Converts 24 dp to pixels, giving 72 px at density 3. The height is set again
                // here because a recycled holder may still have the 1-pixel height.
                titleText.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
                FundOrganization organization = getOrganization(position);
                // Upper-cases the first pinyin letter, so pinyin beijing shows B; null pinyin
                // shows #.
                String letter = organization.getDisplayNamePinyin() == null
                        ? "#"
                        : String.valueOf(organization.getDisplayNamePinyin().toUpperCase().charAt(0));
                titleText.setText(letter);
                Log.d("TitleViewHolder", "pos" + position + ";firstLetter" + letter);
            }
        }
    }
}
