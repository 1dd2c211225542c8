/*
 * Editor for SecureSharedPreferences that encrypts every key and value with the static AES key
 * before handing them to an editor of the shared underlying preferences. Numbers and booleans are
 * stored as encrypted strings, which the matching SecureSharedPreferences getters decrypt and
 * parse, so values written here must be read back through that class.
 */
package com.peltenex.wallpaper.theme.utils;

import static com.peltenex.wallpaper.theme.utils.SecureSharedPreferences.encrypt;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashSet;
import java.util.Set;

public class SPEditor implements SharedPreferences.Editor {
    public final SharedPreferences.Editor delegate;

    public SPEditor() {
        // A SecureSharedPreferences must be constructed first, because this reads its static prefs
        // and every encrypt call uses its static secretKey.
        delegate = SecureSharedPreferences.prefs.edit();
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        key = encrypt(key);
        value = encrypt(value);
        delegate.putString(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        // Each element is encrypted on its own, and distinct plain values give distinct encrypted
        // values, so the set keeps its size.
        final Set<String> encryptedSet = new HashSet<>(values.size());
        for (final String value : values) {
            encryptedSet.add(encrypt(value.toString()));
        }
        key = encrypt(key);
        delegate.putStringSet(key, encryptedSet);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        key = encrypt(key);
        // Example: putInt("count", 5) stores encrypt("5") as a string under encrypt("count"), and
        // getInt later decrypts it and parses 5.
        String encryptedValue = encrypt(Integer.toString(value));
        delegate.putString(key, encryptedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        key = encrypt(key);
        String encryptedValue = encrypt(Long.toString(value));
        delegate.putString(key, encryptedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        key = encrypt(key);
        String encryptedValue = encrypt(Float.toString(value));
        delegate.putString(key, encryptedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        key = encrypt(key);
        String encryptedValue = encrypt(Boolean.toString(value));
        delegate.putString(key, encryptedValue);
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        // Removal finds the stored entry because encrypt always turns the same key into the same
        // entry name.
        key = encrypt(key);
        delegate.remove(key);
        return this;
    }

    @Override
    public final SharedPreferences.Editor clear() {
        // The entry holding the AES key lives in the same file, so it is written back (a clear is
        // applied before the puts); values put after a clear stay readable at the next start.
        delegate.clear();
        delegate.putString(SecureSharedPreferences.keyName,
                Base64.encodeToString(SecureSharedPreferences.secretKey, Base64.NO_PADDING | Base64.NO_WRAP));
        return this;
    }

    @Override
    public final boolean commit() {
        // commit writes synchronously and reports success, while apply returns at once and writes
        // in the background.
        return delegate.commit();
    }

    @Override
    public final void apply() {
        delegate.apply();
    }
}
