/*
 * Telephony helpers. One maps the SIM's ISO country to a dialling code through the CountryCodes
 * string array; the other reports whether this app is the default dialer. The class also holds a
 * public static angle value.
 */
package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.icontact.icalldialerpad.phonecall.R;

import androidx.appcompat.app.AppCompatActivity;

public class Utility {
    public static int angle;

    public static String getSimCountryCode(Context activity) {
        String countryId = "";
        String countryZipCode = "";
        try {
            // Get telephony manager and fetch the SIM info
            TelephonyManager telephonyMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            countryId = telephonyMgr.getSimCountryIso().toUpperCase();
            String[] arrContriesCode = activity.getResources().getStringArray(
                    R.array.CountryCodes);

            for (String arrContryCode1 : arrContriesCode) {
                // Each entry is split on commas: field 1 is compared with the upper-cased SIM ISO
                // code, and field 0 is returned when they match.
                String[] arrContryCode = arrContryCode1.split(",");

                if (arrContryCode[1].trim().equals(countryId.trim())) {
                    countryZipCode = arrContryCode[0];
                    break;
                }
            }

        } catch (Exception e) {
            // Any exception, such as a failed lookup or an entry without a comma, gives "91"; if
            // no entry matches and nothing throws, the result is the empty string.
            countryZipCode = "91";
        }
        return countryZipCode;
    }

    public static boolean isDefaultDialer(AppCompatActivity hostActivity) {
        TelecomManager telecomManager = (TelecomManager) hostActivity.getSystemService(Context.TELECOM_SERVICE);
        String defaultPhoneApp = telecomManager.getDefaultDialerPackage();
        // A null default dialer package also counts as true.
        return defaultPhoneApp == null || defaultPhoneApp.equals(hostActivity.getPackageName());
    }
}
