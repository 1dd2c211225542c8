/*
 * Routes several callbacks through one object whose type field picks the behaviour and fixes what
 * payload and source hold. As a Firebase value listener, the default role saves a fetched priority
 * string to app settings. When the stored value equals "M1", that role resets AdManager counters,
 * starts MobileAds and, if a network is connected, attaches a type-10 instance to the "M1" node;
 * type 10 copies every AdConfig field into settings, detaches itself and calls
 * AdManager.initialize. As an RxJava Function, apply reads phone contacts using the payload
 * projection and returns them as one Observable item. As a sidebar listener, letter touches scroll
 * the contact list.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.library.scroller.EasyRecyclerViewSidebar;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.AdsManager;

import ads.AdConfig;
import ads.AdManager;
import ads.AdPriority;
import ads.AdTypeHolder;

import adapter.ContactListAdapter;

import app.callbacks.DeferredCallback;

import helpers.AppSettingsPrefs;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

/**
 * One class serves several roles chosen by type; what payload and source hold depends on it: 10
 * activity and query, 11 activity and the start-up continuation, 12 the same layout twice, 13 the
 * contacts projection and the fragment that loads them, 9 and 14 the A-Z side index of the contact
 * picker (activity) and of the contacts tab (fragment), with their list's adapter.
 */
public final class ActivityTask
  implements Function<Object, Object>, ValueEventListener, EasyRecyclerViewSidebar.OnTouchSectionListener
{
  // selects the role this instance was created for
  public final int type;
  /**
   * Role-dependent: the Context or Activity for the Firebase roles, the column projection for
   * apply, and the ContactListAdapter for the sidebar roles; it is not final, so it can be
   * reassigned after construction.
   */
  public Object payload;
  /**
   * The second role-dependent object: a DeferredCallback in the default role, the listened
   * DatabaseReference in type 10, the Fragment in apply and type 14, and the Activity in type 9.
   */
  public final Object source;
  
  @Override
  public final void onDataChange(DataSnapshot paramSnapshot)
  {
    // Any type other than 10 takes the default branch, so that listener must be built with a
    // Context/Activity as payload and a DeferredCallback as source, or the casts below throw
    // ClassCastException.
    switch (this.type)
    {
    default: 
      if (paramSnapshot.exists())
      {
        // The priority is written before it is read back, so a null mapping falls back to the
        // value already stored, or to "V1" when none exists.
        AdPriority localAdPriority = paramSnapshot.getValue(AdPriority.class);
        if (localAdPriority != null) {
          AppSettingsPrefs.putString((Context)this.payload, "key_enc_key", localAdPriority.priority);
        }
        Activity localActivity = (Activity)(Context)this.payload;
        DeferredCallback localDeferredCallback = (DeferredCallback)this.source;
        // Only a stored "M1" takes the AdManager path; any other value, including the "V1"
        // default, hands the activity and callback to AdsManager.initAds instead.
        if (AppSettingsPrefs.getString(localActivity, "key_enc_key", "V1").equals("M1"))
        {
          AdManager.nativeCount = -1;
          AdManager.adCount = 0;
          AdManager.shownCount = 0;
          // The callback is kept in a static field, which the offline branch below runs directly.
          AdManager.callback = localDeferredCallback;
          MobileAds.initialize(localActivity.getApplicationContext(), new AdTypeHolder(0));
          NetworkInfo localNetworkInfo = ((ConnectivityManager)localActivity.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
          // All three checks must pass; otherwise no remote config is fetched.
          if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable()) && (localNetworkInfo.isConnected()))
          {
            DatabaseReference localQueryReference = FirebaseDatabase.getInstance().getReference().child("M1");
            // Payload is the activity and source the reference, which lets the type-10 instance
            // detach itself once data or a cancellation arrives.
            ActivityTask localActivityTask = new ActivityTask(localActivity, localQueryReference, 10);
            localQueryReference.addValueEventListener(localActivityTask);
            return;
          }
          // Offline: start-up continues at once through the stored callback, using whatever
          // settings were saved earlier.
          AdManager.callback.run();
          return;
        }
        AdsManager.initAds(localActivity, localDeferredCallback);
        return;
      }
      break;
    case 10: 
      if (paramSnapshot.exists())
      {
        // Each AdConfig field goes under its own preference key, and keys and field names differ
        // (inter_count is stored as key_id_showicon, total_inter as key_allowed_play), so readers
        // must use the key, not the field name.
        AdConfig localAdConfig = paramSnapshot.getValue(AdConfig.class);
        if (localAdConfig != null)
        {
          AppSettingsPrefs.putString((Activity)this.payload, "key_facebook_app_id", localAdConfig.fb_appId);
          AppSettingsPrefs.putString((Activity)this.payload, "key_facebook_app_token", localAdConfig.fb_appToken);
          AppSettingsPrefs.putString((Activity)this.payload, "key_id_app_open", localAdConfig.id_google_appopen);
          AppSettingsPrefs.putString((Activity)this.payload, "key_id_splash", localAdConfig.id_google_splash);
          AppSettingsPrefs.putString((Activity)this.payload, "key_id_splash_app_open", localAdConfig.id_google_splash_open);
          AppSettingsPrefs.putString((Activity)this.payload, "key_id_start_interstitial", localAdConfig.id_google_start_inter);
          AppSettingsPrefs.putString((Activity)this.payload, "key_id_interstitial", localAdConfig.id_google_inter);
          AppSettingsPrefs.putString((Activity)this.payload, "key_id_banner", localAdConfig.id_google_banner);
          AppSettingsPrefs.putString((Activity)this.payload, "key_id_native", localAdConfig.id_google_native);
          AppSettingsPrefs.putString((Activity)this.payload, "key_fb_id_app_open", localAdConfig.id_fb_appopen);
          AppSettingsPrefs.putString((Activity)this.payload, "key_fb_id_splash", localAdConfig.id_fb_splash);
          AppSettingsPrefs.putString((Activity)this.payload, "key_fb_id_splash_app_open", localAdConfig.id_fb_splash_open);
          AppSettingsPrefs.putString((Activity)this.payload, "key_fb_id_start_interstitial", localAdConfig.id_fb_start_inter);
          AppSettingsPrefs.putString((Activity)this.payload, "key_fb_id_interstitial", localAdConfig.id_fb_inter);
          AppSettingsPrefs.putString((Activity)this.payload, "key_fb_id_banner", localAdConfig.id_fb_banner);
          AppSettingsPrefs.putString((Activity)this.payload, "key_fb_id_native", localAdConfig.id_fb_native);
          AppSettingsPrefs.putString((Activity)this.payload, "key_adx_id_app_open", localAdConfig.id_adx_appopen);
          AppSettingsPrefs.putString((Activity)this.payload, "key_adx_id_splash", localAdConfig.id_adx_splash);
          AppSettingsPrefs.putString((Activity)this.payload, "key_adx_id_splash_app_open", localAdConfig.id_adx_splash_open);
          AppSettingsPrefs.putString((Activity)this.payload, "key_adx_id_start_interstitial", localAdConfig.id_adx_start_inter);
          AppSettingsPrefs.putString((Activity)this.payload, "key_adx_id_interstitial", localAdConfig.id_adx_inter);
          AppSettingsPrefs.putString((Activity)this.payload, "key_adx_id_banner", localAdConfig.id_adx_banner);
          AppSettingsPrefs.putString((Activity)this.payload, "key_adx_id_native", localAdConfig.id_adx_native);
          AppSettingsPrefs.putString((Activity)this.payload, "key_dev_email", localAdConfig.dev_email);
          AppSettingsPrefs.putString((Activity)this.payload, "key_dev_name", localAdConfig.dev_name);
          AppSettingsPrefs.putString((Activity)this.payload, "key_policy_url", localAdConfig.policy_url);
          AppSettingsPrefs.putString((Activity)this.payload, "key_cross_msg", localAdConfig.msg);
          AppSettingsPrefs.putInt((Activity)this.payload, "key_app_version_code", localAdConfig.version_code);
          AppSettingsPrefs.putInt((Activity)this.payload, "key_id_showicon", localAdConfig.inter_count);
          AppSettingsPrefs.putInt((Activity)this.payload, "key_id_start_count", localAdConfig.inter_start_count);
          AppSettingsPrefs.putInt((Activity)this.payload, "key_allowed_play", localAdConfig.total_inter);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_playVideo", localAdConfig.enable_ad);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_allow_back", localAdConfig.enable_back_ad);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_is_splash_open", localAdConfig.enable_splash_open);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_is_exit_dialog", localAdConfig.enable_exit_dialog);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_show_intro_native", localAdConfig.showIntroNative);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_show_language_inter_intro", localAdConfig.showLanguageInter);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_show_language_native", localAdConfig.showLanguageNative);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_show_language", localAdConfig.showLanguage);
          AppSettingsPrefs.putInt((Activity)this.payload, "key_preload_limit", localAdConfig.native_preload_count);
          AppSettingsPrefs.putBoolean((Activity)this.payload, "key_is_exit_large_native", localAdConfig.showExitLargeNative);
          AppSettingsPrefs.putInt((Activity)this.payload, "key_native_counter", localAdConfig.native_counter);
          AppSettingsPrefs.putInt((Activity)this.payload, "key_native_start_count", localAdConfig.native_start_count);
          AppSettingsPrefs.putString((Activity)this.payload, "key_network_order", localAdConfig.network_order);
        }
        ((DatabaseReference)this.source).removeEventListener(this);
        // The listener was detached just above, so later changes to the node do not rewrite the
        // settings or initialize again; if the node does not exist, nothing is stored and the
        // listener stays attached.
        AdManager.initialize((Activity)this.payload);
      }
      break;
    }
  }
  
  @Override
  public final Object apply(Object paramObject)
  {
    // Stays empty when the contacts query returns a null cursor, and is then emitted as an empty
    // list.
    ArrayList localList = new ArrayList();
    Object localObject = this.source;
    // One row per phone number sorted by display name, so a contact with two numbers yields two
    // entries.
    Cursor localCursor = ((Fragment)localObject).requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[])this.payload, null, null, "display_name ASC");
    if (localCursor != null)
    {
      ArrayList localArrayList = new ArrayList();
      try
      {
        // Indexes are looked up once before the loop; getColumnIndex gives -1 for a column absent
        // from the projection, so payload must include display_name, data1, photo_thumb_uri and
        // contact_id.
        int i = localCursor.getColumnIndex("display_name");
        int j = localCursor.getColumnIndex("data1");
        int k = localCursor.getColumnIndex("photo_thumb_uri");
        int m = localCursor.getColumnIndex("contact_id");
        int n = localCursor.getColumnIndex("data1");
        // Each phone row costs up to two further queries: the raw contact id via RawContacts, then
        // the organization via Data.
        while (localCursor.moveToNext())
        {
          String str2 = localCursor.getString(i);
          String str3 = localCursor.getString(j);
          String str4 = localCursor.getString(k);
          String str5 = localCursor.getString(m);
          String str6 = localCursor.getString(m);
          Context localContext = ((Fragment)localObject).requireContext();
          String[] arrayOfString = new String[1];
          arrayOfString[0] = "_id";
          String[] str7 = new String[1];
          str7[0] = str6;
          // Only the first raw contact counts; an empty result gives the id "-1", and a null
          // cursor leaves it null.
          Cursor localCursor1 = localContext.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, arrayOfString, "contact_id=?", str7, null);
          String localRawContactId;
          if (localCursor1 == null)
          {
            localRawContactId = null;
          }
          else
          {
            int i1 = -1;
            if (localCursor1.moveToFirst()) {
              i1 = localCursor1.getInt(localCursor1.getColumnIndex("_id"));
            }
            localCursor1.close();
            localRawContactId = String.valueOf(i1);
          }
          Context localContext1 = ((Fragment)localObject).requireContext();
          String localOrganization;
          try
          {
            arrayOfString = new String[2];
            arrayOfString[0] = localRawContactId;
            arrayOfString[1] = "vnd.android.cursor.item/organization";
            // Organization is column data1 of the first Data row with the organization MIME type
            // for that raw contact; any exception is printed and treated as no organization.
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
          // Only spaces are removed, so "+1 555 0100" becomes "+15550100" while dashes or
          // parentheses stay.
          String str8 = str3.replace(" ", "");
          // Arguments are contact id, name, cleaned number, thumbnail URI and organization, in
          // that order.
          localList.add(new ContactsList(str5, str2, str8, str4, localOrganization));
          localArrayList.add(str8);
        }
      }
      finally
      {
        // The outer cursor is closed even if a row throws; the inner cursors are closed only on
        // their normal path.
        localCursor.close();
      }
    }
    // The argument is never read; the whole list is emitted as a single Observable item.
    return Observable.just(localList);
  }
  
  @Override
  public final void onCancelled(DatabaseError paramRemoteError)
  {
    // Only type 10 reacts to a cancelled read: it detaches and initializes AdManager with whatever
    // settings are already stored; other types ignore it.
    switch (this.type)
    {
    case 10: 
      ((DatabaseReference)this.source).removeEventListener(this);
      AdManager.initialize((Activity)this.payload);
      return;
    default: 
      return;
    }
  }
  
  /**
   * Here the first object becomes source and the last becomes payload.
   */
  public ActivityTask(Object paramObject1, int paramInt, Object paramObject2)
  {
    this.type = paramInt;
    this.source = paramObject1;
    this.payload = paramObject2;
  }
  
  /**
   * Here the first object becomes payload and the second source, the order used for the type-10
   * listener.
   */
  public ActivityTask(Object paramObject1, Object paramObject2, int paramInt)
  {
    this.type = paramInt;
    this.payload = paramObject1;
    this.source = paramObject2;
  }
  
  /**
   * Type 12 holds the same view in both fields; the cast throws ClassCastException if the view is
   * not a FrameLayout.
   */
  public static ActivityTask bind(View paramView)
  {
    FrameLayout localFrameLayout = (FrameLayout)paramView;
    return new ActivityTask(localFrameLayout, localFrameLayout, 12);
  }
  
  /**
   * Types 9 and 14: a touched letter scrolls the host's contact list (rv_contacts) to the first row
   * of that section.
   */
  @Override
  public final void onTouchLetterSection(int sectionIndex, Object section)
  {
    // Type 9 finds the list in the activity's window; any other type uses the fragment's view, and
    // requireView throws IllegalStateException if that view does not exist yet.
    View localHost = this.type == 9 ? ((Activity)this.source).getWindow().getDecorView() : ((Fragment)this.source).requireView();
    ((ListView)localHost.findViewById(R.id.rv_contacts)).setSelection(((ContactListAdapter)this.payload).getPositionForSection(sectionIndex));
  }
  
}
