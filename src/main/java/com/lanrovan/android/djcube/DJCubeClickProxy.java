package com.lanrovan.android.djcube;

import com.lanrovan.android.djcube.entity.Clickable;

/**
 * Receives every tap on a cube item; the host installs one through DJCubeSDKManager.
 */
public interface DJCubeClickProxy {

    void onClick(Clickable object);
}
