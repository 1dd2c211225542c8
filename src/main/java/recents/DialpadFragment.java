/*
 * Hosts a phone keypad: onCreateView inflates the layout and builds a KeypadBinding, and
 * onViewCreated, which depends on that binding, wires the key listeners, text auto-sizing and a
 * contact suggestion list. Short taps append characters to edPad, delete the last one, or place a
 * call with the typed number. A long press on keys 1 to 9 stores a slot key in the static
 * Constant.speedDialKey and opens a dialog showing the number saved under it. onResume later
 * writes a picked contact into the "speed_dial_prefs" SharedPreferences under that same key, so
 * state passes between screens through the static Constant fields.
 */
package recents;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import search.SearchTextWatcher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DialpadContactAdapter;
import adapter.OnItemClickListener;
import app.calls.SaveDialogClickListener;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.SpeedDialSharedPref;
import control.ClearNumberAction;
import databinding.KeypadBinding;
import listeners.ScreenClickListener;
import app.dispatch.ClickDispatcher;
import touch.DelegatingTouchListener;

public class DialpadFragment extends Fragment implements View.OnClickListener, OnItemClickListener, View.OnLongClickListener {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Assigned only in onCreateView and read by every other method, so it is null until the view
    * has been inflated.
    */
   public KeypadBinding binding;
   /**
    * Set only when READ_CONTACTS is granted and Constant.contacts is non-empty; otherwise it stays
    * null.
    */
   public DialpadContactAdapter adapter;
   /**
    * Last value read from "speed_dial_prefs" for Constant.speedDialKey; an empty string means the
    * slot has no number.
    */
   public String speedDialNumber;

   @Override
   public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      View view = layoutInflater.inflate(R.layout.frag_layout_keypad_main, container, false);
      // missingId always holds the id being looked up, so if a lookup returns null the exception
      // names that view. For example, with btn0 present and btn1 absent the loop of checks stops
      // with missingId equal to R.id.btn1.
      int missingId = R.id.btn0;
      ImageView btn0 = view.findViewById(R.id.btn0);
      if (btn0 != null) {
         missingId = R.id.btn1;
         ImageView btn1 = view.findViewById(R.id.btn1);
         if (btn1 != null) {
            missingId = R.id.btn2;
            ImageView btn2 = view.findViewById(R.id.btn2);
            if (btn2 != null) {
               missingId = R.id.btn3;
               ImageView btn3 = view.findViewById(R.id.btn3);
               if (btn3 != null) {
                  missingId = R.id.btn4;
                  ImageView btn4 = view.findViewById(R.id.btn4);
                  if (btn4 != null) {
                     missingId = R.id.btn5;
                     ImageView btn5 = view.findViewById(R.id.btn5);
                     if (btn5 != null) {
                        missingId = R.id.btn6;
                        ImageView btn6 = view.findViewById(R.id.btn6);
                        if (btn6 != null) {
                           missingId = R.id.btn7;
                           ImageView btn7 = view.findViewById(R.id.btn7);
                           if (btn7 != null) {
                              missingId = R.id.btn8;
                              ImageView btn8 = view.findViewById(R.id.btn8);
                              if (btn8 != null) {
                                 missingId = R.id.btn9;
                                 ImageView btn9 = view.findViewById(R.id.btn9);
                                 if (btn9 != null) {
                                    missingId = R.id.btnCall;
                                    ImageView btnCall = view.findViewById(R.id.btnCall);
                                    if (btnCall != null) {
                                       missingId = R.id.btnHash;
                                       ImageView btnHash = view.findViewById(R.id.btnHash);
                                       if (btnHash != null) {
                                          missingId = R.id.btnStar;
                                          ImageView btnStar = view.findViewById(R.id.btnStar);
                                          if (btnStar != null) {
                                             missingId = R.id.btnclear;
                                             ImageView btnClear = view.findViewById(R.id.btnclear);
                                             if (btnClear != null) {
                                                missingId = R.id.edPad;
                                                EditText edPad = view.findViewById(R.id.edPad);
                                                if (edPad != null) {
                                                   missingId = R.id.ivBack;
                                                   ImageView ivBack = view.findViewById(R.id.ivBack);
                                                   if (ivBack != null) {
                                                      // ivDivide, layDialpad, layNumberDial and
                                                      // llDialerLay are only checked for presence; they
                                                      // are not passed into the binding.
                                                      missingId = R.id.iv_divide;
                                                      ImageView ivDivide = view.findViewById(R.id.iv_divide);
                                                      if (ivDivide != null) {
                                                         missingId = R.id.layDialpad;
                                                         RelativeLayout layDialpad = view.findViewById(R.id.layDialpad);
                                                         if (layDialpad != null) {
                                                            missingId = R.id.layNumberDial;
                                                            LinearLayout layNumberDial = view.findViewById(R.id.layNumberDial);
                                                            if (layNumberDial != null) {
                                                               missingId = R.id.ll_dialer_lay;
                                                               LinearLayout llDialerLay = view.findViewById(R.id.ll_dialer_lay);
                                                               if (llDialerLay != null) {
                                                                  missingId = R.id.rv_contact_list;
                                                                  RecyclerView rvContactList = view.findViewById(R.id.rv_contact_list);
                                                                  if (rvContactList != null) {
                                                                     missingId = R.id.tv_first_name;
                                                                     TextView tvFirstName = view.findViewById(R.id.tv_first_name);
                                                                     if (tvFirstName != null) {
                                                                        missingId = R.id.tv_more_name;
                                                                        TextView tvMoreName = view.findViewById(R.id.tv_more_name);
                                                                        if (tvMoreName != null) {
                                                                           // The layout's root must be a RelativeLayout, or
                                                                           // this cast throws ClassCastException.
                                                                           RelativeLayout root = (RelativeLayout)view;
                                                                           this.binding = new KeypadBinding(root, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnCall, btnHash, btnStar, btnClear, edPad, ivBack, rvContactList, tvFirstName, tvMoreName);
                                                                           return root;
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName returns the full "package:type/name" form of the id, which makes the
      // failing view easy to find in the layout.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   @Override
   public final void onResume() {
      // Saves a contact that the picker chose for speed dial: it is stored under the slot key of
      // the last long-pressed digit. The flag is cleared only after a successful write. An empty
      // list or an out-of-range position leaves it set for a later pass.
      super.onResume();
      Log.d("TAG111", "onNext: " + Constant.contacts.size());
      if (Constant.isSpeedDialSelected) {
         if (!Constant.contacts.isEmpty()) {
            if (Constant.speedDialContactPosition >= 0 && Constant.speedDialContactPosition < Constant.contacts.size()) {
               // Stores the picked contact's number under the pending speed dial key
               new SpeedDialSharedPref(this.requireContext());
               SharedPreferences.Editor editor = SpeedDialSharedPref.context.getSharedPreferences("speed_dial_prefs", Context.MODE_PRIVATE).edit();
               editor.putString(Constant.speedDialKey, ((ContactBean)Constant.contacts.get(Constant.speedDialContactPosition)).phoneNumber);
               // apply() updates the in-memory preferences at once and writes to disk in the
               // background, so a later read in showSpeedDialDialog sees the new number.
               editor.apply();
               // Clearing the flag stops a later resume from writing the same contact again.
               Constant.isSpeedDialSelected = false;
            }
         }
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Every digit and symbol key, plus call and clear, goes to onClick, which tells them apart
      // by view id.
      this.binding.btn1.setOnClickListener(this);
      this.binding.btn2.setOnClickListener(this);
      this.binding.btn3.setOnClickListener(this);
      this.binding.btn4.setOnClickListener(this);
      this.binding.btn5.setOnClickListener(this);
      this.binding.btn6.setOnClickListener(this);
      this.binding.btn7.setOnClickListener(this);
      this.binding.btn8.setOnClickListener(this);
      this.binding.btn9.setOnClickListener(this);
      this.binding.btn0.setOnClickListener(this);
      this.binding.btnStar.setOnClickListener(this);
      this.binding.btnHash.setOnClickListener(this);
      this.binding.btnCall.setOnClickListener(this);
      this.binding.btnClear.setOnClickListener(this);
      // Long presses are registered only on the twelve digit and symbol keys; call and clear have
      // none.
      this.binding.btn0.setOnLongClickListener(this);
      this.binding.btn1.setOnLongClickListener(this);
      this.binding.btn2.setOnLongClickListener(this);
      this.binding.btn3.setOnLongClickListener(this);
      this.binding.btn4.setOnLongClickListener(this);
      this.binding.btn5.setOnLongClickListener(this);
      this.binding.btn6.setOnLongClickListener(this);
      this.binding.btn7.setOnLongClickListener(this);
      this.binding.btn8.setOnLongClickListener(this);
      this.binding.btn9.setOnLongClickListener(this);
      this.binding.btnStar.setOnLongClickListener(this);
      this.binding.btnHash.setOnLongClickListener(this);
      this.binding.ivBack.setOnClickListener(new ClickDispatcher(16, this));
      // btnClear also has onClick registered above, so the clear key gets both the click path and
      // this touch listener.
      View touchTarget = this.binding.btnClear;
      ClearNumberAction clearNumberAction = new ClearNumberAction(27, this);
      touchTarget.setOnTouchListener(new DelegatingTouchListener(clearNumberAction));
      // Every change to edPad, including each setText in onClick, reaches this watcher.
      this.binding.edPad.addTextChangedListener(new SearchTextWatcher(6, this));
      EditText padText = this.binding.edPad;
      // From API 27 the compat helper is used; below that auto-sizing is applied only if the field
      // implements AutoSizeableTextView. The values give uniform sizing from 12 to 34 in steps of
      // 2, with unit 2 meaning sp.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
         TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(padText, 12, 34, 2, 2);
      } else if (padText instanceof AutoSizeableTextView) {
         ((AutoSizeableTextView)padText).setAutoSizeTextTypeUniformWithConfiguration(12, 34, 2, 2);
      }
      this.binding.edPad.setIncludeFontPadding(false);
      this.binding.tvFirstName.setOnClickListener(new ScreenClickListener(8, this));
      // SaveDialogClickListener 1 does nothing.
      this.binding.tvMoreName.setOnClickListener(new SaveDialogClickListener(1));
      // Without READ_CONTACTS the suggestion list stays
      // unset.
      if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
         // The layout manager is set even when there are no contacts, but without contacts no
         // adapter is attached and the list shows nothing.
         RecyclerView contactList = this.binding.rvContactList;
         contactList.setLayoutManager(new LinearLayoutManager(this.getContext()));
         if (!Constant.contacts.isEmpty()) {
            // The adapter gets the name labels and edPad, so it can update them from the shared
            // Constant.contacts list.
            this.adapter = new DialpadContactAdapter(Constant.contacts, this, this.binding.tvMoreName, this.binding.tvFirstName, this.binding.edPad);
            this.binding.rvContactList.setAdapter(this.adapter);
         }

      }
   }

   /**
    * Item taps reported by the adapter have no effect here.
    */
   @Override
   public final void onItemClick(int position) {
   }

   /**
    * Always returns true, so a long press is consumed on every path. Keys 1 to 9 set the matching
    * "speed_dial_num_N" key and open the dialog; 0, * and # only show a toast.
    */
   @Override
   public final boolean onLongClick(View view) {
      boolean handled = false;
      if (view.getId() == R.id.btn1) {
         // The slot key is kept in Constant, where the screen that resumes after the picker reads
         // it.
         Constant.speedDialKey = "speed_dial_num_1";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn2) {
         Constant.speedDialKey = "speed_dial_num_2";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn3) {
         Constant.speedDialKey = "speed_dial_num_3";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn4) {
         Constant.speedDialKey = "speed_dial_num_4";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn5) {
         Constant.speedDialKey = "speed_dial_num_5";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn6) {
         Constant.speedDialKey = "speed_dial_num_6";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn7) {
         Constant.speedDialKey = "speed_dial_num_7";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn8) {
         Constant.speedDialKey = "speed_dial_num_8";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn9) {
         Constant.speedDialKey = "speed_dial_num_9";
         this.showSpeedDialDialog();
      } else if (view.getId() == R.id.btn0) {
         // 0, * and # have no slot key, so Constant.speedDialKey is left unchanged for them.
         Toast.makeText(this.getContext(), "0 can not be set on speed dial", Toast.LENGTH_SHORT).show();
      } else if (view.getId() == R.id.btnStar) {
         Toast.makeText(this.getContext(), "* can not be set on speed dial", Toast.LENGTH_SHORT).show();
      } else {
         // Any id not matched above, including btnHash, ends by returning true.
         handled = view.getId() == R.id.btnHash;
         if (handled) {
            Toast.makeText(this.getContext(), "# can not be set on speed dial", Toast.LENGTH_SHORT).show();
            return true;
         }
      }

      handled = true;
      return handled;
   }

   /**
    * The toast depends only on the request code, so it also appears when the result is not OK.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 101) {
         Toast.makeText(this.getContext(), "Added Contact", Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   /**
    * Reads the number for Constant.speedDialKey, which onLongClick sets just before calling here.
    * The "" default means no slot is assigned, so only a toast is shown and no dialog opens.
    */
   public final void showSpeedDialDialog() {
      new SpeedDialSharedPref(this.requireContext());
      this.speedDialNumber = SpeedDialSharedPref.context.getSharedPreferences("speed_dial_prefs", Context.MODE_PRIVATE).getString(Constant.speedDialKey, "");
      if (this.speedDialNumber.equals("")) {
         Toast.makeText(this.getContext(), "No Speed Dialer Assigned", Toast.LENGTH_SHORT).show();
      } else {
         Dialog dialog = new Dialog(this.getContext(), R.style.CustomDialog);
         // The title bar is removed and the window background made transparent, so only the
         // content of dialog_view_speed_dial is visible.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setCancelable(true);
         dialog.setContentView(R.layout.dialog_view_speed_dial);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         TextView numberText = dialog.findViewById(R.id.tv_number);
         TextView cancelText = dialog.findViewById(R.id.tv_cancel);
         TextView setText = dialog.findViewById(R.id.tv_set);
         new SpeedDialSharedPref(this.requireContext());
         this.speedDialNumber = SpeedDialSharedPref.context.getSharedPreferences("speed_dial_prefs", Context.MODE_PRIVATE).getString(Constant.speedDialKey, "");
         // A non-empty number relabels the two buttons "Edit" and "Call" and shows the number in
         // tv_number.
         if (!this.speedDialNumber.equals("")) {
            cancelText.setText("Edit");
            setText.setText("Call");
            numberText.setText("Speed dial for " + this.speedDialNumber);
         }

         // Both listeners receive cancelText and the dialog and differ only in their last
         // argument: 0 for the first button and 1 for the second.
         cancelText.setOnClickListener(new ContactActionClickListener(this, cancelText, dialog, 0));
         setText.setOnClickListener(new ContactActionClickListener(this, cancelText, dialog, 1));
         dialog.show();
      }
   }

   @Override
   public final void onClick(View view) {
      // Each branch handles one view id and returns, so at most one action runs per tap.
      int id = view.getId();
      if (id == R.id.btnCall) {
         // Without CALL_PHONE the permission is requested with code 103 and this tap places no
         // call; the user has to tap again after granting it.
         if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.requireActivity(), new String[]{"android.permission.CALL_PHONE"}, 103);
         } else {
            String number = this.binding.edPad.getText().toString();
            TelecomManager telecomManager = (TelecomManager)this.requireContext().getSystemService(Context.TELECOM_SERVICE);
            try {
               // A null or empty default dialer package means no call is attempted at all.
               if (telecomManager.getDefaultDialerPackage() != null && !telecomManager.getDefaultDialerPackage().isEmpty()) {
                  // When this app's package is the default dialer, PhoneBook.placeCall is used and
                  // an empty number is skipped. Otherwise an ACTION_CALL intent is sent, even for
                  // an empty number, as "tel:".
                  if (telecomManager.getDefaultDialerPackage().equals("com.icontact.icalldialerpad.phonecall")) {
                     if (!number.isEmpty()) {
                        PhoneBook.placeCall(this.getActivity(), number);
                     }
                  } else {
                     try {
                        Intent callIntent = new Intent("android.intent.action.CALL");
                        callIntent.setData(Uri.parse("tel:" + number));
                        startActivity(callIntent);
                     } catch (Exception callException) {
                        Toast.makeText(this.getContext(), "Error: Call", Toast.LENGTH_LONG).show();
                     }
                  }
               }
            } catch (Exception e) {
               // Any other exception in this block is rethrown unchecked.
               throw new RuntimeException(e);
            }
         }
         return;
      }

      if (id == R.id.btnclear) {
         // Removes one trailing character, so "123" becomes "12"; empty text is set back to empty.
         String text = this.binding.edPad.getText().toString();
         if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
         }

         this.binding.edPad.setText(text.toString());
         return;
      }

      if (id == R.id.btnHash) {
         // Each key rebuilds the whole text with one character appended, so "55" plus btn5 gives
         // "555" and the search watcher runs once per key.
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "#");
         return;
      }

      if (id == R.id.btnStar) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "*");
         return;
      }

      if (id == R.id.btn0) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "0");
         return;
      }

      if (id == R.id.btn1) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "1");
         return;
      }

      if (id == R.id.btn2) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "2");
         return;
      }

      if (id == R.id.btn3) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "3");
         return;
      }

      if (id == R.id.btn4) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "4");
         return;
      }

      if (id == R.id.btn5) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "5");
         return;
      }

      if (id == R.id.btn6) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "6");
         return;
      }

      if (id == R.id.btn7) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "7");
         return;
      }

      if (id == R.id.btn8) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "8");
         return;
      }

      if (id == R.id.btn9) {
         this.binding.edPad.setText(this.binding.edPad.getText().toString() + "9");
      }
   }
}
