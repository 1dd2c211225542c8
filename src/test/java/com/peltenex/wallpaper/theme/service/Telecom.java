package com.peltenex.wallpaper.theme.service;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.DisconnectCause;
import android.telecom.InCallAdapter;

import com.peltenex.wallpaper.theme.Device;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

/**
 * What Telecom and the device give the app in these tests: calls whose commands (answer, reject,
 * hold, ...) are recorded as Telecom would receive them, and a device whose contacts know one
 * number.
 */
final class Telecom {

    static final String KNOWN = "5550100";
    static final String KNOWN_NAME = "Ada Lovelace";

    private Telecom() {
    }

    /** The call service, bound on a device whose contacts know KNOWN, with the given permissions granted. */
    static ServiceCall bind(String... permissions) {
        // The device's contacts get a single entry: KNOWN under KNOWN_NAME.
        Device.install(new String[]{"7", KNOWN_NAME, KNOWN, null});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The permissions are granted before setupService, so the service sees them from onCreate
        // onward.
        return Robolectric.setupService(ServiceCall.class);
    }

    /** A call in the given state whose commands to Telecom land in commands. */
    static Call call(String number, int state, List<String> commands) throws Exception {
        Class<?> adapterInterface = Class.forName("com.android.internal.telecom.IInCallAdapter");
        // Every method called on the Telecom side is recorded by name in commands, in call order.
        Object telecomSide = Proxy.newProxyInstance(adapterInterface.getClassLoader(), new Class<?>[]{adapterInterface},
                (proxy, method, args) -> {
                    commands.add(method.getName());
                    return null;
                });
        InCallAdapter adapter = ReflectionHelpers.callConstructor(InCallAdapter.class,
                ClassParameter.from(adapterInterface, telecomSide));
        // The Telecom call id is "TC@" + number. Two calls with the same number would share an id,
        // and conference relies on "TC@0".
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Class.forName("android.telecom.Phone"), null),
                ClassParameter.from(String.class, "TC@" + number),
                ClassParameter.from(InCallAdapter.class, adapter),
                ClassParameter.from(String.class, "com.icontact.icalldialerpad.phonecall"),
                ClassParameter.from(int.class, 34));
        details(call, number, state, 0, null);
        return call;
    }

    /** Adds a call in the given state to the service, as Telecom does; its commands land in commands. */
    static Call add(ServiceCall service, String number, int state, List<String> commands) throws Exception {
        Call call = call(number, state, commands);
        // The call joins the service's call list before onCallAdded, as Telecom does, so the
        // callback already finds it there.
        shadowOf(service).addCall(call);
        service.onCallAdded(call);
        return call;
    }

    /** Adds the conference call that Telecom delivers on a merge: it has no number, and the calls are its children. */
    static Call conference(ServiceCall service, List<String> commands, Call... children) throws Exception {
        Call conference = call("0", Call.STATE_ACTIVE, commands);
        shadowOf(conference).setDetails(CallDetailsBuilder.newBuilder().setState(Call.STATE_ACTIVE)
                .setCallProperties(Call.Details.PROPERTY_CONFERENCE).build());
        // Registering the conference under "TC@0" in the phone's map lets each child's mParentId
        // resolve to it as the parent.
        Object phone = ReflectionHelpers.getField(service, "mPhone");
        ReflectionHelpers.<Map<String, Call>>getField(phone, "mCallByTelecomCallId").put("TC@0", conference);
        for (Call child : children) {
            ReflectionHelpers.setField(child, "mPhone", phone);
            ReflectionHelpers.setField(child, "mParentId", "TC@0");
        }
        shadowOf(service).addCall(conference);
        service.onCallAdded(conference);
        return conference;
    }

    /** Removes the call from the service, as Telecom does once it has ended. */
    static void remove(ServiceCall service, Call call) {
        // The call leaves the list before onCallRemoved, so the callback no longer finds it there.
        shadowOf(service).removeCall(call);
        service.onCallRemoved(call);
    }

    /** Moves the call to a new state as Telecom reports it, without telling the callbacks yet. */
    static void change(Call call, int state, long connectTime, DisconnectCause cause) {
        // The number from the current handle is kept; only the state, connect time and cause
        // change.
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
        // Both the details and the call state are set, because the call's state and its details'
        // state are read separately.
        shadowOf(call).setDetails(details.build());
        shadowOf(call).setState(state);
    }
}
