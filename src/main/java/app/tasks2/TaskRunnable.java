package app.tasks2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.util.TypedValue;

import androidx.recyclerview.widget.r1_2;

import app.core.Checks;
import app.core.RunLoop;
import app.tasks.ApplyMerge;
import app.tasks.PlatformHolder;

import ads.AdManager;
import ads.BannerLoader;

import appinstance.AppInstance;

import auth.TokenProviderWrapper;

import broadcast.LocalBroadcaster;

import channels.ChannelHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.mg0;
import com.google.android.gms.internal.ads.pc1;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.activity.ViewFakeIncomingCallsActivity;
import com.peltenex.wallpaper.theme.activity.WallpaperPreviewActivity;
import com.peltenex.wallpaper.theme.service.ServiceCall;
import com.peltenex.wallpaper.theme.service.ServiceFakeCall;
import com.peltenex.wallpaper.theme.service.ServiceNotification;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import connection.EventTask;
import connection.PersistentConnection;
import connection.WebSocketConnection;

import delay.DelayedTask;

import handlers.EventHandler;

import handshake.QuickResponseBinding;

import hosts.HostInfo;

import library.VariantHolder;

import logging.LogWrapper;

import logs.Logger;

import notifications.NotificationBuilder;

import repository.ApplyOverwrite;
import repository.AuthTokenListener;
import repository.CompoundWrite;
import repository.Constants;
import repository.DialerFragment;
import repository.EditWallpaperFragment;
import repository.Path;
import repository.Repo;
import repository.RepoContext;
import repository.RepoInfo;
import repository.RingtoneFragment;
import repository.ServerListenProvider;
import repository.SlideToActListener;
import repository.SnapshotHolder;
import repository.UserWriteRecord;

import snapshot.ChildKey;
import snapshot.Node;

import store.Registry;

import text.Strings;

import timer.RepeatingTicker;

import token.ConnectionLifecycleListener;
import token.TokenProvider;

import transactions.TransactionQueue;

import websocket.WebSocketClient;
import websocket.WebSocketException;
import websocket.WebSocketWriter;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one of twelve unrelated jobs chosen by taskId. The target must be of the type its case
 * casts to, or the cast throws ClassCastException; any id outside 0 to 11 falls into the default
 * case and is treated as a ServiceNotification.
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
        // Used only by the drain loop in case 4.
        int index = 0;
        switch (this.taskId) {
            case 0:
                ((DeferredAction) ((VariantHolder) this.target).value).perform();
                return;
            case 1:
                ((ThreadLocal) ((QuickResponseBinding) this.target).threadFlag).set(Boolean.TRUE);
                return;
            case 2: {
                Repo repo = (Repo) this.target;
                RepoInfo repoInfo = repo.repoInfo;
                HostInfo hostInfo = new HostInfo(11, repoInfo.host, repoInfo.namespace, repoInfo.secure);
                RepoContext repoContext = repo.context;
                PlatformHolder platform = repoContext.getPlatform();
                Logger logger = repoContext.logger;
                DialerFragment authTokenProvider = repoContext.authTokenProvider;
                RunLoop authRunLoop = repoContext.getRunLoop();
                TokenProviderWrapper authWrapper = new TokenProviderWrapper(authTokenProvider, 6, authRunLoop);
                DialerFragment appCheckTokenProvider = repoContext.appCheckTokenProvider;
                RunLoop appCheckRunLoop = repoContext.getRunLoop();
                TokenProviderWrapper appCheckWrapper = new TokenProviderWrapper(appCheckTokenProvider, 6, appCheckRunLoop);
                RunLoop executor = repoContext.getRunLoop();
                String userAgent = repoContext.userAgent;
                AppInstance app = repoContext.app;
                // Checked before reading the app options, so a deleted app instance stops setup
                // before any connection is built.
                app.checkNotDeleted();
                String applicationId = app.options.applicationId;
                // SSL session cache lives in a private app directory named sslcache, created if
                // absent.
                String absolutePath = ((Context) repoContext.getPlatform().context).getApplicationContext().getDir("sslcache", 0).getAbsolutePath();
                mg0 connectionContext = new mg0(logger, authWrapper, appCheckWrapper, executor, userAgent, applicationId, absolutePath);
                // getClass() here only forces a NullPointerException when platform is null, before
                // the connection is built.
                platform.getClass();
                PersistentConnection persistentConnection = new PersistentConnection(connectionContext, hostInfo, repo);
                ((AppInstance) platform.app).addLifecycleListener(new ConnectionLifecycleListener(persistentConnection));
                // The connection is stored on the repo before the token listeners are added and
                // before initialize() runs.
                repo.connection = persistentConnection;
                DialerFragment authProvider = repoContext.authTokenProvider;
                // Token change callbacks are delivered on the scheduler's run loop rather than the
                // caller's thread.
                RunLoop authListenerRunLoop = repoContext.scheduler.runLoop;
                AuthTokenListener authTokenListener = new AuthTokenListener(0, repo);
                ((TokenProvider) authProvider).addTokenChangeListener(authListenerRunLoop, authTokenListener);
                DialerFragment appCheckProvider = repoContext.appCheckTokenProvider;
                RunLoop appCheckListenerRunLoop = repoContext.scheduler.runLoop;
                SlideToActListener appCheckListener = new SlideToActListener(repo);
                ((TokenProvider) appCheckProvider).addTokenChangeListener(appCheckListenerRunLoop, appCheckListener);
                PersistentConnection connection = repo.connection;
                connection.initialize();
                Registry serverRegistry = new Registry();
                repo.infoData = new SnapshotHolder(1);
                repo.transactionQueue = new TransactionQueue();
                repo.onDisconnect = new PlatformHolder(7);
                // The info tree and the server tree each get their own registry, so listens on one
                // never show up in the other.
                Registry infoRegistry = new Registry();
                VariantHolder variantHolder = new VariantHolder(29, repo);
                repo.infoSyncTree = new EditWallpaperFragment(repoContext, infoRegistry, variantHolder);
                ServerListenProvider serverListenProvider = new ServerListenProvider(repo);
                repo.serverSyncTree = new EditWallpaperFragment(repoContext, serverRegistry, serverListenProvider);
                List emptyList = Collections.emptyList();
                HashMap serverValues = pc1.o(repo.clock);
                long lastWriteId = Long.MIN_VALUE;
                // Replays the pending user writes on the server sync tree.
                Iterator it = emptyList.iterator();
                while (it.hasNext()) {
                    UserWriteRecord record = (UserWriteRecord) it.next();
                    r1_2 completionListener = new r1_2(repo, 4, record);
                    long writeId = record.writeId;
                    if (lastWriteId >= writeId) {
                        throw new IllegalStateException("Write ids were not in order.");
                    }
                    boolean isOverwrite = record.isOverwrite();
                    LogWrapper operationLogger = repo.operationLogger;
                    long recordId = record.writeId;
                    Path path = record.path;
                    if (isOverwrite) {
                        if (operationLogger.logsDebug()) {
                            operationLogger.debug(Strings.concat("Restoring overwrite with id ", recordId), null);
                        }
                        repo.connection.put("p", path.wireFormat(), record.getOverwrite().getValue(true), null, completionListener);
                        Node overwrite = record.getOverwrite();
                        EditWallpaperFragment syncTree = repo.serverSyncTree;
                        Node resolvedOverwrite = pc1.v(overwrite, new RingtoneFragment(syncTree, path), serverValues);
                        EditWallpaperFragment serverSyncTree = repo.serverSyncTree;
                        Path writePath = record.path;
                        Node writeNode = record.getOverwrite();
                        long overwriteId = record.writeId;
                        serverSyncTree.getClass();
                        Checks.check("We shouldn't be persisting non-visible writes.", true);
                        ApplyOverwrite applyOverwrite = new ApplyOverwrite(serverSyncTree, writePath, writeNode, overwriteId, resolvedOverwrite);
                        List events = (List) serverSyncTree.transactionRunner.call(applyOverwrite);
                    } else {
                        if (operationLogger.logsDebug()) {
                            operationLogger.debug(Strings.concat("Restoring merge with id ", recordId), null);
                        }
                        repo.connection.put("m", path.wireFormat(), record.getMerge().toValueMap(), null, completionListener);
                        CompoundWrite resolvedMerge = pc1.u(record.getMerge(), repo.serverSyncTree, path, serverValues);
                        EditWallpaperFragment serverSyncTree = repo.serverSyncTree;
                        Path writePath = record.path;
                        CompoundWrite merge = record.getMerge();
                        long mergeId = record.writeId;
                        serverSyncTree.getClass();
                        ApplyMerge applyMerge = new ApplyMerge(serverSyncTree, writePath, merge, mergeId, resolvedMerge);
                        List events = (List) serverSyncTree.transactionRunner.call(applyMerge);
                    }
                    lastWriteId = writeId;
                }
                // Both info flags start as false; they reflect a fresh connection that is neither
                // authenticated nor connected yet.
                ChildKey authenticatedKey = Constants.AUTHENTICATED;
                Boolean bool = Boolean.FALSE;
                repo.updateInfo(authenticatedKey, bool);
                repo.updateInfo(Constants.CONNECTED, bool);
                return;
            }
            case 3: {
                WebSocketClient client = (WebSocketClient) this.target;
                AtomicInteger clientCount = WebSocketClient.clientCount;
                client.getClass();
                try {
                    Socket socket = client.createSocket();
                    // The socket is published under the client lock, so a state change made while
                    // the socket was being created is seen here; in state 5 the new socket is
                    // closed and the run ends.
                    synchronized (client) {
                        client.socket = socket;
                        if (client.state == 5) {
                            try {
                                client.socket.close();
                            } catch (IOException closeException) {
                                throw new RuntimeException(closeException);
                            }
                            client.socket = null;
                            return;
                        }
                    }
                    InputStream inputStream = socket.getInputStream();
                    DataInputStream dataInputStream = new DataInputStream(inputStream);
                    OutputStream outputStream = socket.getOutputStream();
                    // The handshake request goes out before any response byte is read.
                    outputStream.write(client.handshake.getHandshakeBytes());
                    // A line may take up to 1000 bytes including its CR LF; reaching 1000 bytes
                    // without one throws.
                    byte[] lineBuffer = new byte[1000];
                    boolean handshakeDone = false;
                    int length = 0;
                    ArrayList arrayList = new ArrayList();
                    // Reads the handshake response line by line until an empty line.
                    while (!handshakeDone) {
                        int read = dataInputStream.read();
                        if (read == -1) {
                            throw new WebSocketException("Connection closed before handshake was complete");
                        }
                        lineBuffer[length] = (byte) read;
                        length++;
                        // A line ends at CR (13) followed by LF (10).
                        if (lineBuffer[length - 1] == 10 && lineBuffer[length - 2] == 13) {
                            // The whole 1000-byte buffer is decoded, and trim() strips the
                            // trailing zero bytes along with the CR LF.
                            String line = new String(lineBuffer, WebSocketClient.CHARSET);
                            // The blank line after the headers ends the handshake.
                            if (line.trim().equals("")) {
                                handshakeDone = true;
                            } else {
                                arrayList.add(line.trim());
                            }
                            length = 0;
                            lineBuffer = new byte[1000];
                        } else if (length == 1000) {
                            throw new WebSocketException("Unexpected long line in handshake: ".concat(new String(lineBuffer, WebSocketClient.CHARSET)));
                        }
                    }
                    client.handshake.getClass();
                    // The first line is the status line; an empty response makes get(0) throw,
                    // which the Throwable catch reports as an error while connecting.
                    QuickResponseBinding.verifyStatusLine((String) arrayList.get(0));
                    arrayList.remove(0);
                    HashMap map = new HashMap();
                    Iterator headerIterator = arrayList.iterator();
                    while (headerIterator.hasNext()) {
                        // Limit 2 splits only at the first colon-space, so a value that itself
                        // contains ": " stays whole.
                        String[] parts = ((String) headerIterator.next()).split(": ", 2);
                        // Names and values are lowercased with Locale.US so matching does not
                        // depend on the device locale.
                        map.put(parts[0].toLowerCase(Locale.US), parts[1].toLowerCase(Locale.US));
                    }
                    client.handshake.getClass();
                    QuickResponseBinding.verifyHeaders(map);
                    WebSocketWriter writer = client.writer;
                    writer.getClass();
                    // The channel must be set before the writer thread starts, because that thread
                    // writes to it.
                    writer.channel = Channels.newChannel(outputStream);
                    client.reader.input = dataInputStream;
                    // State 3 is set only after the reader and writer have their streams.
                    client.state = 3;
                    writer.thread.start();
                    EventHandler eventHandler = client.eventHandler;
                    ((WebSocketConnection) eventHandler.connection).executor.execute(new EventTask(eventHandler, 0));
                    // Blocks this thread for the life of the connection; the finally block closes
                    // the socket however reading ends.
                    client.reader.readLoop();
                    return;
                } catch (WebSocketException e) {
                    // A WebSocketException is passed on as is; anything else is wrapped with its
                    // message below.
                    client.eventHandler.onError(e);
                    return;
                } catch (Throwable th) {
                    client.eventHandler.onError(new WebSocketException("error while connecting: " + th.getMessage(), th));
                    return;
                } finally {
                    client.closeSocket();
                }
            }
            case 4: {
                WebSocketWriter writer = (WebSocketWriter) this.target;
                writer.getClass();
                try {
                    while (!writer.stopped && !Thread.interrupted()) {
                        // take() blocks until a buffer is queued, so this loop sleeps while there
                        // is nothing to send.
                        ByteBuffer byteBuffer = (ByteBuffer) writer.queue.take();
                        writer.channel.write(byteBuffer);
                    }
                    // After a stop, buffers still in the queue are written out before the thread
                    // exits.
                    while (index < writer.queue.size()) {
                        ByteBuffer remaining = (ByteBuffer) writer.queue.take();
                        writer.channel.write(remaining);
                        index++;
                    }
                    return;
                } catch (IOException e) {
                    WebSocketException exception = new WebSocketException("IO Exception", e);
                    WebSocketClient client = writer.client;
                    client.eventHandler.onError(exception);
                    // The socket is closed here only in state 3; close() runs in every case.
                    if (client.state == 3) {
                        client.closeSocket();
                    }
                    client.close();
                    return;
                } catch (InterruptedException e) {
                    // An interrupt ends the writer quietly, with no error sent to the handler.
                    return;
                }
            }
            case 5: {
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = (ViewCallHistoryInfoActivity) this.target;
                // Removes every call log row whose number matches, then tells local listeners the
                // history was cleared.
                viewCallHistoryInfoActivity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "number = ? ", new String[]{String.valueOf(viewCallHistoryInfoActivity.phoneNumber)});
                LocalBroadcaster.getInstance(viewCallHistoryInfoActivity).send(new Intent("isClear"));
                return;
            }
            case 6: {
                ViewCallLogsActivity viewCallLogsActivity = (ViewCallLogsActivity) this.target;
                viewCallLogsActivity.missedLayout.setVisibility(0);
                viewCallLogsActivity.allLayout.setVisibility(8);
                viewCallLogsActivity.missedIcon.setVisibility(0);
                viewCallLogsActivity.allIcon.setVisibility(8);
                viewCallLogsActivity.missedText.setTextColor(viewCallLogsActivity.getResources().getColor(R.color.app_main_color));
                TypedValue typedValue = new TypedValue();
                // With resolveRefs true, typedValue.data holds the color itself rather than a
                // reference to it.
                viewCallLogsActivity.getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
                viewCallLogsActivity.allText.setTextColor(typedValue.data);
                return;
            }
            case 7: {
                WallpaperPreviewActivity wallpaperPreviewActivity = (WallpaperPreviewActivity) this.target;
                RequestManager requestManager = Glide.with(wallpaperPreviewActivity);
                File file = wallpaperPreviewActivity.wallpaperFile;
                requestManager.getClass();
                ((RequestBuilder) new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(file).j(R.drawable.ic_default_bg)).into(wallpaperPreviewActivity.binding.wallpaperImage);
                return;
            }
            case 8: {
                BannerLoader bannerLoader = (BannerLoader) this.target;
                AdManager.loadBanner(bannerLoader.activity, bannerLoader.container);
                return;
            }
            case 9: {
                RepeatingTicker ticker = (RepeatingTicker) this.target;
                // The next tick is queued before onTick runs, so ticking continues even if onTick
                // throws, and the interval counts from the start of this tick; stopping requires
                // removing this runnable from the handler.
                ticker.handler.postDelayed(this, ticker.interval);
                ticker.listener.onTick();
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
            default: {
                ServiceNotification serviceNotification = (ServiceNotification) this.target;
                int notifyId = ServiceNotification.NOTIFY_ID;
                serviceNotification.notificationManager = (NotificationManager) serviceNotification.getSystemService("notification");
                Context applicationContext = serviceNotification.getApplicationContext();
                NotificationBuilder notificationBuilder = new NotificationBuilder(applicationContext, "default");
                notificationBuilder.setTitle("Call back reminder for " + serviceNotification.callerName);
                notificationBuilder.setText(serviceNotification.reminderText);
                notificationBuilder.notification.icon = R.drawable.ic_launcher_foreground;
                notificationBuilder.setFlag(16, true);
                // From API 26 a notification needs a channel; creating one that already exists
                // does not duplicate it.
                if (Build.VERSION.SDK_INT >= 26) {
                    ChannelHelper.init();
                    NotificationChannel notificationChannel = ChannelHelper.createChannel();
                    notificationBuilder.channelId = "10001";
                    serviceNotification.notificationManager.createNotificationChannel(notificationChannel);
                }
                // Id 1 is fixed, so each reminder replaces the one shown before.
                serviceNotification.notificationManager.notify(1, notificationBuilder.build());
                // new Handler() binds to the current thread's looper and throws if this thread has
                // none; the follow-up runs 5000 ms later.
                new Handler().postDelayed(new DelayedTask(serviceNotification, 1, 9), 5000L);
                return;
            }
        }
    }
}
