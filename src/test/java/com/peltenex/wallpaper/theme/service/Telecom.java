package com.peltenex.wallpaper.theme.service;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.DisconnectCause;
import android.telecom.InCallAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What Telecom and the device give the app in these tests: calls whose commands (answer, reject,
 * hold, ...) are recorded as Telecom would receive them, a contacts provider that knows one
 * number, and a call log.
 */
final class Telecom {

    static final String KNOWN = "5550100";
    static final String KNOWN_NAME = "Ada Lovelace";
    static final List<Object[]> callLog = new ArrayList<>();

    private Telecom() {
    }

    /** A call in the given state whose commands to Telecom land in commands. */
    static Call call(String number, int state, List<String> commands) throws Exception {
        Class<?> adapterInterface = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object telecomSide = Proxy.newProxyInstance(adapterInterface.getClassLoader(), new Class<?>[]{adapterInterface},
                (proxy, method, args) -> {
                    commands.add(method.getName());
                    return null;
                });
        InCallAdapter adapter = ReflectionHelpers.callConstructor(InCallAdapter.class,
                ClassParameter.from(adapterInterface, telecomSide));
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Class.forName("android.telecom.Phone"), null),
                ClassParameter.from(String.class, "TC@" + number),
                ClassParameter.from(InCallAdapter.class, adapter),
                ClassParameter.from(String.class, "com.icontact.icalldialerpad.phonecall"),
                ClassParameter.from(int.class, 34));
        details(call, number, state, 0, null);
        return call;
    }

    /** Moves the call to a new state as Telecom reports it, without telling the callbacks yet. */
    static void change(Call call, int state, long connectTime, DisconnectCause cause) {
        details(call, call.getDetails().getHandle().getSchemeSpecificPart(), state, connectTime, cause);
    }

    private static void details(Call call, String number, int state, long connectTime, DisconnectCause cause) {
        CallDetailsBuilder details = CallDetailsBuilder.newBuilder()
                .setHandle(Uri.fromParts("tel", number, null))
                .setState(state)
                .setConnectTimeMillis(connectTime);
        if (cause != null) {
            details.setDisconnectCause(cause);
        }
        shadowOf(call).setDetails(details.build());
        shadowOf(call).setState(state);
    }

    static void installProviders() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        callLog.clear();
    }

    /** Runs the main looper until the condition holds, while the app's own threads work. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private abstract static class Provider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** PhoneLookup answers for KNOWN only. */
    public static final class Contacts extends Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("phone_lookup") && KNOWN.equals(uri.getLastPathSegment())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals("display_name") ? KNOWN_NAME
                            : projection[i].equals("_id") ? "7"
                            : projection[i].equals("number") ? KNOWN : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /** The call log rows in callLog, each {number, type, date}, newest first. */
    public static final class Calls extends Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            long id = 1;
            for (Object[] entry : callLog) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(CallLog.Calls._ID) ? id++
                            : projection[i].equals(CallLog.Calls.NUMBER) ? entry[0]
                            : projection[i].equals(CallLog.Calls.TYPE) ? entry[1]
                            : projection[i].equals(CallLog.Calls.DATE) ? entry[2]
                            : projection[i].equals(CallLog.Calls.DURATION) ? "0" : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }
}
