/*
 * Builds system messages: adds an icon URL to the shared LocalMessage and stamps its type as
 * system.
 */
package com.lanrovan.android.messagecentersdk.factory;

import com.lanrovan.android.messagecentersdk.model.LocalMessage;

public final class SystemLocalMessageFactory extends LocalMessageFactory {

    public void setMessageIconUrl(String iconUrl) {
        getMessage().setIconUrl(iconUrl);
    }

    /**
     * Returns the factory's own instance, so building twice yields the same object.
     */
    public LocalMessage buildSystemMessage() {
        LocalMessage message = getMessage();
        message.setType("system");
        return message;
    }
}
