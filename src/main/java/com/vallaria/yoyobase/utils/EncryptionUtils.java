package com.vallaria.yoyobase.utils;

import android.support.annotation.NonNull;

public class EncryptionUtils {

    /**
     * The first 16 characters are the key, the rest is the encrypted text.
     */
    @NonNull
    public static String getDecode(@NonNull String enDomainAddress) {
            // Shorter inputs cannot hold the 16-character key, so they are returned unchanged.
            if (enDomainAddress.length() < 16) {
                return enDomainAddress;
            }

            String enKey = enDomainAddress.substring(0, 16);
            String enStr = enDomainAddress.substring(16);
            return AESUtils.decrypt(enKey, enStr);
    }
}
