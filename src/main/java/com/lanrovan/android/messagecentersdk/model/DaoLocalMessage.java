package com.lanrovan.android.messagecentersdk.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A message the app itself added (see McManager.addMessage), kept on the device.
 */
@Table(name = "LocalMessage")
public class DaoLocalMessage extends Model {
    @Column(name = "title")
    public String title;
    @Column(name = "summary")
    public String summary;
    @Column(name = "url")
    public String url;
    @Column(name = "iconUrl")
    public String iconUrl;
    @Column(name = "imageUrl")
    public String imageUrl;
    @Column(name = "type")
    public String type;
    @Column(name = "createTime")
    public long createTime;
    @Column(name = "isRead")
    public boolean isRead;
}
