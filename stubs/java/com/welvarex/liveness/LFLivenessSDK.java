/*
 * Stand-in for the face-liveness SDK's LFLivenessSDK (com.welvarex.liveness): one captured image and
 * the motion it was taken at.
 */
package com.welvarex.liveness;

import java.io.Serializable;

public class LFLivenessSDK {

    public static class LFLivenessImageResult implements Serializable {

        public byte[] image;

        public String motion;
    }
}
