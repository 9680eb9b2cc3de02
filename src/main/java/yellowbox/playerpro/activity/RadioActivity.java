/*
 * Lists the panel's radio stations, loaded by ListLoadTask mode 13, and plays them through a
 * MediaSessionHolder. startPlayback feeds AppGlobals.queue to the player, starting from
 * currentIndex, marks the static MediaSession active and sends the REFRESH broadcast. The
 * broadcast is restricted to this package and is received by a MultiReceiver of kind 10.
 * refreshState reads the current item from the player for the info line.
 */
package yellowbox.playerpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.receivers.MediaSessionHolder;
import app.receivers.MultiReceiver;
import common.AppGlobals;
import lists.RadioAdapter;
import model.MovieItem;
import playback.PlayerImpl;
import ref.ActivityRef;
import stream.ListLoadTask;
import yellowbox.playerpro.R;

import java.util.ArrayList;

/* The panel's radio stations; a tap plays the queue from that station through the media session. */
public class RadioActivity extends Activity {
    /**
     * Sent with setPackage and registered as not exported, so the broadcast stays within this app.
     */
    public static final String REFRESH = "yellowbox.playerpro.RADIO_REFRESH";
    public static MediaSession playerState;
    public final ArrayList stations = new ArrayList();
    public MediaSessionHolder session;
    public RadioAdapter adapter;
    public MultiReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_lists);
        session = new MediaSessionHolder(this);
        // active while a station plays: the refresh broadcast acts only then
        playerState = new MediaSession(this, "radio");
        adapter = new RadioAdapter(this, stations, new ActivityRef(this, 13));
        ((ListView) findViewById(R.id.list1)).setAdapter(adapter);
        receiver = new MultiReceiver(10, this);
        registerReceiver(receiver, new IntentFilter(REFRESH), Context.RECEIVER_NOT_EXPORTED);
        new ListLoadTask(13, this).execute(new String[0]);
    }

    /* Plays AppGlobals.queue from AppGlobals.currentIndex. */
    public void startPlayback() {
        // Items, then the seek, then prepare and play: the seek has to land in the new queue
        // before playback begins.
        session.wrapper.setItems(AppGlobals.queue);
        session.wrapper.seekToItem(AppGlobals.currentIndex);
        session.wrapper.prepare();
        session.wrapper.play();
        playerState.setActive(true);
        sendBroadcast(new android.content.Intent(REFRESH).setPackage(getPackageName()));
    }

    /* Shows the station playing now. */
    public void refreshState() {
        // Assumes player.items holds MovieItem entries and that index points inside the list.
        PlayerImpl player = session.player;
        ((TextView) findViewById(R.id.info)).setText(((MovieItem) player.items.get(player.index)).name);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed first, so no refresh can arrive after the sessions have been
        // released.
        unregisterReceiver(receiver);
        playerState.release();
        session.release();
        super.onDestroy();
    }
}
