/*
 * Holds two untyped slots, first and second, whose types depend on which constructor was used.
 * Separate groups of methods read the slots under those typings: ChaCha20-Poly1305 decryption with
 * two ciphers, level- and tag-filtered log routing, lazy loading of a creator class from the
 * Google Play services package, broadcast receiver registration, and callbacks attached to first.
 * Subclasses supply the abstract hooks each group calls.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;

import androidx.fragment.app.o1_2;

import com.google.android.gms.internal.ads.l11;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.m11;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.oy;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.v40;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.measurement.n3_2;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.AEADBadTagException;

import admodels.AdPayload;
import dynamite.CreatorLoadException;
import futures.FutureHelpers;
import loaders.DataLoader;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import loaders.ViewStates;
import logging.LogLevel;
import macs.PolyMac;
import mediastore.MediaUriLoader;
import signals.CancelSignal;
import text.StringHelper;
import util.RecyclerViewUtils;

public abstract class LoaderBase implements LoaderFactory {
    public Object first;
    public Object second;
   public  LoaderBase(){
       first=new nr();
       second=new AtomicInteger(0);
        FutureHelpers.attachCallback((nr) first, new xv(6, this), lr.f);

    }
    public LoaderBase(oy source, AdPayload payload) {
        this.second=source;
        this.first=payload;
    }
    /**
     * Cipher form. Construction fails when com.bumptech.glide.c_2.o(1) returns false. Otherwise
     * first gets the opmode-1 cipher, used for the keystream XOR, and second gets the opmode-0
     * cipher, used to derive the MAC key.
     */
    public LoaderBase(byte[] key) throws GeneralSecurityException {
        if (!com.bumptech.glide.c_2.o(1)) {
            throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
        }
        this.first = createCipher(1, key);
        this.second = createCipher(0, key);
    }


    public abstract String transformName(String str);

    public abstract void logVerbose(String str, String str2);

    public abstract void logDebug(String str, String str2);

    public abstract void logWarning(String str, String str2);

    public abstract void logError(String str, String str2);
    public LoaderBase(String str) {
        this.first = str;
    }

    /**
     * The buffer's remaining bytes must be ciphertext followed by a 16-byte tag. The tag is
     * compared in constant time with MessageDigest.isEqual before any output is produced. On
     * return the buffer's limit stays 16 bytes shorter, ending before the tag.
     */
    public final byte[] decryptAndVerify(ByteBuffer buffer, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
        if (buffer.remaining() < 16) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        // The last 16 bytes of the ciphertext hold the MAC tag
        int position = buffer.position();
        byte[] tag = new byte[16];
        ((Buffer) buffer).position(buffer.limit() - 16);
        buffer.get(tag);
        ((Buffer) buffer).position(position);
        ((Buffer) buffer).limit(buffer.limit() - 16);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        try {
            // Keystream block 0 of the second cipher supplies the 32-byte MAC key. Decryption then
            // uses the first cipher, starting from block index cipher.b.
            ByteBuffer keyBlock = ((m11) this.second).a(0, nonce);
            byte[] macKey = new byte[32];
            keyBlock.get(macKey);
            int length = associatedData.length;
            // Rounds the associated-data length up to a multiple of 16: a length of 5 gives 16, 16
            // gives 16, and 0 gives 0.
            int paddedAadLength = (((length + 16) - 1) / 16) * 16;
            int remaining = buffer.remaining();
            // The ciphertext is zero-padded to a multiple of 16 as well. For example, 20 bytes of
            // ciphertext with 5 bytes of associated data gives 20 + 16 + 12 = 48, and the 16 extra
            // bytes hold the two little-endian lengths at offsets 48 and 56.
            int macDataLength = remaining + paddedAadLength + ((16 - (remaining % 16)) % 16);
            ByteBuffer macInput = ByteBuffer.allocate(macDataLength + 16).order(ByteOrder.LITTLE_ENDIAN);
            macInput.put(associatedData);
            ((Buffer) macInput).position(paddedAadLength);
            macInput.put(buffer);
            ((Buffer) macInput).position(macDataLength);
            macInput.putLong((long) length);
            macInput.putLong((long) remaining);
            if (!MessageDigest.isEqual(PolyMac.computeMac(macKey, macInput.array()), tag)) {
                throw new GeneralSecurityException("invalid MAC");
            }
        } catch (GeneralSecurityException e) {
            // Any failure while deriving the key or computing the MAC, including the mismatch
            // above, is rethrown as AEADBadTagException.
            throw new AEADBadTagException(e.toString());
        }
        ((Buffer) buffer).position(position);
        m11 cipher = (m11) this.first;
        ByteBuffer output = ByteBuffer.allocate(buffer.remaining());
        // The cipher's c field sets the required nonce length: 0 needs 12 bytes and any other
        // value needs 24. A nonce of another length throws only after the MAC has been checked.
        int variant = ((l11) cipher).c;
        int expectedNonceLength;
        switch (variant) {
            case 0:
                expectedNonceLength = 12;
                break;
            default:
                expectedNonceLength = 24;
                break;
        }
        if (nonce.length == expectedNonceLength) {
            // XOR the data with one 64-byte keystream block per counter value
            int remaining = buffer.remaining();
            // With 130 bytes, lastBlock is 2, so blocks 0 and 1 each XOR 64 bytes and block 2 XORs
            // the last 2. For an exact multiple such as 128, the final keystream block is still
            // fetched but XORs 0 bytes.
            int lastBlock = remaining / 64;
            for (int block = 0; block <= lastBlock; block++) {
                ByteBuffer keyStream = cipher.a(cipher.b + block, nonce);
                if (block == lastBlock) {
                    RecyclerViewUtils.xor(output, buffer, keyStream, remaining % 64);
                } else {
                    RecyclerViewUtils.xor(output, buffer, keyStream, 64);
                }
            }
            return output.array();
        }
        throw new GeneralSecurityException(StringHelper.join("The nonce length (in bytes) must be ", expectedNonceLength));
    }

    public LoaderBase(Object firstValue, Object secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }

    public LoaderBase(CompatDelegate delegate) {
        this.second = delegate;
    }
    /**
     * Sends a message to one of the four log hooks, after transformName, if two filters pass. The
     * level must be at or above the minimum held in second, and the tag set in first, when
     * present, restricts only ordinal-0 messages. With a minimum of 0 and tags {net}, an ordinal-0
     * message tagged db is dropped, while the same message tagged net, or any ordinal-1 message,
     * gets through.
     */
    public final void dispatchLog(LogLevel level, String tag, String log, long currentTime) {
        Set<String> tags;
        if (level.ordinal() >= ((LogLevel) this.second).ordinal() && ((tags = (Set) this.first) == null || level.ordinal() > 0 || tags.contains(tag))) {
            String transformName = transformName(log);
            int ordinal = level.ordinal();
            if (ordinal == 0) {
                logVerbose(tag, transformName);
            } else if (ordinal == 1) {
                logDebug(tag, transformName);
            } else if (ordinal == 2) {
                logWarning(tag, transformName);
            } else if (ordinal == 3) {
                logError(tag, transformName);
            } else {
                throw new RuntimeException("Should not reach here!");
            }
        }
    }

    public LoaderBase(LogLevel minLevel) {
        this.first = null;
        this.second = minLevel;
    }
    public abstract int getSupportedVersion();



    public abstract Object createFromBinder(IBinder iBinder);

    /**
     * Only meaningful after the no-argument constructor, which puts the AtomicInteger into second.
     */
    public final int getCounter(){
       return ((AtomicInteger)second).get();
    }

    @Override
    public final DataLoader createLoader(MultiLoaderFactory factory) {
        return new MediaUriLoader((Context)this.first, factory.build(File.class, (Class) this.second), factory.build(Uri.class, (Class) this.second), (Class) this.second);
    }
    public  final  void setException(){
       ((nr) first).c(new Exception());
    }

    public final void unregisterCallback(){
        o1_2 operation = (o1_2) this.first;
        CancelSignal lifecycleCallback = (CancelSignal) this.second;
        HashSet hashSet = operation.e;
        // b() runs only when this call removed the signal and left the set empty. Removing an
        // absent signal, or one of several, does nothing further.
        if (hashSet.remove(lifecycleCallback) && hashSet.isEmpty()) {
            operation.b();
        }
    }

    /**
     * Loads the creator lazily and caches it in second, so only the first successful call touches
     * the package. first must hold the class name, as the String constructor sets it.
     */
    public final Object loadCreator(Context context) throws CreatorLoadException {
        if (this.second == null) {
            n3_2.j(context);
            Context remoteContext = null;
            try {
                // 3 = CONTEXT_INCLUDE_CODE | CONTEXT_IGNORE_SECURITY
                remoteContext = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (remoteContext != null) {
                ClassLoader classLoader = remoteContext.getClassLoader();
                try {
                    // The new instance must be an IBinder, which createFromBinder turns into the
                    // cached result.
                    this.second = createFromBinder((IBinder) classLoader.loadClass((String) this.first).newInstance());
                } catch (ClassNotFoundException e) {
                    throw new CreatorLoadException("Could not load creator class.", e);
                } catch (InstantiationException e) {
                    throw new CreatorLoadException("Could not instantiate creator.", e);
                } catch (IllegalAccessException e) {
                    throw new CreatorLoadException("Could not access creator.", e);
                }
            } else {
                throw new CreatorLoadException();
            }
        }
        return this.second;
    }
    /**
     * Expects the receiver in first and the CompatDelegate in second. The IllegalArgumentException
     * that Context.unregisterReceiver throws for an unregistered receiver is swallowed, and first
     * is cleared, so repeated calls do nothing more.
     */
    public final void unregister() {
        if (((BroadcastReceiver) this.first) != null) {
            try {

                ((CompatDelegate) this.second).context.unregisterReceiver((BroadcastReceiver) this.first);
            } catch (IllegalArgumentException ignored) {
            }
            this.first = null;
        }
    }
    public abstract  l11 createCipher(int opmode, byte[] key) throws InvalidKeyException;

    /**
     * True when the state read from the view equals field a, or when neither of them is 2. For
     * example, 1 and 3 give true, 2 and 3 give false, and 2 and 2 give true.
     */
    public final boolean isCompatibleMode() {
        int currentState = ViewStates.fromView(((o1_2) this.first).c.f0);
        int finalState = ((o1_2) this.first).a;
        return currentState == finalState || currentState != 2 && finalState != 2;
    }
    public final void bindListener(pr executor, or callback){
        FutureHelpers.attachCallback((nr) first, new v40(executor,callback,14), lr.f);
    }

    public abstract void onInitialized();

    public abstract IntentFilter createIntentFilter();

    /**
     * Because unregister always leaves first null, each registration creates a new ChangeReceiver.
     * A null filter, or one with no actions, leaves nothing registered.
     */
    public final void register() {
        unregister();
        IntentFilter createIntentFilter = createIntentFilter();
        if (createIntentFilter != null && createIntentFilter.countActions() != 0) {
            if (((BroadcastReceiver) this.first) == null) {
                this.first = new ChangeReceiver(0, this);
            }
            ((CompatDelegate) this.second).context.registerReceiver((BroadcastReceiver) this.first, createIntentFilter);
        }
    }
}
