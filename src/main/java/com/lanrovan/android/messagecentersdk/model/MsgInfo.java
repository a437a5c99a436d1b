package com.lanrovan.android.messagecentersdk.model;

/**
 * A message as the list shows it, from the server (nid != 0) or stored on the device (id).
 * Pinned messages come first, then the newest.
 */
public class MsgInfo implements Comparable<MsgInfo> {

    public Long id;
    public long nid;
    public long createTime;
    public String title;
    public String summary;
    public String type;
    public String icon;
    public String image;
    public String url;
    public Integer isBigOrSmallSize;
    public boolean isTop;
    public boolean isRead;

    @Override
    public int compareTo(MsgInfo other) {
        if (isTop != other.isTop) {
            return isTop ? -1 : 1;
        }
        return Long.compare(other.createTime, createTime);
    }
}
