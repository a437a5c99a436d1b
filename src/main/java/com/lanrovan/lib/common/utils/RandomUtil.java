package com.lanrovan.lib.common.utils;

import java.util.Random;

/**
 * 随机数
 */
public final class RandomUtil {
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /**
     * @return [0, bound) 之间的随机整数
     */
    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
