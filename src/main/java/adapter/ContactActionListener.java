/*
 * Handles taps on a favourite row. Variant 0 places a call to the row's number. Any other variant
 * shows an interstitial and then opens the call history screen through CallHistoryAction. The
 * number is read from the adapter's items at tap time.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager2;

import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import recents.FavouriteFragment;

public final class ContactActionListener implements View.OnClickListener {
    public final int variant;
    public final FavouriteContactViewHolder holder;
    public final int index;

    public ContactActionListener(FavouriteContactViewHolder favouriteContactViewHolder, int i, int variant) {
        this.variant = variant;
        this.holder = favouriteContactViewHolder;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                String str = ((ContactsList) this.holder.owner.items.get(this.index)).contactNumber;
                // The adapter's owner must be a FavouriteFragment or this cast throws.
                FavouriteFragment fragment = (FavouriteFragment) this.holder.owner.owner;
                // as default dialer the call goes through the app, otherwise through the system call intent
                if (((TelecomManager) fragment.requireActivity().getSystemService(Context.TELECOM_SERVICE)).getDefaultDialerPackage().equals(fragment.requireActivity().getPackageName())) {
                    // An empty number is skipped only on this path; the intent path below still
                    // dials "tel:" with it.
                    if (!str.equals("")) {
                        PhoneBook.placeCall(fragment.getActivity(), str);
                    }
                } else {
                    try {
                        // ACTION_CALL needs the CALL_PHONE permission. A refusal, or any other
                        // failure to start the call, lands in the catch and shows a toast.
                        Intent intent = new Intent("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + str));
                        fragment.requireActivity().startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(fragment.getContext(), "Error: Call", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            default:
                // The context must be an AppCompatActivity or this cast throws.
                AdManager2.showInterstitial((AppCompatActivity) this.holder.owner.context, new CallHistoryAction(this.holder, this.index));
                return;
        }
    }
}
