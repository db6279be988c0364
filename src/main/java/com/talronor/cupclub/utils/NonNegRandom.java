package com.talronor.cupclub.utils;

import java.util.Random;

public class NonNegRandom extends Random {

    /**
     * Drops the top requested bit, so nextInt() asks for 32 bits, gets 31, and is never negative.
     */
    @Override
    protected int next(int bits) {
        return super.next(bits - 1);
    }
}
