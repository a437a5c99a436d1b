/*
 * Holds one parsed push notification: title, description, link, an id taken from the payload's
 * custom content, and a display style code. It is Serializable so the push handlers can pass it as
 * a payload when they dispatch it to a link route.
 */
package com.lanrovan.android.pushsdk.data;

import java.io.Serializable;

public class PushMessage implements Serializable{

    /**
     * The fixed serial id keeps serialized instances readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 5923968997329644438L;

    private String title = "";
    private String description = "";
    private String url = "";
    private String pushUUID = "";
    private int style = 0;

    /**
     * The empty-string and zero field defaults survive only through this constructor; the public
     * one stores its arguments as given.
     */
    private PushMessage() {
    }

    public PushMessage(String title, String description, String url, String pushUUID, int style) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.pushUUID = pushUUID;
        this.style = style;
    }

    public String getPushUUID() {
        return pushUUID;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public int getStyle() {
        return style;
    }
}
