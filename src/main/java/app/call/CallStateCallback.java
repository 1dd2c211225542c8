/*
 * Reacts to telecom call events for the call service. Every state change is posted on an event
 * bus. Any running torch flashing is stopped, and text-to-speech ends once the call leaves the
 * ringing state. Conference changes go out under one shared key that carries the conference
 * parent, so listeners can refresh whichever side changed. The remaining callbacks do nothing
 * beyond the base class. The state shared with the service is its isFlashing flag, which this
 * class clears, and the application's speech engine, which it shuts down.
 */
package app.call;

import android.os.Bundle;
import android.telecom.Call;
import android.telecom.InCallService;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.model.CallObject;
import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.utils.FlashLight;

import java.util.List;
import java.util.Timer;

public final class CallStateCallback extends Call.Callback
{
    /**
     * Owning service: its isFlashing flag is read and cleared on each state change, and its
     * application context is used to stop speech.
     */
    public final ServiceCall service;

    public CallStateCallback(ServiceCall service) { this.service = service; }

    @Override
    public void onStateChanged(Call call, int state)
    {
        // Posted before the flash and speech handling, so listeners receive the new state even if
        // a later step throws.
        LiveEventBus.get("update_call_state").post(new CallObject(call, state));
        ContactsApplication application = (ContactsApplication) this.service.getApplicationContext();
        if (this.service.isFlashing)
        {
            // FlashLight is a lazily created singleton, built here with the service as context if
            // nothing has created it yet.
            if (FlashLight.instance == null)
                { FlashLight.instance = new FlashLight(this.service); }
            FlashLight flashLight = FlashLight.instance;
            // The timer is cancelled first, so any pending task on it is stopped before the torch
            // is forced off.
            Timer timer = flashLight.timer;
            if (timer != null)
                { timer.cancel(); }
            if (flashLight.isOn)
                { flashLight.setTorch(false); }
            flashLight.setTorch(false);
            if (FlashLight.instance == null)
                { FlashLight.instance = new FlashLight(this.service); }
            // Mode 1 is set and isFlashing is cleared, so flashing stops at the first state change
            // after it started, for example when a ringing call is answered or disconnected.
            FlashLight.instance.setMode(1);
            this.service.isFlashing = false;
        }
        // Speech is kept only while ringing: a change to active, holding or disconnected shuts it
        // down, while a repeated ringing state leaves it running.
        if (state != Call.STATE_RINGING)
            { ContactsApplication.shutdownTts(this.service.getApplicationContext()); }
    }

    // Lets listeners refresh the conference view when the call's children change.
    @Override
    public void onChildrenChanged(Call call, List<Call> children)
    {
        if (call != null)
        {
            LiveEventBus.get("update_call_to_conference").post(call);
        }
    }

    /**
     * When a call joins a conference, the new parent is posted under the same key used for
     * children changes; leaving a conference gives a null parent and posts nothing.
     */
    @Override
    public void onParentChanged(Call call, Call newParent)
    {
        if (newParent != null)
        {
            LiveEventBus.get("update_call_to_conference").post(newParent);
        }
    }

    //Used to register callback for notifying that the list of conferenceable Calls has changed.
    @Override
    public void onConferenceableCallsChanged(Call call, List<Call> conferenceableCalls) {}
    //Used to register callback for notifying events sent through the Connection instance
    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {}
    @Override
    public void onCallDestroyed(Call call) {}
    /**
     * These overrides only delegate to the base class, whose implementations are empty, so these
     * events have no effect.
     */
    @Override
    public void onDetailsChanged(Call call, Call.Details details)
    {
        super.onDetailsChanged(call, details);
    }
    @Override
    public void onPostDialWait(Call call, String remainingPostDialSequence)
    {
        super.onPostDialWait(call, remainingPostDialSequence);
    }
    @Override
    public void onVideoCallChanged(Call call, InCallService.VideoCall videoCall)
    {
        super.onVideoCallChanged(call, videoCall);
    }
    @Override
    public void onRttModeChanged(Call call, int mode)
    {
        super.onRttModeChanged(call, mode);
    }
    @Override
    public void onRttStatusChanged(Call call, boolean enabled, Call.RttCall rttCall)
    {
        super.onRttStatusChanged(call, enabled, rttCall);
    }
    @Override
    public void onRttRequest(Call call, int id)
    {
        super.onRttRequest(call, id);
    }
    @Override
    public void onRttInitiationFailure(Call call, int reason)
    {
        super.onRttInitiationFailure(call, reason);
    }
    @Override
    public void onHandoverFailed(Call call, int error)
    {
        super.onHandoverFailed(call, error);
    }
    @Override
    public void onHandoverComplete(Call call)
    {
        super.onHandoverComplete(call);
    }
    @Override
    public void onCannedTextResponsesLoaded(Call call, List<String> cannedTextResponses)
    {
        super.onCannedTextResponsesLoaded(call, cannedTextResponses);
    }
}
