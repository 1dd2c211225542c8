/*
 * Toggles one of four collapsible sections on a HelpFragment when clicked. Section 0, 1 and 2
 * select expandLayout1 to 3, and any other value selects expandLayout4. A visible layout is set to
 * GONE and its arrow shows ic_arrow_down; otherwise it is made VISIBLE and its arrow shows
 * ic_arrow_up.
 */
package recents;

import android.view.View;
import android.widget.ImageView;

import com.icontact.icalldialerpad.phonecall.R;

public final class ExpandToggleListener implements View.OnClickListener {
   /**
    * Values outside 0 to 2 all fall to the default branch and control the fourth section.
    */
   public final int section;

   /**
    * The binding is read at click time, so it must be set on the fragment before the first click.
    */
   public final HelpFragment fragment;

   public ExpandToggleListener(HelpFragment fragment, int section) {
      this.section = section;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int section = this.section;
      // Down is the default and is replaced by up only on the branch that expands.
      int iconRes = R.drawable.ic_arrow_down;
      switch(section) {
      case 0:
         // A visible section collapses, and anything else
         // (including INVISIBLE) expands.
         if (this.fragment.binding.expandLayout1.getVisibility() == View.VISIBLE) {
            this.fragment.binding.expandLayout1.setVisibility(View.GONE);
            // The view parameter is reused to point at the arrow icon; the clicked view itself is
            // never changed.
            view = this.fragment.binding.arrowIcon1;
         } else {
            this.fragment.binding.expandLayout1.setVisibility(View.VISIBLE);
            view = this.fragment.binding.arrowIcon1;
            iconRes = R.drawable.ic_arrow_up;
         }

         ((ImageView)view).setImageResource(iconRes);
         return;
      case 1:
         if (this.fragment.binding.expandLayout2.getVisibility() == View.VISIBLE) {
            this.fragment.binding.expandLayout2.setVisibility(View.GONE);
            view = this.fragment.binding.arrowIcon2;
         } else {
            this.fragment.binding.expandLayout2.setVisibility(View.VISIBLE);
            view = this.fragment.binding.arrowIcon2;
            iconRes = R.drawable.ic_arrow_up;
         }

         ((ImageView)view).setImageResource(iconRes);
         return;
      case 2:
         if (this.fragment.binding.expandLayout3.getVisibility() == View.VISIBLE) {
            this.fragment.binding.expandLayout3.setVisibility(View.GONE);
            view = this.fragment.binding.arrowIcon3;
         } else {
            this.fragment.binding.expandLayout3.setVisibility(View.VISIBLE);
            view = this.fragment.binding.arrowIcon3;
            iconRes = R.drawable.ic_arrow_up;
         }

         ((ImageView)view).setImageResource(iconRes);
         return;
      // Covers section 3 and any other unmatched value.
      default:
         if (this.fragment.binding.expandLayout4.getVisibility() == View.VISIBLE) {
            this.fragment.binding.expandLayout4.setVisibility(View.GONE);
            view = this.fragment.binding.arrowIcon4;
         } else {
            this.fragment.binding.expandLayout4.setVisibility(View.VISIBLE);
            view = this.fragment.binding.arrowIcon4;
            iconRes = R.drawable.ic_arrow_up;
         }

         ((ImageView)view).setImageResource(iconRes);
         return;
      }
   }
}
