package app.core;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.e4_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.measurement.i3_2;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.AdsManager;

import ads.AdConfig;
import ads.AdManager;
import ads.AdPriority;
import ads.AdTypeHolder;

import binding.LayoutBinding;

import cache.CachedNode;

import collection.SortedEntrySet;

import common.AppInstance;
import common.RecyclerViewUtils;

import compat.EventComparator;
import compat.EventTypes;

import convert.ValueConverter;

import data.Snapshot;

import deferred.DeferredCallback;

import ecc.GaloisField;
import ecc.GaloisPoly;

import installations.InstallationEntry;
import installations.RegistrationStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mapping.Mapper;

import node.ChildName;
import node.DefaultNodeIndex;
import node.IndexedNode;
import node.NamedTreeNode;
import node.NodeIndex;
import node.TreeNode;

import org.json.JSONException;
import org.json.JSONObject;

import query.Change;
import query.ChangeEvent;
import query.ListenerPair;

import recents.ContactsFragment;

import ref.QueryReference;

import remote.RemoteDatabase;
import remote.RemoteError;
import remote.RemoteQuery;
import remote.ValueChangeListener;

import repo.NodePath;
import repo.RepoContext;
import repo.Repository;
import repo.ValueListenerRegistration;

import stream.SingleValue;

/**
 * One class serves several roles chosen by type; what payload and source hold depends on it: 2
 * listener pair and index, 3 event target and logger, 4 two cached nodes, 6 file channel and lock,
 * 7 installation file and app instance, 8 field and generator cache, 10 activity and query, 12 the
 * same layout twice.
 */
public final class ActivityTask
  implements EventHandler, Mapper, ValueChangeListener, LayoutBinding
{
  // selects the role this instance was created for
  public final int type;
  /**
   * Not final because getInstallationFile fills it lazily for type 7.
   */
  public Object payload;
  public final Object source;
  
  /**
   * Type 2: collectNodes reads payload as the listener pair and source as the node index it must
   * match.
   */
  public ActivityTask(ListenerPair paramListenerPair)
  {
    this.type = 2;
    this.payload = paramListenerPair;
    this.source = paramListenerPair.params.index;
  }
  
  @Override
  public final void onConfigLoaded(Snapshot paramSnapshot)
  {
    switch (this.type)
    {
    default: 
      // An empty snapshot does nothing: no ads start and the deferred callback is not called.
      if (!((IndexedNode)paramSnapshot.node).node.isEmpty())
      {
        AdPriority localAdPriority = (AdPriority)ValueConverter.convert(((IndexedNode)paramSnapshot.node).node.getValue(), AdPriority.class);
        if (localAdPriority != null) {
          // Stored before it is read back, so a fresh value wins; a null conversion leaves the
          // earlier stored value, or the "V1" default, in charge.
          RecyclerViewUtils.putString((Context)this.payload, "key_enc_key", localAdPriority.priority);
        }
        Activity localActivity = (Activity)(Context)this.payload;
        DeferredCallback localDeferredCallback = (DeferredCallback)this.source;
        // Only "M1" takes the remote configuration path; any other value, including the default,
        // goes to AdsManager.startAds.
        if (RecyclerViewUtils.getString(localActivity, "key_enc_key", "V1").equals("M1"))
        {
          // Counters are reset before the new configuration arrives.
          AdManager.nativeCount = -1;
          AdManager.adCount = 0;
          AdManager.shownCount = 0;
          AdManager.callback = localDeferredCallback;
          MobileAds.a(localActivity.getApplicationContext(), new AdTypeHolder(0));
          NetworkInfo localNetworkInfo = ((ConnectivityManager)localActivity.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
          // When offline, the callback runs at once so the caller is not left waiting, and no
          // listener is registered.
          if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable()) && (localNetworkInfo.isConnected()))
          {
            QueryReference localQueryReference = RemoteDatabase.getInstance().getRootReference().child("M1");
            // The type-10 task keeps the activity as payload and the query as source, so it can
            // remove itself from that query.
            ActivityTask localActivityTask = new ActivityTask(localActivity, localQueryReference, 10);
            localQueryReference.addEventRegistration(new ValueListenerRegistration((Repository)localQueryReference.repository, localActivityTask, new ListenerPair(localQueryReference.path, localQueryReference.params)));
            return;
          }
          AdManager.callback.onReady();
          return;
        }
        AdsManager.startAds(localActivity, localDeferredCallback);
        return;
      }
      break;
    case 10: 
      // An empty snapshot leaves the listener registered and skips initialization, so a later
      // non-empty value can still arrive.
      if (!((IndexedNode)paramSnapshot.node).node.isEmpty())
      {
        AdConfig localAdConfig = (AdConfig)ValueConverter.convert(((IndexedNode)paramSnapshot.node).node.getValue(), AdConfig.class);
        // A null conversion writes nothing, but the listener is still removed and initialization
        // still runs with the values stored earlier.
        if (localAdConfig != null)
        {
          RecyclerViewUtils.putString((Activity)this.payload, "key_facebook_app_id", localAdConfig.fb_appId);
          RecyclerViewUtils.putString((Activity)this.payload, "key_facebook_app_token", localAdConfig.fb_appToken);
          RecyclerViewUtils.putString((Activity)this.payload, "key_id_app_open", localAdConfig.id_google_appopen);
          RecyclerViewUtils.putString((Activity)this.payload, "key_id_splash", localAdConfig.id_google_splash);
          RecyclerViewUtils.putString((Activity)this.payload, "key_id_splash_app_open", localAdConfig.id_google_splash_open);
          RecyclerViewUtils.putString((Activity)this.payload, "key_id_start_interstitial", localAdConfig.id_google_start_inter);
          RecyclerViewUtils.putString((Activity)this.payload, "key_id_interstitial", localAdConfig.id_google_inter);
          RecyclerViewUtils.putString((Activity)this.payload, "key_id_banner", localAdConfig.id_google_banner);
          RecyclerViewUtils.putString((Activity)this.payload, "key_id_native", localAdConfig.id_google_native);
          RecyclerViewUtils.putString((Activity)this.payload, "key_fb_id_app_open", localAdConfig.id_fb_appopen);
          RecyclerViewUtils.putString((Activity)this.payload, "key_fb_id_splash", localAdConfig.id_fb_splash);
          RecyclerViewUtils.putString((Activity)this.payload, "key_fb_id_splash_app_open", localAdConfig.id_fb_splash_open);
          RecyclerViewUtils.putString((Activity)this.payload, "key_fb_id_start_interstitial", localAdConfig.id_fb_start_inter);
          RecyclerViewUtils.putString((Activity)this.payload, "key_fb_id_interstitial", localAdConfig.id_fb_inter);
          RecyclerViewUtils.putString((Activity)this.payload, "key_fb_id_banner", localAdConfig.id_fb_banner);
          RecyclerViewUtils.putString((Activity)this.payload, "key_fb_id_native", localAdConfig.id_fb_native);
          RecyclerViewUtils.putString((Activity)this.payload, "key_adx_id_app_open", localAdConfig.id_adx_appopen);
          RecyclerViewUtils.putString((Activity)this.payload, "key_adx_id_splash", localAdConfig.id_adx_splash);
          RecyclerViewUtils.putString((Activity)this.payload, "key_adx_id_splash_app_open", localAdConfig.id_adx_splash_open);
          RecyclerViewUtils.putString((Activity)this.payload, "key_adx_id_start_interstitial", localAdConfig.id_adx_start_inter);
          RecyclerViewUtils.putString((Activity)this.payload, "key_adx_id_interstitial", localAdConfig.id_adx_inter);
          RecyclerViewUtils.putString((Activity)this.payload, "key_adx_id_banner", localAdConfig.id_adx_banner);
          RecyclerViewUtils.putString((Activity)this.payload, "key_adx_id_native", localAdConfig.id_adx_native);
          RecyclerViewUtils.putString((Activity)this.payload, "key_dev_email", localAdConfig.dev_email);
          RecyclerViewUtils.putString((Activity)this.payload, "key_dev_name", localAdConfig.dev_name);
          RecyclerViewUtils.putString((Activity)this.payload, "key_policy_url", localAdConfig.policy_url);
          RecyclerViewUtils.putString((Activity)this.payload, "key_cross_msg", localAdConfig.msg);
          // Keys don't always match field names; readers must use the key, e.g. inter_count goes
          // to "key_id_showicon" and total_inter to "key_allowed_play".
          RecyclerViewUtils.putInt((Activity)this.payload, "key_app_version_code", localAdConfig.version_code);
          RecyclerViewUtils.putInt((Activity)this.payload, "key_id_showicon", localAdConfig.inter_count);
          RecyclerViewUtils.putInt((Activity)this.payload, "key_id_start_count", localAdConfig.inter_start_count);
          RecyclerViewUtils.putInt((Activity)this.payload, "key_allowed_play", localAdConfig.total_inter);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_playVideo", localAdConfig.enable_ad);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_allow_back", localAdConfig.enable_back_ad);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_is_splash_open", localAdConfig.enable_splash_open);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_is_exit_dialog", localAdConfig.enable_exit_dialog);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_show_intro_native", localAdConfig.showIntroNative);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_show_language_inter_intro", localAdConfig.showLanguageInter);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_show_language_native", localAdConfig.showLanguageNative);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_show_language", localAdConfig.showLanguage);
          RecyclerViewUtils.putInt((Activity)this.payload, "key_preload_limit", localAdConfig.native_preload_count);
          RecyclerViewUtils.putBoolean((Activity)this.payload, "key_is_exit_large_native", localAdConfig.showExitLargeNative);
          RecyclerViewUtils.putInt((Activity)this.payload, "key_native_counter", localAdConfig.native_counter);
          RecyclerViewUtils.putInt((Activity)this.payload, "key_native_start_count", localAdConfig.native_start_count);
          RecyclerViewUtils.putString((Activity)this.payload, "key_network_order", localAdConfig.network_order);
        }
        ((RemoteQuery)this.source).removeListener(this);
        // Runs after the listener is removed, so one snapshot leads to one initialization.
        AdManager.initialize((Activity)this.payload);
      }
      break;
    }
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    // Payload is the projection, source the fragment; a null cursor gives an empty list rather
    // than an error.
    ArrayList localList = new ArrayList();
    Object localObject = this.source;
    Cursor localCursor = ((ContactsFragment)localObject).requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[])this.payload, null, null, "display_name ASC");
    if (localCursor != null)
    {
      ArrayList localArrayList = new ArrayList();
      try
      {
        int i = localCursor.getColumnIndex("display_name");
        int j = localCursor.getColumnIndex("data1");
        int k = localCursor.getColumnIndex("photo_thumb_uri");
        int m = localCursor.getColumnIndex("contact_id");
        int n = localCursor.getColumnIndex("data1");
        while (localCursor.moveToNext())
        {
          String str2 = localCursor.getString(i);
          String str3 = localCursor.getString(j);
          String str4 = localCursor.getString(k);
          String str5 = localCursor.getString(m);
          // The contact id is read again for use as the raw-contact selection argument.
          String str6 = localCursor.getString(m);
          Context localContext = ((ContactsFragment)localObject).requireContext();
          String[] arrayOfString = new String[1];
          arrayOfString[0] = "_id";
          String[] str7 = new String[1];
          str7[0] = str6;
          Cursor localCursor1 = localContext.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, arrayOfString, "contact_id=?", str7, null);
          String localRawContactId;
          if (localCursor1 == null)
          {
            localRawContactId = null;
          }
          else
          {
            // With no raw contact row the id becomes "-1"; a null cursor leaves it null.
            int i1 = -1;
            if (localCursor1.moveToFirst()) {
              i1 = localCursor1.getInt(localCursor1.getColumnIndex("_id"));
            }
            localCursor1.close();
            localRawContactId = String.valueOf(i1);
          }
          Context localContext1 = ((ContactsFragment)localObject).requireContext();
          String localOrganization;
          try
          {
            arrayOfString = new String[2];
            arrayOfString[0] = localRawContactId;
            arrayOfString[1] = "vnd.android.cursor.item/organization";
            // Only the first organization row is used; a failure here is logged and treated as no
            // organization, so one contact cannot stop the whole list.
            Cursor localCursor2 = localContext1.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "raw_contact_id = ? AND mimetype = ?", arrayOfString, null);
            if (localCursor2 != null)
            {
              localOrganization = null;
              if (localCursor2.moveToFirst()) {
                localOrganization = localCursor2.getString(localCursor2.getColumnIndex("data1"));
              }
              localCursor2.close();
            }
            else
            {
              localOrganization = null;
            }
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
            localOrganization = null;
          }
          localCursor.getString(n);
          // Spaces are removed from the number, e.g. "+1 555 0100" becomes "+15550100".
          String str8 = str3.replace(" ", "");
          localList.add(new ContactsList(str5, str2, str8, str4, localOrganization));
          localArrayList.add(str8);
        }
      }
      finally
      {
        // The outer cursor is closed even if a row throws.
        localCursor.close();
      }
    }
    return new SingleValue(localList);
  }
  
  @Override
  public final void onError(RemoteError paramRemoteError)
  {
    // On a type-10 failure the listener is removed and ads are initialized from the stored values,
    // so startup goes on as after a successful load.
    switch (this.type)
    {
    case 10: 
      ((RemoteQuery)this.source).removeListener(this);
      AdManager.initialize((Activity)this.payload);
      return;
    default: 
      return;
    }
  }
  
  @Override
  public final Object handleEvent(NodePath paramNodePath, Object paramObject1, Object paramObject2)
  {
    // Both branches hand the path and the first value to addEntry, which holds the type split; the
    // third argument is ignored.
    switch (this.type)
    {
    case 0: 
      addEntry(paramNodePath, paramObject1);
      return null;
    default: 
      addEntry(paramNodePath, paramObject1);
      return null;
    }
  }
  
  public final void addEntry(NodePath paramNodePath, Object paramObject)
  {
    // Type 0 collects bare values; every other type collects immutable (path, value) pairs.
    switch (this.type)
    {
    case 0: 
      ((ArrayList)this.payload).add(paramObject);
      return;
    default: 
      ((List)this.payload).add(new AbstractMap.SimpleImmutableEntry(paramNodePath, paramObject));
      return;
    }
  }
  
  /**
   * Reed-Solomon encoding in place: the array holds the data followed by paramInt slots, and those
   * slots are overwritten with the remainder.
   */
  public final void computeErrorCorrection(int[] paramArrayOfInt, int paramInt)
  {
    if (paramInt == 0) {
      throw new IllegalArgumentException("No error correction bytes");
    }
    // Data count, e.g. length 26 with 10 correction slots gives 16 data values.
    int i = paramArrayOfInt.length - paramInt;
    if (i <= 0) {
      throw new IllegalArgumentException("No data bytes provided");
    }
    List localList = (List)this.source;
    // Cache entry d is the generator of degree d; it grows so that entry paramInt exists, and it
    // is never shrunk.
    if (paramInt >= localList.size())
    {
      GaloisPoly localGaloisPoly1 = (GaloisPoly)localList.get(localList.size() - 1);
      int k = localList.size();
      // extend the cached generator polynomials one root at a time
      while (k <= paramInt)
      {
        GaloisField localGaloisField1 = (GaloisField)this.payload;
        int[] arrayOfInt1 = new int[2];
        arrayOfInt1[0] = 1;
        // Next factor (x + a^(k-1+generatorBase)), highest coefficient first; in characteristic 2,
        // minus equals plus.
        arrayOfInt1[1] = localGaloisField1.expTable[(k - 1 + localGaloisField1.generatorBase)];
        GaloisPoly localGaloisPoly2 = new GaloisPoly(localGaloisField1, arrayOfInt1);
        GaloisField localGaloisField2 = localGaloisPoly1.field;
        if (!localGaloisField2.equals(localGaloisField1)) {
          throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if ((!localGaloisPoly1.isZero()) && (!localGaloisPoly2.isZero()))
        {
          int[] arrayOfInt2 = localGaloisPoly1.coefficients;
          int m = arrayOfInt2.length;
          int[] arrayOfInt3 = localGaloisPoly2.coefficients;
          int n = arrayOfInt3.length;
          // Polynomial product, m + n - 1 coefficients long; XOR is addition in this field.
          int[] arrayOfInt4 = new int[m + n - 1];
          for (int i1 = 0; i1 < m; i1++)
          {
            int i2 = arrayOfInt2[i1];
            for (int i3 = 0; i3 < n; i3++) {
              arrayOfInt4[(i1 + i3)] ^= localGaloisField2.multiply(i2, arrayOfInt3[i3]);
            }
          }
          localGaloisPoly1 = new GaloisPoly(localGaloisField2, arrayOfInt4);
        }
        else
        {
          localGaloisPoly1 = localGaloisField2.zero;
        }
        localList.add(localGaloisPoly1);
        k++;
      }
    }
    GaloisPoly localGenerator = (GaloisPoly)localList.get(paramInt);
    int[] arrayOfInt5 = new int[i];
    System.arraycopy(paramArrayOfInt, 0, arrayOfInt5, 0, i);
    // Multiplying by x^paramInt leaves room below the data for the correction coefficients.
    GaloisPoly localRemainder = new GaloisPoly((GaloisField)this.payload, arrayOfInt5).multiplyByMonomial(paramInt, 1);
    GaloisField localGaloisField3 = localGenerator.field;
    GaloisField localGaloisField4 = localRemainder.field;
    if (!localGaloisField4.equals(localGaloisField3)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    if (localGenerator.isZero()) {
      throw new IllegalArgumentException("Divide by 0");
    }
    int[] arrayOfInt6 = localGenerator.coefficients;
    int i4 = arrayOfInt6.length - 1;
    // The index works out to 0, the leading coefficient.
    int i5 = arrayOfInt6[(arrayOfInt6.length - 1 - i4)];
    if (i5 == 0) {
      throw new ArithmeticException();
    }
    // inverse of the generator's leading coefficient
    int i6 = localGaloisField4.expTable[(localGaloisField4.size - localGaloisField4.logTable[i5] - 1)];
    GaloisPoly localZero = localGaloisField4.zero;
    GaloisPoly localQuotient = localZero;
    int[] arrayOfInt7;
    for (;;)
    {
      arrayOfInt7 = localRemainder.coefficients;
      // Division ends when the remainder's degree drops below the generator's or the remainder is
      // zero.
      if ((arrayOfInt7.length - 1 < arrayOfInt6.length - 1) || (localRemainder.isZero())) {
        break;
      }
      // Degree gap and factor that cancel the remainder's leading term.
      int i7 = arrayOfInt7.length - 1 - (arrayOfInt6.length - 1);
      int i8 = arrayOfInt7.length - 1;
      int i9 = localGaloisField4.multiply(arrayOfInt7[(arrayOfInt7.length - 1 - i8)], i6);
      GaloisPoly localTerm = localGenerator.multiplyByMonomial(i7, i9);
      if (i7 < 0) {
        throw new IllegalArgumentException();
      }
      GaloisPoly localMonomial;
      if (i9 == 0)
      {
        localMonomial = localZero;
      }
      else
      {
        int[] arrayOfInt8 = new int[i7 + 1];
        arrayOfInt8[0] = i9;
        localMonomial = new GaloisPoly(localGaloisField4, arrayOfInt8);
      }
      localQuotient = localQuotient.addOrSubtract(localMonomial);
      localRemainder = localRemainder.addOrSubtract(localTerm);
    }
    // A remainder shorter than paramInt is padded with leading zeros, e.g. 10 slots and 8
    // coefficients give 2 zeros, then a copy starting at i + 2.
    int i10 = paramInt - arrayOfInt7.length;
    for (int i11 = 0; i11 < i10; i11++) {
      paramArrayOfInt[(i + i11)] = 0;
    }
    System.arraycopy(arrayOfInt7, 0, paramArrayOfInt, i + i10, arrayOfInt7.length);
  }
  
  /**
   * Keeps only changes matching paramInt and sorts them before building events, so listeners see
   * them in comparator order.
   */
  public final void collectNodes(ArrayList paramArrayList, int paramInt, ArrayList<Change> paramChanges, List<ValueListenerRegistration> paramList, IndexedNode paramIndexedNode)
  {
    ArrayList localArrayList = new ArrayList();
    for (Change localChange : paramChanges) {
      if (EventTypes.matches(localChange.eventType, paramInt)) {
        localArrayList.add(localChange);
      }
    }
    Collections.sort(localArrayList, new EventComparator(4, this));
    for (Change localChange : (ArrayList<Change>)localArrayList)
    {
      for (ValueListenerRegistration localRegistration : paramList)
      {
        int j;
        if (paramInt == 5) {
          j = 1;
        } else {
          j = 0;
        }
        if (j != 0)
        {
          Change localChange1;
          // Changes of type 5 or 1 are passed on unchanged; others are rebuilt from their fields.
          if ((!EventTypes.matches(localChange.eventType, 5)) && (!EventTypes.matches(localChange.eventType, 1)))
          {
            IndexedNode localIndexedNode = localChange.node;
            TreeNode localTreeNode = localIndexedNode.node;
            NodeIndex localNodeIndex = (NodeIndex)this.source;
            DefaultNodeIndex localDefaultNodeIndex = DefaultNodeIndex.INSTANCE;
            NodeIndex localNodeIndex1 = paramIndexedNode.index;
            // The node must use the default index or this query's index.
            if ((!localNodeIndex1.equals(localDefaultNodeIndex)) && (!localNodeIndex1.equals(localNodeIndex))) {
              throw new IllegalArgumentException("Index not available in IndexedNode!");
            }
            paramIndexedNode.ensureIndexed();
            boolean bool = i3_2.f(paramIndexedNode.children, IndexedNode.FALLBACK);
            ChildName localChildName = localChange.childName;
            if (bool)
            {
              paramIndexedNode.node.getChild(localChildName);
            }
            else
            {
              SortedEntrySet localSortedEntrySet = paramIndexedNode.children;
              NamedTreeNode localNamedTreeNode = new NamedTreeNode(localChildName, localTreeNode);
              NamedTreeNode localNamedTreeNode1 = (NamedTreeNode)localSortedEntrySet.backingMap.predecessorKey(localNamedTreeNode);
            }
            localChange1 = new Change(localChange.eventType, localIndexedNode, localChildName, localChange.previousName);
          }
          else
          {
            localChange1 = localChange;
          }
          NodePath localNodePath = ((ListenerPair)this.payload).path;
          RemoteQuery localRemoteQuery = new RemoteQuery(localRegistration.repository, localNodePath);
          Snapshot localSnapshot = new Snapshot(localRemoteQuery, 25, localChange1.node);
          paramArrayList.add(new ChangeEvent(localRegistration, localSnapshot));
        }
      }
    }
  }
  
  /**
   * Null unless the cache is complete, so callers treat a partial cache as absent.
   */
  public final TreeNode getPrimary()
  {
    CachedNode localCachedNode = (CachedNode)this.payload;
    if (localCachedNode.complete) {
      return localCachedNode.getNode();
    }
    return null;
  }
  
  /**
   * Same rule for the second cache.
   */
  public final TreeNode getSecondary()
  {
    CachedNode localCachedNode = (CachedNode)this.source;
    if (localCachedNode.complete) {
      return localCachedNode.getNode();
    }
    return null;
  }
  
  /**
   * Checked again inside the lock so only one thread creates the File.
   */
  public final File getInstallationFile()
  {
    if ((File)this.payload == null) {
      synchronized (this)
      {
        if ((File)this.payload == null)
        {
          AppInstance localAppInstance = (AppInstance)this.source;
          // Checked before touching files of a deleted instance.
          localAppInstance.checkNotDeleted();
          File localFile = localAppInstance.applicationContext.getFilesDir();
          // The persistence key keeps one file per app instance, e.g. key "abc" gives
          // PersistedInstallation.abc.json.
          String str = "PersistedInstallation." + ((AppInstance)this.source).getPersistenceKey() + ".json";
          this.payload = new File(localFile, str);
        }
      }
    }
    return (File)this.payload;
  }
  
  public final void writeInstallation(InstallationEntry paramInstallationEntry)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("Fid", paramInstallationEntry.fid);
      // Stored as an ordinal, so reordering RegistrationStatus changes what stored files mean.
      localJSONObject.put("Status", paramInstallationEntry.status.ordinal());
      localJSONObject.put("AuthToken", paramInstallationEntry.authToken);
      localJSONObject.put("RefreshToken", paramInstallationEntry.refreshToken);
      localJSONObject.put("TokenCreationEpochInSecs", paramInstallationEntry.tokenCreationEpochInSecs);
      localJSONObject.put("ExpiresInSecs", paramInstallationEntry.expiresInSecs);
      localJSONObject.put("FisError", paramInstallationEntry.fisError);
      AppInstance localAppInstance = (AppInstance)this.source;
      localAppInstance.checkNotDeleted();
      // Written to a temp file in the same directory, then renamed, so a reader never sees half a
      // file; on any error the old file is kept.
      File localFile = File.createTempFile("PersistedInstallation", "tmp", localAppInstance.applicationContext.getFilesDir());
      FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
      localFileOutputStream.write(localJSONObject.toString().getBytes("UTF-8"));
      localFileOutputStream.close();
      if (localFile.renameTo(getInstallationFile())) {
        return;
      }
      throw new IOException("unable to rename the tmpfile to PersistedInstallation");
    }
    catch (JSONException|IOException localException) {}
  }
  
  public final InstallationEntry readInstallation()
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    byte[] arrayOfByte = new byte[16384];
    JSONObject localJSONObject;
    try
    {
      FileInputStream localFileInputStream = new FileInputStream(getInstallationFile());
      try
      {
        for (;;)
        {
          int k = localFileInputStream.read(arrayOfByte, 0, 16384);
          if (k < 0) {
            break;
          }
          localByteArrayOutputStream.write(arrayOfByte, 0, k);
        }
        localJSONObject = new JSONObject(localByteArrayOutputStream.toString());
      }
      finally
      {
        localFileInputStream.close();
      }
    }
    catch (IOException|JSONException localException)
    {
      // A missing or unreadable file yields defaults: null strings, status 0 and zero times.
      localJSONObject = new JSONObject();
    }
    String str1 = localJSONObject.optString("Fid", null);
    int i = localJSONObject.optInt("Status", 0);
    String str2 = localJSONObject.optString("AuthToken", null);
    String str3 = localJSONObject.optString("RefreshToken", null);
    long l1 = localJSONObject.optLong("TokenCreationEpochInSecs", 0L);
    long l2 = localJSONObject.optLong("ExpiresInSecs", 0L);
    String str4 = localJSONObject.optString("FisError", null);
    int j = InstallationEntry.DEFAULT_VALUE;
    e4_2 localBuilder = new e4_2(11);
    localBuilder.E = 0L;
    localBuilder.j(RegistrationStatus.ATTEMPT_MIGRATION);
    localBuilder.D = 0L;
    localBuilder.z = str1;
    // The stored ordinal must be in range for RegistrationStatus.values().
    localBuilder.j(RegistrationStatus.values()[i]);
    localBuilder.B = str2;
    localBuilder.C = str3;
    localBuilder.E = l1;
    localBuilder.D = l2;
    localBuilder.F = str4;
    return localBuilder.i();
  }
  
  /**
   * The cache starts with the degree-0 generator [1], so the extension loop always has a last
   * entry.
   */
  public ActivityTask(GaloisField paramGaloisField)
  {
    this.type = 8;
    this.payload = paramGaloisField;
    this.source = new ArrayList();
    ((List)this.source).add(new GaloisPoly(paramGaloisField, new int[] { 1 }));
  }
  
  /**
   * Order is (source, type, payload), unlike the next constructor.
   */
  public ActivityTask(Object paramObject1, int paramInt, Object paramObject2)
  {
    this.type = paramInt;
    this.source = paramObject1;
    this.payload = paramObject2;
  }
  
  /**
   * Order is (payload, source, type).
   */
  public ActivityTask(Object paramObject1, Object paramObject2, int paramInt)
  {
    this.type = paramInt;
    this.payload = paramObject1;
    this.source = paramObject2;
  }
  
  /**
   * Payload stays null until getInstallationFile first runs.
   */
  public ActivityTask(AppInstance paramAppInstance)
  {
    this.type = 7;
    this.source = paramAppInstance;
  }
  
  public ActivityTask(RepoContext paramRepoContext)
  {
    this.type = 3;
    this.payload = paramRepoContext.eventTarget;
    this.source = paramRepoContext.getLogger("EventRaiser");
  }
  
  /**
   * Blocks until a lock on generatefid.lock is held; on failure it logs, frees whatever was
   * acquired and returns null, so callers must handle null.
   */
  public static ActivityTask acquireLock(Context paramContext)
  {
    FileChannel localFileChannel = null;
    FileLock localFileLock = null;
    try
    {
      File localFile = new File(paramContext.getFilesDir(), "generatefid.lock");
      localFileChannel = new RandomAccessFile(localFile, "rw").getChannel();
      localFileLock = localFileChannel.lock();
      return new ActivityTask(localFileChannel, localFileLock, 6);
    }
    catch (IOException|Error|OverlappingFileLockException localThrowable)
    {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", localThrowable);
      if (localFileLock != null) {
        try
        {
          localFileLock.release();
        }
        catch (IOException localIOException1) {}
      }
      if (localFileChannel != null) {
        try
        {
          localFileChannel.close();
        }
        catch (IOException localIOException2) {}
      }
      return null;
    }
  }
  
  /**
   * The view must be a FrameLayout; it is stored as both payload and source.
   */
  public static ActivityTask bind(View paramView)
  {
    FrameLayout localFrameLayout = (FrameLayout)paramView;
    return new ActivityTask(localFrameLayout, localFrameLayout, 12);
  }
  
  public final void releaseLock()
  {
    // The lock is released before its channel is closed.
    try
    {
      ((FileLock)this.source).release();
      ((FileChannel)this.payload).close();
    }
    catch (IOException localIOException)
    {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", localIOException);
    }
  }
  
  /**
   * The new cache becomes the primary one; this task's second cache is carried over as the
   * secondary.
   */
  public final ActivityTask withEventCache(IndexedNode paramIndexedNode, boolean paramBoolean1, boolean paramBoolean2)
  {
    return new ActivityTask(new CachedNode(paramIndexedNode, paramBoolean1, paramBoolean2), (CachedNode)this.source, 4);
  }
}
