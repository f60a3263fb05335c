package com.bratebex.idphoto.utils;

import java.util.UUID;

public class UUIDUtils {
    /** A random UUID, for file names. */
    public static String gen() {
        return UUID.randomUUID().toString();
    }
}
