package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.icontact.icalldialerpad.phonecall.R;
import com.ncorti.slidetoact.SlideToActView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of activity_view_fake_incoming_calls: the background (still image or video), the
 * incoming call with its three button styles (Lottie animations, images, or the plain
 * slide-to-answer), message and remind-me, and the answered call with hang-up.
 */
public final class ActivityBinding {
    private final View root;
    public final ImageView ivBgImg;
    public final PlayerView playerView;
    public final RelativeLayout incomingCallLayout;
    public final RelativeLayout ongoingCallLayout;
    public final CircleImageView imageViewProfile;
    public final TextView textViewCallerName;
    public final TextView tvText;
    public final CircleImageView imageViewProfile1;
    public final TextView textViewCallerName1;
    public final TextView textViewNumber1;
    public final RelativeLayout rlMessage;
    public final RelativeLayout rlRemindMe;
    public final LinearLayout llCallAnimationTheme;
    public final LottieAnimationView animIvAccept;
    public final LottieAnimationView animIvDecline;
    public final LinearLayout llCallBtnTheme;
    public final RelativeLayout layAns1;
    public final ImageView answerButton;
    public final RelativeLayout layDecline1;
    public final ImageView declineButton;
    public final LinearLayout llMainCallBtnTheme;
    public final SlideToActView slider;
    public final RelativeLayout layHangUp1;
    public final ImageView imgHangup;

    /**
     * A field whose id is absent under root stays null. A layout bound through bind() that lacks
     * some of these views leaves those fields null, so callers must check them.
     */
    private ActivityBinding(View root) {
        this.root = root;
        this.ivBgImg = root.findViewById(R.id.iv_bg_img);
        this.playerView = root.findViewById(R.id.playerView);
        this.incomingCallLayout = root.findViewById(R.id.incoming_call_layout);
        this.ongoingCallLayout = root.findViewById(R.id.ongoing_call_layout);
        this.imageViewProfile = root.findViewById(R.id.image_view_profile);
        this.textViewCallerName = root.findViewById(R.id.text_view_caller_name);
        this.tvText = root.findViewById(R.id.tv_text);
        this.imageViewProfile1 = root.findViewById(R.id.image_view_profile1);
        this.textViewCallerName1 = root.findViewById(R.id.text_view_caller_name1);
        this.textViewNumber1 = root.findViewById(R.id.text_view_number1);
        this.rlMessage = root.findViewById(R.id.rl_message);
        this.rlRemindMe = root.findViewById(R.id.rl_remind_me);
        this.llCallAnimationTheme = root.findViewById(R.id.ll_call_animation_theme);
        this.animIvAccept = root.findViewById(R.id.anim_iv_accept);
        this.animIvDecline = root.findViewById(R.id.anim_iv_decline);
        this.llCallBtnTheme = root.findViewById(R.id.ll_call_btn_theme);
        this.layAns1 = root.findViewById(R.id.lay_ans1);
        this.answerButton = root.findViewById(R.id.answer_button);
        this.layDecline1 = root.findViewById(R.id.lay_decline1);
        this.declineButton = root.findViewById(R.id.decline_button);
        this.llMainCallBtnTheme = root.findViewById(R.id.ll_main_call_btn_theme);
        this.slider = root.findViewById(R.id.slider);
        this.layHangUp1 = root.findViewById(R.id.lay_hang_up1);
        this.imgHangup = root.findViewById(R.id.img_hangup);
    }

    /** Binds the views of root that carry these ids, such as the call screen's ringing part. */
    public static ActivityBinding bind(View root) {
        return new ActivityBinding(root);
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes take effect only once the view
        // is attached, for example through setContentView.
        return new ActivityBinding(inflater.inflate(R.layout.activity_view_fake_incoming_calls, null, false));
    }

    public View getRoot() {
        return root;
    }
}
