package com.renrotor.sdk.utils;

import java.util.UUID;

public class IdGenerator {
    /**
     * A new random id without "_", so it can lead a "_"-separated record.
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
