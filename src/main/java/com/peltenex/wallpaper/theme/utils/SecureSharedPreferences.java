/*
 * Presents the app's default preferences file as SharedPreferences whose keys and values are
 * AES-encrypted and Base64-encoded. The constructor derives an entry name from the package name
 * and ANDROID_ID, loads the Base64 AES key stored under that name or creates and commits a new
 * one, and leaves the key in the static secretKey. encrypt and decrypt use CBC with a zero IV, so
 * the same text always yields the same ciphertext, and the getters rely on this to find an entry
 * by encrypting the plain key. prefs is set by the first construction; keyName and secretKey are
 * set by each.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureSharedPreferences implements SharedPreferences {

    /**
     * Assigned only while still null, so the first Context's default preferences serve every later
     * instance and SPEditor.
     */
    public static SharedPreferences prefs;

    public static byte[] secretKey;

    /** The name of the entry that holds the Base64 key, which SPEditor.clear keeps. */
    public static String keyName;

    public SecureSharedPreferences(Context context) {
        if(prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            final char[] password = context.getPackageName().toCharArray();

            // PBKDF2-HMAC-SHA1 takes the package name as password and the ANDROID_ID bytes as
            // salt, with 1000 iterations and 256 bits. The 32-byte result, Base64-encoded without
            // padding, becomes the entry name and stays the same for one app on one device.
            String samplePrefs = Base64.encodeToString(
                    factory.generateSecret(new PBEKeySpec(password,
                            Settings.Secure.getString(context.getContentResolver(),
                                    Settings.Secure.ANDROID_ID).getBytes(),
                            1000, 256)).getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP);
            keyName = samplePrefs;

            samplePrefs = prefs.getString(samplePrefs, null);
            // With no stored key yet, a new one is generated, trying 256-bit AES first and falling
            // back to 192 and then 128 bits if the provider rejects the larger size.
            if (samplePrefs == null) {

                SecureRandom sr = new SecureRandom();

                KeyGenerator kg = KeyGenerator.getInstance("AES");

                try {
                    kg.init(256, sr);
                } catch (Exception e1) {
                    try {
                        kg.init(192, sr);
                    } catch (Exception e2) {
                        kg.init(128, sr);
                    }
                }

                byte[] temp = kg.generateKey().getEncoded();

                samplePrefs = Base64.encodeToString(temp, Base64.NO_PADDING | Base64.NO_WRAP);

                // Stored under the entry name derived above so the key is found on the next start.
                prefs.edit().putString(keyName, samplePrefs).commit();
            }


            secretKey = Base64.decode(samplePrefs, Base64.NO_PADDING | Base64.NO_WRAP);

        } catch (Throwable e) {
            // Any failure, such as a missing algorithm or a null ANDROID_ID, becomes
            // IllegalStateException, so construction either completes with a key or throws.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null and empty input come back unchanged, matching encrypt, which stores an empty key or
     * value as plain empty text. Any failure, including corrupt Base64 or bad padding, returns
     * null instead of throwing.
     */
    public static String decrypt(String encryptedKey) {
        if ((encryptedKey == null)
                || (encryptedKey.length() == 0)) {
            return encryptedKey;
        }

        String decryptedPrefs = null;
        try {

            Cipher c = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            SecretKeySpec key = new SecretKeySpec(secretKey, "AES");

            c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[c.getBlockSize()]));


            final byte[] encWordBytes = Base64.decode(encryptedKey, Base64.NO_PADDING | Base64.NO_WRAP);
            byte[] value = c.doFinal(encWordBytes);
            decryptedPrefs = new String(value, "UTF-8");
        } catch (Throwable e) {
        }
        return decryptedPrefs;
    }

    public static String encrypt(String value) {
        if ((value == null)
                || (value.length() == 0)) {
            return value;
        }

        String encVal = null;
        try {

            Cipher c = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            SecretKeySpec key = new SecretKeySpec(secretKey, "AES");

            // The zero IV makes the output depend only on key and text: encrypting "NAME" twice
            // gives the same Base64 string, which getString, contains and SPEditor.remove need.
            // Any failure returns null.
            c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[c.getBlockSize()]));

            byte[] valueBuff = c.doFinal(value.getBytes("UTF-8"));
            encVal = Base64.encodeToString(valueBuff, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Throwable e) {
        }
        return encVal;
    }


    @Override
    public final Map<String, String> getAll() {
        Map<String, ?> encryptedMap = prefs.getAll();

        Map<String, String> decryptedMap = new HashMap<>(encryptedMap.size());
        for (Map.Entry<String, ?> entry : encryptedMap.entrySet()) {
            try {
                decryptedMap.put(decrypt(entry.getKey()),
                        decrypt(entry.getValue().toString()));
            } catch (Exception e) {

            }
        }
        return decryptedMap;
    }

    @Override
    public final String getString(String key, String defaultValue) {
        // The plain key is encrypted, not decrypted, so it matches the entry name SPEditor wrote.
        // A missing entry returns defaultValue; a value that fails to decrypt returns null.
        String decryptedKey = encrypt(key);
        String rawValue = prefs.getString(decryptedKey, null);

        if (rawValue != null) {
            return decrypt(rawValue);
        } else {
            return defaultValue;
        }
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defaultValues) {

        key = encrypt(key);

        Set<String> encSet = prefs.getStringSet(key, null);

        final HashSet<String> decSet;


        if (encSet != null) {
            decSet = new HashSet<>(encSet.size());

            for (final String encValue : encSet) {
                decSet.add(decrypt(encValue));
            }
            return decSet;
        }

        return defaultValues;
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        String decryptedKey = encrypt(key);
        String rawValue = prefs.getString(decryptedKey, null);

        if (rawValue != null) {
            try {
                // Text that does not parse, including a null from a failed decrypt, is rethrown as
                // ClassCastException, the exception SharedPreferences uses for a wrong stored
                // type.
                return Integer.parseInt(decrypt(rawValue));
            } catch (NumberFormatException ex) {
                throw new ClassCastException(ex.getMessage());
            }

        }
        return defaultValue;
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        String decryptedKey = encrypt(key);
        String rawValue = prefs.getString(decryptedKey, null);

        if (rawValue != null) {
            try {
                return Long.parseLong(decrypt(rawValue));
            } catch (NumberFormatException ex) {
                throw new ClassCastException(ex.getMessage());
            }

        } else {
            return defaultValue;
        }
    }

    @Override
    public final float getFloat(String key, float defaultValue) {
        String decryptedKey = encrypt(key);
        String rawValue = prefs.getString(decryptedKey, null);

        if (rawValue != null) {

            try {
                return Float.parseFloat(decrypt(rawValue));
            } catch (NumberFormatException ex) {
                throw new ClassCastException(ex.getMessage());
            }

        } else {
            return defaultValue;
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        String decryptedKey = encrypt(key);
        String rawValue = prefs.getString(decryptedKey, null);
        if (rawValue != null) {
            try {
                // parseBoolean never throws: anything other than "true" in any letter case,
                // including null, reads as false.
                return Boolean.parseBoolean(decrypt(rawValue));
            } catch (NumberFormatException ex) {
                throw new ClassCastException(ex.getMessage());
            }

        } else {
            return defaultValue;
        }
    }

    @Override
    public final boolean contains(String key) {
        return prefs.contains(encrypt(key));
    }

    @Override
    public final Editor edit() {
        return new SPEditor();
    }


    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners attach to the underlying file, so the key they receive is the encrypted entry
        // name, not the plain key.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
