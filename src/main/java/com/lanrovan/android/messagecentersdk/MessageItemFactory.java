/*
 * Supplies the rows of the message list. A process-wide singleton hands out an ItemCreator. The
 * creator picks a layout from the message type and picture-size flag, inflates it and wraps it in
 * a ViewHolder. That holder then binds a MsgInfo to its image, text and time views. An adapter
 * asks getViewType and getViewTypeCount so rows recycle per kind, calls createViewHolder only when
 * no row can be reused, and then calls bind and, for system messages, setRead on each display.
 * Most entry points first call SDKManager.initSdk with the same SDK name.
 */
package com.lanrovan.android.messagecentersdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.SDKManager.sdk.SDKManager;
import com.lanrovan.android.messagecentersdk.model.MsgBean;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.vo.DateTime;
import com.lanrovan.android.messagecentersdk.vo.LruImageCache;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.Locale;

@Public
public class MessageItemFactory {


    /**
     * Fallback creator, returned whenever itemCreator is null.
     */
    private ItemCreator defaultItemCreator = new McItemCreator();
    private ItemCreator itemCreator;
    /**
     * Created eagerly when the class loads; with the constructor private, getInstance is the only
     * way to reach it.
     */
    private static MessageItemFactory instance = new MessageItemFactory();

    public ItemCreator getItemCreator() {
        SDKManager.getInstance().initSdk("MessageCenterSDK");

        // A null itemCreator means no custom creator is set, so rows come from McItemCreator.
        if (itemCreator == null) {
            return defaultItemCreator;
        }
        return itemCreator;
    }

    public static MessageItemFactory getInstance() {
        SDKManager.getInstance().initSdk("MessageCenterSDK");

        return instance;
    }

    private MessageItemFactory() {
    }

    /**
     * Base row holder that keeps the inflated view and the message type it was built for. A null
     * view is rejected at construction. Each holder builds its own ImageLoader, but all of them
     * share the LruImageCache instance, so an image fetched for one row is served from memory to
     * the others.
     */
    @Public
    public static abstract class ViewHolder {
        public final View itemView;
        public final ImageLoader imageLoader;
        /**
         * Fixed at creation and used by bind to pick a branch. The adapter recycles rows per view
         * type, so a reused holder keeps getting messages of the kind its layout was made for.
         */
        public final String msgType;

        public ViewHolder(View itemView, String msgType) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }

            this.itemView = itemView;
            this.msgType = msgType;
            LruImageCache imgCache = LruImageCache.getInstance();
            // Requests go through the default Volley queue, and decoded bitmaps are kept in the
            // shared cache.
            imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), imgCache);
        }


        public abstract void setRead(boolean read);

        public abstract void bind(MsgInfo msg);
    }


    /**
     * Default holder. Its layout must contain a NetworkImageView with id mc_image and TextViews
     * with ids mc_text and mc_time, otherwise the casts below fail.
     */
    @Public
    public static class McViewHolder extends ViewHolder {

        private NetworkImageView imageView;
        private TextView textView;
        private TextView timeView;

        public McViewHolder(View itemView, String msgType) {
            super(itemView, msgType);
            imageView = (NetworkImageView) itemView.findViewById(R.id.mc_image);
            textView = (TextView) itemView.findViewById(R.id.mc_text);
            timeView = (TextView) itemView.findViewById(R.id.mc_time);
        }

        /**
         * Picks the format by how many days lie between createTime and now, in either direction. 0
         * days gives "HH:mm". 1 day gives the same time with the yesterday label in front. Any
         * larger gap gives year-month-day plus time. Every field is zero-padded to at least two
         * digits, and Locale.CHINA governs only the number formatting.
         */
        protected String formatTime(long createTime) {
            DateTime time = new DateTime(createTime);
            int dayDistance = (int) Math.abs(DateTime.daysBetween(time.getMillis(), System.currentTimeMillis()));
            String ret;
            if (dayDistance == 0) {
                ret = String.format(Locale.CHINA, "%1$02d:%2$02d", time.getHour(), time.getMinute());
            } else if (dayDistance == 1) {
                ret = "昨日 " + String.format(Locale.CHINA, "%1$02d:%2$02d", time.getHour(), time.getMinute());
            } else {
                ret = String.format(Locale.CHINA, "%1$02d-%2$02d-%3$02d %4$02d:%5$02d",
                        time.getYear(), time.getMonth(), time.getDay(), time.getHour(), time.getMinute());
            }
            return ret;

        }

        @Override
        public void setRead(boolean read) {
            SDKManager.getInstance().initSdk("MessageCenterSDK");

            // Read state is shown only through the text view's selected state, so the layout's
            // state-list styling decides how a read row looks; the image and time views stay
            // unchanged.
            textView.setSelected(read);
        }

        @Override
        public void bind(MsgInfo msg) {
            SDKManager.getInstance().initSdk("MessageCenterSDK");

            // Types other than "system" and "news" fall through both branches and leave the row
            // showing whatever it was last bound to.
            if (msgType.equalsIgnoreCase("system")) {
                // The reminder icon stands in while the remote icon loads or when it fails.
                imageView.setDefaultImageResId(R.drawable.mc_ico_remind);

                if (!StrUtils.isEmpty(msg.icon)) {
                    imageView.setImageUrl(msg.icon, imageLoader);
                } else {
                    // Clearing the URL stops a recycled row from keeping the previous message's
                    // image; the default resource is shown instead.
                    imageView.setImageUrl(null, null);
                }

                textView.setText(msg.summary);
                timeView.setText(formatTime(msg.createTime));

            } else if (msgType.equalsIgnoreCase("news")) {
                // If the size flag is neither value, the placeholder set by an earlier bind is
                // kept.
                if (msg.isBigOrSmallSize == MsgBean.BIG_PIC) {
                    imageView.setDefaultImageResId(R.drawable.pic_empty_big);

                } else if (msg.isBigOrSmallSize == MsgBean.SMALL_PIC) {
                    imageView.setDefaultImageResId(R.drawable.pic_empty);

                }

                if (!StrUtils.isEmpty(msg.image)) {
                    imageView.setImageUrl(msg.image, imageLoader);
                } else {
                    imageView.setImageUrl(null, null);
                }

                textView.setText(msg.title);
                timeView.setText(formatTime(msg.createTime));
            }
        }
    }


    /**
     * Builds holders for the list and decides which of the three layouts and view types a message
     * gets. A subclass supplies newViewHolder and may override the three layout getters.
     */
    @Public
    public static abstract class ItemCreator {

        private MsgInfo msgInfo;

        public ViewHolder createViewHolder(ViewGroup parent, String msgType, MsgInfo msgInfo) {
            SDKManager.getInstance().initSdk("MessageCenterSDK");

            Context context = parent.getContext();
            // Must be stored before getLayoutResId runs, because the news branch reads its size
            // flag. A later call to getLayoutResId sees the last message passed here.
            this.msgInfo = msgInfo;
            // Because the layout is inflated without a parent, the layout_* attributes on its root
            // are not applied; the list assigns default row params instead.
            View itemView = LayoutInflater.from(context).inflate(getLayoutResId(msgType), null);
            return newViewHolder(itemView, msgType);
        }

        /**
         * Receives the view inflated from getLayoutResId, so the holder and the layout must agree
         * on view ids.
         */
        protected abstract ViewHolder newViewHolder(View itemView, String msgType);

        protected int getLayoutResId(String msgType) {
            // Stays the system layout when the type is neither known value, or when a "news" size
            // flag is neither 0 nor 1, matching getViewType.
            int layoutResId = getSystemLayoutResId();
            if (msgType.equalsIgnoreCase("system")) {
                layoutResId = getSystemLayoutResId();
            } else if (msgType.equalsIgnoreCase("news")) {
                if (msgInfo.isBigOrSmallSize == MsgBean.SMALL_PIC) {
                    layoutResId = getRecommendSmallLayoutResId();
                } else if (msgInfo.isBigOrSmallSize == MsgBean.BIG_PIC) {
                    layoutResId = getRecommendLayoutResId();
                }
            }

            return layoutResId;
        }

        protected int getSystemLayoutResId() {
            return R.layout.mc_lay_msg_item_system;
        }


        protected int getRecommendLayoutResId() {
            return R.layout.mc_lay_msg_item_recommend;
        }

        protected int getRecommendSmallLayoutResId() {
            return R.layout.mc_lay_msg_item_recommend_small_pic;
        }

        /**
         * The values must stay within 0..getViewTypeCount()-1, as the list requires of item view
         * types.
         */
        private static final int TYPE_SYSTEM = 0;
        private static final int TYPE_R_B = 1;
        private static final int TYPE_R_S = 2;

        /**
         * Mirrors getLayoutResId, so rows that share a view type also share a layout. For example,
         * "NEWS" with BIG_PIC gives 1, with SMALL_PIC gives 2, and "system" gives 0.
         */
        protected final int getViewType(MsgInfo item) {
            int ret = TYPE_SYSTEM;
            if (item.type.equalsIgnoreCase("system")) {
                ret = TYPE_SYSTEM;
            } else if (item.type.equalsIgnoreCase("news")) {
                if (item.isBigOrSmallSize == MsgBean.BIG_PIC) {
                    ret = TYPE_R_B;
                } else if (item.isBigOrSmallSize == MsgBean.SMALL_PIC) {
                    ret = TYPE_R_S;
                }

            }

            return ret;
        }

        /**
         * Must match the three TYPE_ constants above.
         */
        protected final int getViewTypeCount() {
            return 3;
        }
    }


    /**
     * Default creator that pairs the built-in layouts with McViewHolder.
     */
    @Public
    public static class McItemCreator extends ItemCreator {
        @Override
        protected ViewHolder newViewHolder(View itemView, String msgType) {
            return new McViewHolder(itemView, msgType);
        }
    }

}
