/*
 * Binds a loaded Facebook Audience Network NativeAd onto one of two inflated layouts, a compact
 * item and a larger unified one. Both methods follow the same order: drop the ad's previous view
 * registration, rebuild the ad choices slot, and fill the text views and call-to-action. Each then
 * registers the root for interaction, with only the title and call-to-action clickable.
 * NativeAdViewListener picks which method runs.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.icontact.icalldialerpad.phonecall.R;

import java.util.ArrayList;

public abstract class NativeAdBinder {
    public static boolean initialized;

    public static void bindItemAd(NativeAd nativeAd, Context context, LinearLayout adView) {
        // The ad is unregistered first so it can be registered again on this new layout.
        nativeAd.unregisterView();
        // In the item layout, ad_choices_container must be a RelativeLayout, or this cast throws.
        ViewGroup choicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, null);
        // Clearing before adding at index 0 keeps a single AdOptionsView even when a layout is
        // bound twice.
        choicesContainer.removeAllViews();
        choicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // native_icon_view is the only MediaView passed, so the item layout binds no separate
        // large media view.
        nativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    public static void bindUnifiedAd(NativeAd nativeAd, Context context, LinearLayout entry) {
        nativeAd.unregisterView();
        // In the unified layout, this container must be a LinearLayout instead.
        ViewGroup choicesContainer = (LinearLayout) entry.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, null);
        choicesContainer.removeAllViews();
        choicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = entry.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = entry.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = entry.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = entry.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = entry.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = entry.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = entry.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers native_ad_media as the media view and native_ad_icon as the icon. The body
        // text is filled only in this layout.
        nativeAd.registerViewForInteraction(entry, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
