/*
 * Records spinner choices on CallAnnouncerFragment. Code 0 stores the position in timeIndex, and
 * any other code stores it in durationIndex. Both branches then recolour the spinner's displayed
 * text with the theme's light_txt_color.
 */
package recents;

import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.icontact.icalldialerpad.phonecall.R;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final CallAnnouncerFragment fragment;

    public SpinnerSelectListener(CallAnnouncerFragment callAnnouncerFragment, int action) {
        this.action = action;
        this.fragment = callAnnouncerFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        int action = this.action;
        CallAnnouncerFragment callAnnouncerFragment = this.fragment;
        switch (action) {
            case 0:
                // Stores the raw position unchecked; for example, picking the third entry stores
                // 2.
                callAnnouncerFragment.timeIndex = position;
                TypedValue typedValue = new TypedValue();
                // With resolveRefs true, resourceId receives the colour resource behind the
                // attribute, which getColor then loads. The cast assumes the spinner's first child
                // is a TextView.
                callAnnouncerFragment.requireContext().getTheme().resolveAttribute(R.attr.light_txt_color, typedValue, true);
                ((TextView) adapterView.getChildAt(0)).setTextColor(ContextCompat.getColor(callAnnouncerFragment.requireContext(), typedValue.resourceId));
                return;
            default:
                callAnnouncerFragment.durationIndex = position;
                TypedValue typedValue2 = new TypedValue();
                callAnnouncerFragment.requireContext().getTheme().resolveAttribute(R.attr.light_txt_color, typedValue2, true);
                ((TextView) adapterView.getChildAt(0)).setTextColor(ContextCompat.getColor(callAnnouncerFragment.requireContext(), typedValue2.resourceId));
                return;
        }
    }

    /**
     * With no selection, timeIndex and durationIndex keep their previous values.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
