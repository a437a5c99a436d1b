package com.lanrovan.android.djcube.entity;

/**
 * Declares no constants, yet it is still registered in
 * DjCube_ComLanrovanAndroidDjcubeEntity_GeneratedWaxDim.
 */
public interface StorageKey {

}
