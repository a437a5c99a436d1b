/*
 * Copies a stored local message record into the message-info model used elsewhere, field by field,
 * with no conversion or null checks on the source.
 */
package com.lanrovan.android.messagecentersdk.mapper;

import com.lanrovan.android.messagecentersdk.model.DaoLocalMessage;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;

public class MsgInfoMapper {

    public static MsgInfo toMsgInfo(DaoLocalMessage daoModel) {
        MsgInfo msgInfo = new MsgInfo();
        // The id comes from the record's getter, while every other value is read straight from a
        // public field. A null record therefore fails here with a NullPointerException.
        msgInfo.id = daoModel.getId();
        msgInfo.createTime = daoModel.createTime;
        msgInfo.icon = daoModel.iconUrl;
        msgInfo.image = daoModel.imageUrl;
        msgInfo.isRead = daoModel.isRead;
        msgInfo.summary = daoModel.summary;
        msgInfo.title = daoModel.title;
        msgInfo.type = daoModel.type;
        msgInfo.url = daoModel.url;
        return msgInfo;
    }

}
