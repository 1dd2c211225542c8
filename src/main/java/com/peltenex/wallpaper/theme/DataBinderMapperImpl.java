/*
 * Resolves a data-binding object for a view inflated from one of ten row layouts. A static table
 * turns each R.layout id into a case index from 1 to 10. b() looks up that index, checks the
 * view's root tag against the expected "layout/<name>_0" string and builds the matching binding
 * class. Layouts outside the table return null. collectDependencies lists the androidx
 * base-adapters mapper so that its layouts can be resolved as well.
 */
package com.peltenex.wallpaper.theme;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.icontact.icalldialerpad.phonecall.R;

import java.util.ArrayList;
import java.util.List;

import bindings.RowBlockedContactListBinding;
import bindings.RowCallBtnBinding2;
import bindings.RowContactListBinding;
import bindings.RowFavouriteContactBinding;
import bindings.RowLanguageAnnouncerBinding;
import bindings.RowQuickResponse1Binding;
import bindings.RowQuickResponseBinding;
import bindings.RowRingtoneListBinding;
import bindings.RowSongListBinding;
import bindings.RowWallpaperBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values pick the switch case in b(). SparseIntArray.get returns 0
     * for a missing key, so index 0 is never assigned and means "not this mapper's layout".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        layoutIds.put(R.layout.row_blocked_contact_list, 1);
        layoutIds.put(R.layout.row_call_btn, 2);
        layoutIds.put(R.layout.row_contact_list, 3);
        layoutIds.put(R.layout.row_favourite_contact, 4);
        layoutIds.put(R.layout.row_language_announcer, 5);
        layoutIds.put(R.layout.row_quick_response, 6);
        layoutIds.put(R.layout.row_quick_response1, 7);
        layoutIds.put(R.layout.row_ringtone_list, 8);
        layoutIds.put(R.layout.row_song_list, 9);
        layoutIds.put(R.layout.row_wallpaper, 10);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds the one dependency mapper. Without it, bindings for layouts owned by the androidx
        // base adapters could not be found through this mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A layout in the table must carry a root tag. A null tag throws at once instead of
            // returning null, so the caller cannot mistake it for an unknown layout.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Each case accepts exactly one tag string. Any other tag throws
                    // IllegalArgumentException, and the message names the layout and the tag that
                    // was received.
                    if ("layout/row_blocked_contact_list_0".equals(tag)) {
                        return new RowBlockedContactListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_blocked_contact_list is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/row_call_btn_0".equals(tag)) {
                        return new RowCallBtnBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for row_call_btn is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/row_contact_list_0".equals(tag)) {
                        return new RowContactListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_contact_list is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/row_favourite_contact_0".equals(tag)) {
                        return new RowFavouriteContactBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_favourite_contact is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/row_language_announcer_0".equals(tag)) {
                        return new RowLanguageAnnouncerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_language_announcer is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/row_quick_response_0".equals(tag)) {
                        return new RowQuickResponseBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_quick_response is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/row_quick_response1_0".equals(tag)) {
                        return new RowQuickResponse1Binding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_quick_response1 is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/row_ringtone_list_0".equals(tag)) {
                        return new RowRingtoneListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_ringtone_list is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/row_song_list_0".equals(tag)) {
                        return new RowSongListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_song_list is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/row_wallpaper_0".equals(tag)) {
                        return new RowWallpaperBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_wallpaper is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds, because every case from 1 to 10
        // either returns a binding or throws.
        return null;
    }
}
