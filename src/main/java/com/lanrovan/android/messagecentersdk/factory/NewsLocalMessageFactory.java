/*
 * Builds news messages: adds an image URL to the shared LocalMessage and stamps its type as news.
 */
package com.lanrovan.android.messagecentersdk.factory;

import com.lanrovan.android.messagecentersdk.model.LocalMessage;

public final class NewsLocalMessageFactory extends LocalMessageFactory{

    public void setMessageImageUrl(String imageUrl) {
        getMessage().setImageUrl(imageUrl);
    }

    /**
     * Returns the factory's own instance, not a copy, so later setter calls still change it.
     */
    public LocalMessage buildNewsMessage() {
        LocalMessage message = getMessage();
        message.setType("news");
        return message;
    }
}
