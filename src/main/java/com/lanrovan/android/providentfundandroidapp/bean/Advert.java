package com.lanrovan.android.providentfundandroidapp.bean;

/**
 * The data of AdvertResponse; the advert screens read their pictures from SingleLocationData.
 */
public class Advert {
}
