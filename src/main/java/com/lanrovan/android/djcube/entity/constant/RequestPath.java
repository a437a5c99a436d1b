package com.lanrovan.android.djcube.entity.constant;

/**
 * Declares no constants, yet it is still registered in
 * DjCube_ComLanrovanAndroidDjcubeEntityConstant_GeneratedWaxDim.
 */
public interface RequestPath {

}
