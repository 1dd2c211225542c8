/*
 * Holds one object in value and, depending on the constructor used, acts as one of many unrelated
 * callbacks over it: a byte reader over a ByteBuffer, a cascading-menu listener, a loader factory,
 * a DASH manifest load callback and XML parser, a font and typeface callback, and connection and
 * event sinks. Most methods cast value to the class their role needs, so calling a method meant
 * for another role fails with ClassCastException. Only build reads type; elsewhere nothing checks
 * that value suits the method called. The byte-reading methods share the buffer's position, so
 * each read or skip starts where the previous one stopped.
 */
package library;

import access.ViewAction;

import actions.ErrorAction;

import adapters.AdapterHolder;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.j2_2;
import androidx.appcompat.widget.p_2;

import buffers.BufferAllocator;

import callbacks.SharedCallback;

import com.google.android.gms.internal.ads.ud_2;
import com.google.android.gms.internal.ads.ys0;
import com.google.android.material.behavior.SwipeDismissBehavior;

import concurrent.AbstractResult;
import app.concurrent.FailureState;

import connection.ClientResource;
import connection.ConnectionStatus;

import continuation.SuccessStep;

import dash.IsoDateParser;
import dash.ManifestSource;

import database.CompletionHandler;
import database.EventLoop;
import database.ListenHandler;
import database.ListenTag;
import database.StartListenTask;

import delegate.ActivityDelegate;

import drawables.TypefaceHolder;

import events.LoadEvents;

import failures.ManifestLoadError;

import flags.FlagStore;

import fontinfo.FontEntry;
import fontinfo.ValuePair;

import fonts.FontStyleReader;

import futures.PendingResult;

import header.ByteReader;
import header.EndOfDataException;

import helpers.ContextHelper;

import holders.Composite;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.DataLoader;
import loader.IndexedLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.LoaderSettings;
import loader.UriFetcherFactory;
import loader.UriLoader;

import manifest.StreamManifest;
import manifest.ZipExtractor;

import measurement.EventLogger;
import measurement.EventSink;
import measurement.MeasurementService;
import measurement.ServiceLogger;

import media.ParseFailure;

import menu.CascadingPopup;
import menu.DeferredTask;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.MenuOpenCloseListener;
import menu.PopupEntry;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import overlay.OverlayController;

import provider.ValueProvider;

import query.ListenerPair;

import results.Results;

import service.ConnectionReportCallback;
import service.FailureListener;
import service.ServiceClient;

import state.StateHolder;

import tasks.Task;
import tasks.TaskStep;

import typeface.FontLoadTask;
import typeface.TypefaceCallback;

import upstream.DataInput;
import upstream.LoadCallback;
import upstream.LoadRunner;
import upstream.Loadable;
import upstream.ParsedLoad;
import upstream.ResponseParser;
import upstream.TransferStats;

import viewsupport.ViewDirection;
import viewsupport.ViewSupport;

import xml.ManifestParser;
import xml.ParsedManifest;

public final class VariantHolder implements MenuOpenCloseListener, j2_2, p_2, FontStyleReader, ValueProvider, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, ByteReader, LoadCallback, ResponseParser, ConnectionReportCallback, EventSink, ViewAction, TypefaceCallback, SuccessStep, TaskStep, ListenHandler {
    /**
     * Static and volatile, so a reference written on one thread is visible to reads on other
     * threads without locking.
     */
    public static volatile VariantHolder instance;

    // selects which role this holder plays and how value is interpreted
    public int type;
    /**
     * The object the current role works on; its class must match the cast in whichever method is
     * called, e.g. a ByteBuffer for read, skip and the unsigned readers, or a CascadingPopup for b
     * and f.
     */
    public Object value;

    /**
     * Sets type 12 and switches the passed buffer itself to big-endian order, a change any other
     * user of the same buffer also sees; readUnsignedShort assembles its bytes by hand, so its
     * result does not depend on this order.
     */
    public VariantHolder(ByteBuffer buf) {
        this.type = 12;
        this.value = buf;
        buf.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Cancels every pending popup callback, finds the given menu among the popup entries, and
     * schedules a DeferredTask 200 ms later carrying the following entry, the item and the menu.
     * If the menu is not an entry, nothing is scheduled, but the cancellation has already
     * happened.
     */
    @Override
    public final void b(MenuModel menuModel, MenuItemModel item) {
        Handler handler = ((CascadingPopup) this.value).handler;
        PopupEntry next = null;
        // A null token removes all callbacks and messages on the handler, including those posted
        // for other menus.
        handler.removeCallbacksAndMessages(null);
        int index = 0;
        int size = ((CascadingPopup) this.value).entries.size();
        while (true) {
            if (index < size) {
                // Entries are matched by reference rather than equals, so only the exact menu
                // instance counts.
                if (menuModel == ((PopupEntry) ((CascadingPopup) this.value).entries.get(index)).menu) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // The last entry has no successor: with 3 entries and a match at index 2, nextIndex 3 is
        // not below 3 and next stays null.
        if (nextIndex < ((CascadingPopup) this.value).entries.size()) {
            next = (PopupEntry) ((CascadingPopup) this.value).entries.get(nextIndex);
        }
        Handler handler2 = ((CascadingPopup) this.value).handler;
        // The menu is the post token, so f can later drop exactly this task with
        // removeCallbacksAndMessages(menuModel); the time is on the uptime clock, which does not
        // advance during deep sleep.
        handler2.postAtTime(new DeferredTask(this, next, item, menuModel, 0), menuModel, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Passes the menu to the delegate's closeMenu; closeAll is not consulted.
     */
    @Override
    public final void c(MenuModel menuModel, boolean closeAll) {
        ((ActivityDelegate) this.value).closeMenu(menuModel);
    }

    /**
     * Builds a new fetcher over the held ContentResolver for the given uri on every call.
     */
    @Override
    public final com.bumptech.glide.load.data.e_2 uriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.value, uri, 1);
    }

    @Override
    public final void stopListening(ListenerPair listenerPair) {
        // intentionally empty
    }

    /**
     * Forwards the open to the window callback when one exists, and returns true whether or not it
     * did.
     */
    @Override
    public final boolean r(MenuModel menuModel) {
        Window.Callback callback = ((ActivityDelegate) this.value).windowCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuModel);
            return true;
        }
        return true;
    }

    /**
     * Copies up to length bytes from the buffer's current position into bytes starting at offset
     * 0, and advances the position by that count. With 5 bytes remaining and length 8, it copies 5
     * and returns 5; the next call, or any call with length 0, returns -1.
     */
    @Override
    public final int read(int length, byte[] bytes) {
        int min = Math.min(length, ((ByteBuffer) this.value).remaining());
        if (min == 0) {
            return -1;
        }
        ((ByteBuffer) this.value).get(bytes, 0, min);
        return min;
    }

    /**
     * Delegates to the general constructor with type 16; the manifest load callbacks below expect
     * value to be this ManifestSource.
     */
    public VariantHolder(ManifestSource source) {
        this(16, source);
    }

    /**
     * Stores the pair as given, with no check that value suits the type.
     */
    public VariantHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public VariantHolder(MeasurementService measurementService) {
        this.type = 21;
        this.value = measurementService;
    }

    /**
     * Chooses value from type: 10 gets an AdapterHolder pointing back at this holder, which build
     * later hands to IndexedLoader; 17 gets an XmlPullParserFactory for parse; 28 a main-looper
     * Handler; 13 an ArrayList; 14 a ConcurrentHashMap; 15 leaves value null; every other type
     * gets an empty HashSet.
     */
    public VariantHolder(int type) throws XmlPullParserException {
        Object newInstance;
        this.type = type;
        if (type == 10) {
            this.value = new AdapterHolder(10, this);
            return;
        }
        if (type != 17) {
            if (type != 28) {
                if (type != 13) {
                    if (type != 14) {
                        if (type != 15) {
                            // This is the kind of Set that LibraryVersionList.describe
                            // synchronizes on and reads, so a holder passed there needs this
                            // branch or a Set given through the general constructor.
                            this.value = new HashSet();
                            return;
                        }
                        return;
                    } else {
                        this.value = new ConcurrentHashMap();
                        return;
                    }
                }
                this.value = new ArrayList();
                return;
            }
            this.value = new Handler(Looper.getMainLooper());
            return;
        }
        try {
            newInstance = XmlPullParserFactory.newInstance();
            this.value = newInstance;
        } catch (XmlPullParserException e) {
            // A failure to create the factory is rethrown unchecked, so this path never throws the
            // declared XmlPullParserException.
            throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
        }
    }

    /**
     * Only when the service has no log tag (null or empty) does it ask Log.isLoggable about level
     * 3, the DEBUG level, under the logger's tag; with a tag set it returns false.
     */
    public final boolean isDebugLoggable() {
        if (TextUtils.isEmpty(((MeasurementService) this.value).logTag)) {
            ServiceLogger logger = ((MeasurementService) this.value).logger;
            MeasurementService.checkInitialized(logger);
            return Log.isLoggable(logger.tag(), 3);
        }
        return false;
    }

    /**
     * Type 9 needs an AssetManager in value, and type 10 needs the AdapterHolder made by the int
     * constructor; any other type falls through to a UriLoader built around this holder, whatever
     * value holds.
     */
    @Override
    public final DataLoader build(LoaderRegistry registry) {
        int kind = this.type;
        Object held = this.value;
        switch (kind) {
            case 9:
                return new AssetLoader((AssetManager) held, this);
            case 10:
                return new IndexedLoader(1, (AdapterHolder) held);
            default:
                return new UriLoader(this);
        }
    }

    /**
     * Completes the pending result with the error only if it is still unset. The compare-and-set
     * from null to a FailureState succeeds only for the first completion, so later calls leave the
     * result untouched and their error is dropped.
     */
    public final void trySetException(Exception error) {
        PendingResult result = (PendingResult) this.value;
        int state = PendingResult.STATE;
        result.getClass();
        FailureState failureState = new FailureState(error);
        if (AbstractResult.ATOMIC.compareAndSet(result, null, failureState)) {
            AbstractResult.complete(result);
        }
    }

    /**
     * Returns false without moving the view when the behavior's check on the view fails. Otherwise
     * it slides the view one full width sideways, makes it transparent, and notifies the listener
     * if one is set, returning true either way.
     */
    @Override
    public final boolean performDismiss(View view) {
        int toLeft;
        if (((SwipeDismissBehavior) this.value).s(view)) {
            WeakHashMap weakHashMap = ViewSupport.viewMap;
            // Layout direction 1 is right-to-left. toLeft becomes 1 when the behavior's field is 0
            // under RTL or 1 under LTR, and 0 in every other case, including other field values.
            boolean rtl = ViewDirection.layoutDirection(view) == 1;
            int direction = ((SwipeDismissBehavior) this.value).d;
            if ((direction != 0 || !rtl) && (direction != 1 || rtl)) {
                toLeft = 0;
            } else {
                toLeft = 1;
            }
            int width = view.getWidth();
            // For a 300 px wide view, toLeft 1 shifts it by -300 and toLeft 0 by +300, moving it a
            // full width off its original place.
            view.offsetLeftAndRight(toLeft != 0 ? -width : width);
            view.setAlpha(0.0f);
            SharedCallback listener = ((SwipeDismissBehavior) this.value).b;
            if (listener != null) {
                listener.onDismiss(view);
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Wraps the pair's first and second values in a new Composite on every call; a pair holding
     * other classes fails the casts.
     */
    @Override
    public final Object get() {
        ValuePair pair = (ValuePair) this.value;
        return new Composite((ClientResource) pair.first, (StateHolder) pair.second);
    }

    /**
     * A status code of 0 requests the remote service with the client's scopes. Any other code goes
     * to the failure listener, and is dropped when no listener is set.
     */
    @Override
    public final void onConnectionReport(ConnectionStatus status) {
        if (status.code == 0) {
            ServiceClient client = (ServiceClient) this.value;
            client.getRemoteService(null, client.scopes());
        } else {
            FailureListener listener = ((ServiceClient) this.value).failureListener;
            if (listener != null) {
                listener.onConnectionFailed(status);
            }
        }
    }

    /**
     * An empty or null name is never submitted: it only logs an error, and only when the logger
     * has a service. Any other name is handed with its bundle to the logger's scheduler as a
     * DeferredTask.
     */
    @Override
    public final void onEvent(String name, Bundle bundle) {
        if (TextUtils.isEmpty(name)) {
            MeasurementService measurementService = ((EventLogger) this.value).service;
            if (measurementService != null) {
                ServiceLogger logger = measurementService.logger;
                MeasurementService.checkInitialized(logger);
                logger.error.log("_err", "AppId not known when logging event");
            }
        } else {
            ((EventLogger) this.value).scheduler().submit(new DeferredTask(this, name, bundle));
        }
    }

    /**
     * Marks any pending font task as cancelled, then stores the typeface and refreshes only when
     * it differs by reference from the stored one, so delivering the same instance twice refreshes
     * once.
     */
    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        TypefaceHolder holder = (TypefaceHolder) this.value;
        FontLoadTask task = holder.fontTask;
        boolean changed = true;
        if (task != null) {
            task.cancelled = true;
        }
        if (holder.typeface != typeface) {
            holder.typeface = typeface;
        } else {
            changed = false;
        }
        if (changed) {
            holder.refresh(false);
        }
    }

    /**
     * Ignores its argument and returns an already completed task holding TRUE.
     */
    @Override
    public final Task then(Object obj) {
        return Results.completed(Boolean.TRUE);
    }

    /**
     * Masking with 255 turns the signed byte into 0 to 255, so 0xFF reads as 255 rather than -1;
     * an empty buffer throws instead of returning a marker.
     */
    @Override
    public final short readUnsignedByte() throws EndOfDataException {
        if (((ByteBuffer) this.value).remaining() >= 1) {
            return (short) (((ByteBuffer) this.value).get() & 255);
        }
        throw new EndOfDataException();
    }

    @Override
    public final com.bumptech.glide.load.data.j_2 assetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 0);
    }

    /**
     * Big-endian: the first byte is the high half, so bytes 0x12 then 0x34 give 0x1234 (4660).
     * Java evaluates the left read first, which fixes this order; with only one byte left, that
     * byte is consumed before the second read throws.
     */
    @Override
    public final int readUnsignedShort() throws EndOfDataException {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /**
     * Moves past at most the remaining bytes and reports how many it skipped: with 10 remaining,
     * skip(25) advances 10 and returns 10.
     */
    @Override
    public final long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        int skipped = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + skipped);
        return skipped;
    }

    /**
     * Schedules a StartListenTask on the event loop with the listener pair and onComplete; the tag
     * and syncHandler arguments are not passed on.
     */
    @Override
    public final void startListening(ListenerPair listenerPair, ListenTag tag, CompletionHandler syncHandler, CompletionHandler onComplete) {
        ((EventLoop) this.value).schedule(new StartListenTask(this, listenerPair, onComplete));
    }

    /**
     * Reads the weight straight from the FontEntry; isItalic below does the same for the italic
     * flag.
     */
    @Override
    public final int weightOf(Object obj) {
        return ((FontEntry) obj).weight;
    }

    /**
     * Reports the cancellation to the source's events together with the number of bytes the load
     * read.
     */
    @Override
    public final void onLoadCanceled(Loadable loadable, long elapsedMs, long durationMs, boolean released) {
        ParsedLoad load = (ParsedLoad) loadable;
        LoadEvents loadEvents = ((ManifestSource) this.value).events;
        TransferStats stats = load.stats;
        Uri uri = stats.lastUri;
        loadEvents.loadCanceled(load.type, elapsedMs, durationMs, stats.bytesRead);
    }

    /**
     * Asks BufferAllocator for a retry delay from the error and attempt count. The sentinel
     * -9223372036854775807 gives NO_RETRY; any other delay is wrapped in a retrying ErrorAction.
     * The error is reported with a flag that is true when no retry follows, and the same action is
     * returned to the loader.
     */
    @Override
    public final ErrorAction onLoadError(Loadable loadable, long elapsedMs, long durationMs, IOException error, int errorCount) {
        ParsedLoad load = (ParsedLoad) loadable;
        ManifestSource source = (ManifestSource) this.value;
        source.retryPolicy.getClass();
        long delay = BufferAllocator.retryDelay(error, errorCount);
        ErrorAction action = delay == -9223372036854775807L ? LoadRunner.NO_RETRY : new ErrorAction(0, delay);
        LoadEvents loadEvents = source.events;
        TransferStats stats = load.stats;
        loadEvents.loadError(load.type, elapsedMs, durationMs, stats.bytesRead, error, !action.isRetry());
        return action;
    }

    /**
     * Accepts a newly loaded manifest into the source or, for a dynamic manifest that is out of
     * sync or stale, schedules a reload or records an error instead. On acceptance it updates
     * timing and the manifest URI, then either processes the manifest at once or, on a first
     * dynamic load with a UtcTiming element, resolves the clock offset first.
     */
    @Override
    public final void onLoadCompleted(Loadable loadable, long elapsedMs, long durationMs) {
        boolean retry;
        int previousCount;
        int attempts;
        ParsedLoad load = (ParsedLoad) loadable;
        ManifestSource source = (ManifestSource) this.value;
        LoadEvents loadEvents = source.events;
        Uri uri = load.stats.lastUri;
        loadEvents.loadCompleted(load.type, elapsedMs, durationMs, load.stats.bytesRead);
        StreamManifest loaded = (StreamManifest) load.result;
        StreamManifest previous = source.manifest;
        if (previous == null) {
            previousCount = 0;
        } else {
            previousCount = previous.periodCount();
        }
        // Counts the previous periods that start before the new manifest's first period: previous
        // starts of 0, 10000 and 20000 against a new first start of 10000 give removed 1.
        long firstStartMs = loaded.period(0).startMs;
        int removed = 0;
        while (removed < previousCount && source.manifest.period(removed).startMs < firstStartMs) {
            removed++;
        }
        if (loaded.dynamic) {
            // If more previous periods remain after removing those than the new manifest holds,
            // the new manifest is treated as out of sync and retried.
            int remaining = previousCount - removed;
            if (remaining > loaded.periodCount()) {
                Log.w("DashMediaSource", "Loaded out of sync manifest");
                retry = true;
            } else {
                long expired = source.expiredPublishTimeUs;
                // publishTimeMs is multiplied by 1000 to compare in microseconds with
                // expiredPublishTimeUs; the manifest is accepted when no expiry time is recorded
                // (the sentinel) or when it was published after that time.
                if (expired == -9223372036854775807L || loaded.publishTimeMs * 1000L > expired) {
                    retry = false;
                } else {
                    Log.w("DashMediaSource", "Loaded stale dynamic manifest: " + loaded.publishTimeMs + ", " + source.expiredPublishTimeUs);
                    retry = true;
                }
            }
            if (retry) {
                // The delay grows by 1000 ms per earlier stale load and is capped at 5000: the
                // first retry waits 0 ms, the third 2000 ms, and the sixth and later 5000 ms. Once
                // attempts reach the policy's minimum retry count, pendingError is set and the
                // manifest is not replaced.
                attempts = source.staleLoadCount;
                source.staleLoadCount = attempts + 1;
                if (attempts < source.retryPolicy.minRetryCount(load.type)) {
                    source.handler.postDelayed(source.refreshTask, Math.min((source.staleLoadCount - 1) * 1000, 5000));
                    return;
                } else {
                    source.pendingError = new ManifestLoadError();
                    return;
                }
            }
            // An accepted dynamic manifest resets the stale counter, so later retry delays start
            // again from 0.
            source.staleLoadCount = 0;
        }
        source.manifest = loaded;
        // dynamic stays true only while both the source and the loaded manifest are dynamic; once
        // false, this method never sets it back to true.
        source.dynamic = loaded.dynamic & source.dynamic;
        // The load start is derived backwards from the end: elapsed 5000 and duration 300 give
        // loadStartMs 4700.
        source.loadStartMs = elapsedMs - durationMs;
        source.loadEndMs = elapsedMs;
        if (loaded.location != null) {
            synchronized (source.lock) {
                // Compares by reference under the lock: the URI is replaced by the manifest's
                // location only if manifestUri is still the very object this load requested, so a
                // URI changed in the meantime is kept.
                if (load.request.uri == source.manifestUri) {
                    source.manifestUri = source.manifest.location;
                }
            }
        }
        // When a previous manifest existed, the first period id shifts by the number of removed
        // periods, and UtcTiming is not resolved again; it is read only on the first load.
        if (previousCount != 0) {
            source.firstPeriodId += removed;
            source.processManifest(true);
            return;
        }
        StreamManifest current = source.manifest;
        if (current.dynamic) {
            ZipExtractor timing = current.utcTiming;
            if (timing != null) {
                String scheme = timing.scheme;
                // Direct schemes carry the time in the element value and are parsed here. The
                // http-iso and http-xsdate schemes start a separate load of the value URL, each
                // with its own parser, and return without calling processManifest. Any other
                // scheme logs an error and processes the manifest with no clock offset set.
                if (!ContextHelper.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") && !ContextHelper.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                    if (!ContextHelper.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") && !ContextHelper.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                        if (!ContextHelper.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") && !ContextHelper.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                            Log.e("DashMediaSource", "Failed to resolve UtcTiming element.", new IOException("Unsupported UTC timing scheme"));
                            source.processManifest(true);
                            return;
                        }
                        ParsedLoad timingLoad = new ParsedLoad(source.dataSource, Uri.parse(timing.value), 5, new com.facebook.login.g0_2((LoaderSettings) null));
                        SharedCallback callback = new SharedCallback(source);
                        long started = source.loader.startLoading(timingLoad, callback, 1);
                        source.events.loadStarted(timingLoad.request, timingLoad.type, started);
                        return;
                    }
                    ParsedLoad isoLoad = new ParsedLoad(source.dataSource, Uri.parse(timing.value), 5, new IsoDateParser());
                    SharedCallback isoCallback = new SharedCallback(source);
                    long isoStarted = source.loader.startLoading(isoLoad, isoCallback, 1);
                    source.events.loadStarted(isoLoad.request, isoLoad.type, isoStarted);
                    return;
                }
                try {
                    // The offset is the parsed time minus the local load end, e.g. 1000500 minus
                    // 1000000 gives 500; a parse failure leaves the offset unchanged and still
                    // processes the manifest.
                    source.clockOffsetMs = ContextHelper.parseDateTime(timing.value) - source.loadEndMs;
                    source.processManifest(true);
                    return;
                } catch (ParseFailure e) {
                    Log.e("DashMediaSource", "Failed to resolve UtcTiming element.", e);
                    source.processManifest(true);
                    return;
                }
            }
        }
        source.processManifest(true);
    }

    /**
     * Creates a fresh parser from the held factory on each call and passes a null encoding, so the
     * parser detects it from the input; XML errors are rethrown as ParseFailure.
     */
    @Override
    public final Object parse(Uri uri, DataInput input) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) this.value).newPullParser();
            parser.setInput(input, null);
            return (ParsedManifest) new ManifestParser(uri.toString()).parseDocument(parser);
        } catch (XmlPullParserException e) {
            throw new ParseFailure(e);
        }
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontEntry) obj).italic;
    }

    /**
     * The string taken from the event is stored as the session id when non-empty, unless the flag
     * looked up in FlagStore is true. The event's integer then selects the action: 8152 sends
     * onLMDOverlayOpened, 8153 onLMDOverlayClicked, and 8155 onLMDOverlayClose; 8157 clears the
     * session, overlay data and active flag without sending anything; 8160 to 8162 send
     * onLMDOverlayFailedToOpen with that number as the error; any other value does nothing.
     */
    public final void onOverlayEvent(ys0 event) {
        OverlayController controller = (OverlayController) this.value;
        controller.getClass();
        String sessionId = event.b;
        if (!TextUtils.isEmpty(sessionId) && !((Boolean) FlagStore.instance.reader.lookup(ud_2.V8)).booleanValue()) {
            controller.sessionId = sessionId;
        }
        int code = event.a;
        if (code == 8152) {
            controller.sendEvent("onLMDOverlayOpened");
            return;
        }
        if (code != 8153) {
            if (code != 8155) {
                if (code != 8157) {
                    if (code != 8160 && code != 8161 && code != 8162) {
                        return;
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put("error", String.valueOf(code));
                    controller.sendEventWithParams("onLMDOverlayFailedToOpen", hashMap);
                    return;
                }
                controller.sessionId = null;
                controller.overlayData = null;
                controller.active = false;
                return;
            }
            controller.sendEvent("onLMDOverlayClose");
            return;
        }
        controller.sendEvent("onLMDOverlayClicked");
    }

    /**
     * Removes only the callbacks posted with this menu as token, such as the DeferredTask that b
     * schedules, and leaves other menus' pending tasks in place.
     */
    @Override
    public final void f(MenuModel menuModel, MenuItem item) {
        ((CascadingPopup) this.value).handler.removeCallbacksAndMessages(menuModel);
    }
}
