package com.lanrovan.lib.link.result;

/**
 * What a link processor gives back.
 */
public interface ResultData {
}
