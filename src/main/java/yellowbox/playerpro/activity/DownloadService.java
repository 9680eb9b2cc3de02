/*
 * Turns the extras of a start intent into a DownloadItem and passes it, together with a K1_2
 * holder carrying DownloadDatabase and this service, to an AppTask that runs asynchronously. The
 * service does no work of its own after starting the task, and it offers no binding.
 */
package yellowbox.playerpro.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.tasks2.AppTask;
import com.google.android.gms.internal.measurement.K1_2;
import database.DownloadDatabase;
import model.DownloadItem;

/* Keeps a new download: the movie's extras (stream_id, name, stream_icon, video_url, container) go to AppTask mode 0. */
public class DownloadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String name = intent.getStringExtra("name");
        DownloadItem item = new DownloadItem();
        item.streamId = intent.getStringExtra("stream_id");
        // Name and title both take the name extra, and url and videoUrl both take video_url.
        item.name = item.title = name;
        item.icon = intent.getStringExtra("stream_icon");
        item.videoUrl = item.url = intent.getStringExtra("video_url");
        item.container = intent.getStringExtra("container");
        K1_2 holder = new K1_2(0);
        holder.E = new DownloadDatabase(this);
        holder.F = this;
        new AppTask(holder, item, name).execute(new String[0]);
        // If the process is killed, the system does not restart the service for this command.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
