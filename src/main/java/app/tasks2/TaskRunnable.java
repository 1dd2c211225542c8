package app.tasks2;

import android.content.Intent;
import android.os.Message;

import ads.AdManager;
import ads.BannerLoader;

import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;
import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.service.ServiceFakeCall;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

/**
 * Runs one of the app's jobs chosen by taskId. The target must be of the type its case casts to,
 * or the cast throws ClassCastException. 8: retry a banner; 10: look up an incoming caller's name
 * for the announcer; 11: open the fake incoming call screen.
 */
public final class TaskRunnable implements Runnable {

    public final int taskId;
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 8: {
                BannerLoader bannerLoader = (BannerLoader) this.target;
                AdManager.loadBanner(bannerLoader.activity, bannerLoader.container);
                return;
            }
            case 10: {
                ServiceCall serviceCall = (ServiceCall) this.target;
                String contactName = PhoneBook.lookupServiceContactName(serviceCall, serviceCall.number);
                Message message = new Message();
                // The looked-up name travels in obj and reaches the service through its handler's
                // looper.
                message.obj = contactName;
                message.what = 269488145;
                serviceCall.handler.sendMessage(message);
                return;
            }
            case 11: {
                ServiceFakeCall serviceFakeCall = (ServiceFakeCall) this.target;
                Intent intent = new Intent(serviceFakeCall, (Class<?>) ViewFakeIncomingCallsActivity.class);
                // The activity is started from a service context, not from an activity.
                intent.addFlags(268435456);
                serviceFakeCall.startActivity(intent);
                return;
            }
        }
    }
}
