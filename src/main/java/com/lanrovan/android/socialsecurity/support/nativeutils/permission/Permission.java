/*
 * Names three permission kinds as enum constants: camera, contacts and storage.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.permission;

public enum Permission {

    CAMERA, CONTACTS, STORAGE
}
