package com.lanrovan.android.djcube.entity;

/**
 * Declares no members, yet it is still registered in
 * DjCube_ComLanrovanAndroidDjcubeEntity_GeneratedWaxDim.
 */
public class PathQueryTable {

}
