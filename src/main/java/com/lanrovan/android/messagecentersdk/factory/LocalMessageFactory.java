/*
 * Accumulates fields on one LocalMessage created with the factory; subclasses add their own fields
 * and finish it by stamping a type.
 */
package com.lanrovan.android.messagecentersdk.factory;

import com.lanrovan.android.messagecentersdk.model.LocalMessage;

abstract class LocalMessageFactory {
    private LocalMessage message;
    LocalMessage getMessage() {
        return message;
    }

    /**
     * Each factory owns exactly one message, so every setter and build call touches that same
     * object.
     */
    LocalMessageFactory() {
        message = new LocalMessage();
    }

    public void setMessageTitle(String title) {
        message.setTitle(title);
    }

    public void setMessageSummary(String summary) {
        message.setSummary(summary);
    }

    public void setMessageUrl(String url) {
        message.setUrl(url);
    }
}
