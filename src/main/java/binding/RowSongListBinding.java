/*
 * Binds one device-song row: the constructor finds its cover, title and album views by id, and
 * inflate creates the row from row_song_list. setSong stores the song and fills the title and
 * album text.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.SongList;

/**
 * Binding of row_song_list: a device song row; setSong shows its title and album.
 */
public final class RowSongListBinding {
    private final View root;
    public final ImageView cover;
    public final TextView titleText;
    public final TextView albumText;
    /**
     * Set by setSong; null until a song is bound.
     */
    public SongList song;

    private RowSongListBinding(View root) {
        this.root = root;
        this.cover = root.findViewById(R.id.iv_song_cover);
        this.titleText = root.findViewById(R.id.tv_song_title);
        this.albumText = root.findViewById(R.id.tv_song_album);
    }

    public static RowSongListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowSongListBinding(inflater.inflate(R.layout.row_song_list, parent, attach));
    }

    public View getRoot() {
        return root;
    }

    /**
     * The cover image is not loaded here; only the two text views change.
     */
    public void setSong(SongList song) {
        this.song = song;
        titleText.setText(song.title);
        albumText.setText(song.album);
    }
}
