/*
 * Holds one message as received from the server, with its extra display data kept as a JSON string
 * in attachment. The getters decode that string lazily into a nested Attachment object and cache
 * it. convert() then flattens the message and its attachment into a MsgInfo. Both classes carry
 * the msgpack @Message annotation so they can be packed and unpacked.
 */
package com.lanrovan.android.messagecentersdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanrovan.lib.common.utils.StrUtils;

import org.msgpack.annotation.Message;

@Message
public class MsgBean {

    public final static int BIG_PIC = 1;
    public final static int SMALL_PIC = 0;
    private static final int NOT_TOP = 0;
    private static final int TOP = 1;
    public long id;
    public long createTime;
    public String title;
    public String summary;
    public String type;
    public String attachment;
    public Attachment attachmentBean;

    /**
     * Parses attachment with Gson only on first use and caches the result in attachmentBean.
     * Malformed JSON is logged and leaves the cache null, so every later call tries the parse
     * again. Returns null when attachment is empty.
     */
    public Attachment getAttachment() {
        if (attachmentBean == null && !StrUtils.isEmpty(attachment)) {
            try {
                attachmentBean = new Gson().fromJson(attachment, Attachment.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return attachmentBean;
    }

    public String getIcon() {
        // Calling getAttachment() first fills attachmentBean, so reading the field directly
        // afterwards is only reached when it is non-null.
        return getAttachment() != null ? attachmentBean.icon : null;
    }

    public String getImg() {
        return getAttachment() != null ? attachmentBean.img : null;
    }

    public String getUrl() {
        return getAttachment() != null ? attachmentBean.url : null;
    }

    public Integer getPicSize() {
        return getAttachment() != null ? attachmentBean.isBigOrSmallSize : null;
    }

    /**
     * Only an isTop value exactly equal to TOP (1) counts; a missing attachment or any other
     * number gives false.
     */
    private boolean isTop() {
        return getAttachment() != null && getAttachment().isTop == TOP;
    }

    public MsgInfo convert() {
        MsgInfo info = new MsgInfo();
        info.nid = id;
        info.createTime = createTime;
        info.icon = getIcon();
        info.image = getImg();
        info.url = getUrl();
        info.summary = summary;
        info.title = title;
        info.type = type;

        // This stays null when there is no attachment, and is BIG_PIC when the attachment JSON
        // omits the field.
        info.isBigOrSmallSize = getPicSize();
        info.isTop = isTop();

        return info;
    }

    @Message
    public static class Attachment {
        /**
         * These initialisers supply the defaults Gson leaves in place when a key is absent: big
         * picture and not on top.
         */
        public int isBigOrSmallSize = BIG_PIC;
        public String icon;
        @SerializedName(value = "coverImg")
        public String img;
        public String url;
        public int isTop = NOT_TOP;
    }

}
