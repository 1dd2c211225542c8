/*
 * Builds and shows the app's dialogs: a titled chooser that reports the tapped row's position, a
 * bottom sheet listing conference calls with split and end actions, and a bottom sheet for
 * choosing the call audio route or a Bluetooth device. Each method inflates its layout, wires
 * click handlers that act and then dismiss, and shows the dialog. The two sheets return without
 * showing anything if an expected view is missing. Contact names and photos in the conference
 * sheet are looked up on background threads and applied on the UI thread.
 */
package com.peltenex.wallpaper.theme.utils;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.service.ServiceCall;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UtilDialog
{

    /**
     * Fixes the chooser title; the listener receives the index into accounts of the tapped row.
     */
    public static void showAccountChooser(final Activity activity, ArrayList<String> accounts, final GetPositionListener listener)
    {
        showChooser(activity, "Dial call in", accounts, listener);
    }

    /**
     * A list of choices under a title; tapping one reports its position and closes the dialog.
     */
    public static void showChooser(final Activity activity, String title, List<String> accounts, final GetPositionListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View callPhoneView = LayoutInflater.from(activity).inflate(R.layout.dialog_view_phone_account_choose, null);
        // Detaches the view from any existing parent, since a view can be attached to only one
        // parent when given to setView.
        if (callPhoneView.getParent() != null && callPhoneView.getParent() instanceof ViewGroup) {
            ((ViewGroup) callPhoneView.getParent()).removeView(callPhoneView);
        }
        builder.setView(callPhoneView);

        builder.setCancelable(true);
        final AlertDialog accountDialog = builder.create();
        accountDialog.setCanceledOnTouchOutside(true);
        accountDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        accountDialog.show();

        // These lookups come after show() because the AlertDialog's content views are installed
        // only once it is shown.
        TextView labelHeader = accountDialog.findViewById(R.id.label_header);
        LinearLayout layout_option = accountDialog.findViewById(R.id.layout_option);
        labelHeader.setText(title);


        // Clears the container so it ends up with exactly one row per entry in accounts.
        layout_option.removeAllViews();

        for (int i = 0; i < accounts.size(); i++)
        {
            // Copy of i captured for the listener; for example, tapping the third row reports 2.
            final int position = i;
            View view = activity.getLayoutInflater().inflate(R.layout.row_phone_account_list, null);
            layout_option.addView(view);
            ((MaterialTextView) view.findViewById(R.id.textView)).setText(accounts.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener runs before dismiss, while the dialog is still on screen.
                    listener.onPositionSelected(position);
                    accountDialog.dismiss();
                }
            });
        }

    }

    /**
     * Callback for showChooser; position is the zero-based index into the list that was passed in.
     */
    public interface GetPositionListener
    {
        void onPositionSelected(int position);
    }

    public interface GetStringInterface
    {
    }

    /**
     * Lists each Call in a bottom sheet with split and end buttons. Once the sheet is shown, every
     * dismissal (close button, an action, or otherwise) calls dismissListener.onClick with a null
     * view.
     */
    public static void showConferenceSheet(ParentCallActivity activity, List<Call> calls, final View.OnClickListener dismissListener) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View callPhoneView = inflater.inflate(R.layout.frag_layout_bottom_sheet_conference, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.setContentView(callPhoneView);

        ImageView imageClose = dialog.findViewById(R.id.image_close);
        LinearLayout loutConferenceCall = dialog.findViewById(R.id.lout_conference_call);

        // If either view is missing, the method returns before the dismiss listener is set and
        // before show, so nothing appears and dismissListener is never called.
        if (imageClose == null || loutConferenceCall == null) return;

        imageClose.setOnClickListener(v -> dialog.dismiss());
        loutConferenceCall.removeAllViews();

        for (int i = 0; i < calls.size(); i++) {
            final Call call = calls.get(i);
            View callPhoneViewChild = activity.getLayoutInflater().inflate(R.layout.row_manage_conference, null);
            loutConferenceCall.addView(callPhoneViewChild);

            CircleImageView imageCaller = callPhoneViewChild.findViewById(R.id.image_caller);
            final MaterialTextView textNameNumber = callPhoneViewChild.findViewById(R.id.text_contact_name_or_number);
            AppCompatImageView imageSplit = callPhoneViewChild.findViewById(R.id.image_split_call);
            AppCompatImageView imageEnd = callPhoneViewChild.findViewById(R.id.image_end_call);

            // The split button is shown only for calls that report they can be separated from the
            // conference.
            if (call.getDetails().can(Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE)) {
                imageSplit.setVisibility(View.VISIBLE);
            } else {
                imageSplit.setVisibility(View.GONE);
            }

            // Each action works on the Call captured for its own row and then closes the sheet,
            // which also fires the dismiss listener.
            imageSplit.setOnClickListener(v -> {
                call.splitFromConference();
                dialog.dismiss();
            });

            imageEnd.setOnClickListener(v -> {
                call.disconnect();
                dialog.dismiss();
            });

            // One thread per row does the contact lookups off the UI thread. The photo lookup runs
            // before number is checked for null, and when number is null the row keeps its
            // inflated defaults.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String number = call.getDetails().getHandle().getSchemeSpecificPart();
                    final String lookupContactPhotoUri = PhoneBook.lookupContactPhotoUri(activity, number);
                    if (number != null) {
                        final String lookupContactDisplayName = PhoneBook.lookupContactDisplayName(activity, number);
                        // Views are changed only on the UI thread. A missing display name falls
                        // back to the raw number, and a missing photo falls back to the default
                        // avatar drawable.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String name = lookupContactDisplayName == null ? number : lookupContactDisplayName;
                                textNameNumber.setText(name);
                                if (lookupContactPhotoUri != null) {
                                    Glide.with(activity)
                                            .load(lookupContactPhotoUri)
                                            .circleCrop()
                                            .into(imageCaller);
                                } else {
                                    imageCaller.setImageResource(R.drawable.avtar);
                                }
                            }
                        });
                    }
                }
            }).start();
        }

        // Registered just before show, so every way of closing the sheet reports back through
        // dismissListener.
        dialog.setOnDismissListener(dialogInterface -> dismissListener.onClick(null));
        dialog.show();
    }

    /**
     * Bottom sheet with Bluetooth, speaker and ear rows that set the route on the ServiceCall.
     * audioState picks which row is highlighted. When devices is non-null, the single Bluetooth
     * row is replaced by one row per device, and the row equal to mSelectedBluetoothDevice is
     * highlighted.
     */
    public static void showSpeakerOptions(ParentCallActivity activity, Collection<BluetoothDevice> devices, boolean wiredHeadsetOn, ServiceCall call, int audioState, BluetoothDevice mSelectedBluetoothDevice) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View callPhoneView = inflater.inflate(R.layout.speaker_option_dialog, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.setContentView(callPhoneView);

        LinearLayout layoutSpeaker = dialog.findViewById(R.id.lout_speakers);
        MaterialTextView tvBluetooth = dialog.findViewById(R.id.tv_bluetooth);
        MaterialTextView tvSpeaker = dialog.findViewById(R.id.tv_speaker);
        MaterialTextView tvEar = dialog.findViewById(R.id.tv_ear);

        // If any expected view is missing, it returns without showing the sheet.
        if (layoutSpeaker == null || tvBluetooth == null || tvSpeaker == null || tvEar == null) return;

        // Only the label changes: the ear row still requests ROUTE_WIRED_OR_EARPIECE, which covers
        // both the wired and earpiece routes.
        if (wiredHeadsetOn) {
            tvEar.setText("Wired Headset");
        }

        tvBluetooth.setOnClickListener(v -> {
            call.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH);
            dialog.dismiss();
        });

        tvSpeaker.setOnClickListener(v -> {
            call.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
            dialog.dismiss();
        });

        tvEar.setOnClickListener(v -> {
            call.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
            dialog.dismiss();
        });

        // audioState is compared for exact equality, so a value that matches none of the listed
        // constants leaves all three rows in their layout colours.
        if (audioState == CallAudioState.ROUTE_BLUETOOTH) {
            tvBluetooth.setTextColor(activity.getResources().getColor(R.color.app_main_color, null));
            tvSpeaker.setTextColor(activity.getResources().getColor(R.color.black, null));
            tvEar.setTextColor(activity.getResources().getColor(R.color.black, null));
        }

        if (audioState == CallAudioState.ROUTE_SPEAKER) {
            tvBluetooth.setTextColor(activity.getResources().getColor(R.color.black, null));
            tvSpeaker.setTextColor(activity.getResources().getColor(R.color.app_main_color, null));
            tvEar.setTextColor(activity.getResources().getColor(R.color.black, null));
        }

        // Earpiece, wired headset and the combined wired-or-earpiece value all highlight the ear
        // row.
        if (audioState == CallAudioState.ROUTE_EARPIECE || audioState == CallAudioState.ROUTE_WIRED_OR_EARPIECE || audioState == CallAudioState.ROUTE_WIRED_HEADSET) {
            tvBluetooth.setTextColor(activity.getResources().getColor(R.color.black, null));
            tvSpeaker.setTextColor(activity.getResources().getColor(R.color.black, null));
            tvEar.setTextColor(activity.getResources().getColor(R.color.app_main_color, null));
        }

        layoutSpeaker.removeAllViews();
        // A non-null collection hides the generic Bluetooth row even when empty, so an empty
        // collection leaves no Bluetooth option at all; only null brings the generic row back.
        if (devices != null) {
            tvBluetooth.setVisibility(View.GONE);
            layoutSpeaker.setVisibility(View.VISIBLE);
            for (final BluetoothDevice speaker : devices) {
                View callPhoneViewChild = activity.getLayoutInflater().inflate(R.layout.row_speaker_option, null);
                layoutSpeaker.addView(callPhoneViewChild);

                ImageView ivIcon = callPhoneViewChild.findViewById(R.id.iv_icon);
                final TextView tvName = callPhoneViewChild.findViewById(R.id.tv_name);
                tvName.setText(speaker.getName());

                int colorId;
                // A row is highlighted only when it equals the selected device, and the icon is
                // tinted with the same colour as the name.
                if (mSelectedBluetoothDevice == null || !mSelectedBluetoothDevice.equals(speaker)) {
                    tvName.setTextColor(activity.getResources().getColor(R.color.black, null));
                    colorId = activity.getResources().getColor(R.color.black, null);
                } else {
                    tvName.setTextColor(activity.getResources().getColor(R.color.app_main_color, null));
                    colorId = activity.getResources().getColor(R.color.app_main_color, null);
                }

                ivIcon.setColorFilter(colorId);

                callPhoneViewChild.setOnClickListener(view -> {
                    // Requesting a specific Bluetooth device needs API 28 or later; below that,
                    // the tap only closes the sheet.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        call.requestBluetoothAudio(speaker);
                    }
                    dialog.dismiss();
                });
            }
        } else {
            layoutSpeaker.setVisibility(View.GONE);
            tvBluetooth.setVisibility(View.VISIBLE);
        }

        dialog.show();
    }
}
