/*
 * Routes clicks from many screens through one listener class: each instance holds a kind, an owner
 * and an arg, and onClick picks a branch by kind, then casts owner and arg to the types that
 * branch expects. Most branches take a row holder, turn its adapter position into an item from a
 * list that must stay index-aligned with the adapter, and then update a selection, start an
 * activity or call back into the owning screen. The settings branches save a value, swap two views
 * and then schedule a follow-up step. The catch-up branch builds a timeshift stream URL from an
 * archived programme entry. Any kind outside 0 to 22 dismisses a dialog. The constructor does not
 * check that owner and arg match the kind, so a mismatch only shows up as a ClassCastException at
 * click time.
 */
package app.listener;

import adapter.CatchUpAdapter;
import adapter.CategoryAdapter;
import adapter.CategoryHolder;
import adapter.CategoryListener;
import adapter.ChannelAdapter;
import adapter.ChannelHolder;
import adapter.ChannelItemHolder;
import adapter.DownloadAdapter;
import adapter.EpgHolder;
import adapter.GroupHolder;
import adapter.ItemHolder;
import adapter.ListAdapter;
import adapter.LocalFileHolder;
import adapter.MenuHolder;
import adapter.ScheduleHolder;
import adapter.SeasonHolder;
import adapter.SelectionHolder;
import adapter.SeriesAdapter;
import adapter.SeriesHolder;
import adapter.SeriesListener;
import adapter.VodHolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import catchuplist.CatchUpHolder;
import catchuplist.EpgDayHolder;

import com.google.android.gms.internal.ads.AppSettings;

import common.AppGlobals;

import details.ActivityHolder;

import dialogs.AlertDialogBuilder;

import app.dispatch.DispatchHolder;

import epglist.ProgramHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import listref.MovieListRef;

import lists.ListSelectionAdapter;
import lists.RadioAdapter;

import logging.Logger;

import model.ArchivedEpgEntry;
import model.CategoryItem;
import model.DetailItem;
import model.DownloadItem;
import model.LocalFileItem;
import model.MenuOption;
import model.SeriesItem;
import model.TabItem;

import playerweb.YouTubePlayerBridge;

import ref.ActivityRef;

import tasks.EpgFetchTask;

import ui.DialogRunnable;
import ui.ListUpdater;

import util.ToastUtil;

import yellowbox.playerpro.activity.AddPlaylistActivity;
import yellowbox.playerpro.activity.AddSingleURLActivity;
import yellowbox.playerpro.activity.DetailsMovieActivity;
import yellowbox.playerpro.activity.DetailsSeriesActivity;
import yellowbox.playerpro.activity.DownloadActivity;
import yellowbox.playerpro.activity.RadioActivity;
import yellowbox.playerpro.activity.SelectPlayerActivity;
import yellowbox.playerpro.activity.SignInActivity;
import yellowbox.playerpro.activity.SignInDeviceActivity;
import yellowbox.playerpro.activity.UsersListActivity;
import yellowbox.playerpro.activity.catchup.CatchUpEpgActivity;
import yellowbox.playerpro.activity.epg.EPGOneActivity;
import yellowbox.playerpro.activity.epg.EPGTwoActivity;
import yellowbox.playerpro.activity.player.PlayerDownloadActivity;
import yellowbox.playerpro.activity.player.PlayerLocalActivity;
import yellowbox.playerpro.activity.player.PlayerSingleURLActivity;
import yellowbox.playerpro.activity.setting.SettingFormatActivity;
import yellowbox.playerpro.activity.setting.SettingMultiScreenActivity;
import yellowbox.playerpro.activity.setting.SettingTimeFormatActivity;
import yellowbox.playerpro.activity.ui.LocalStorageActivity;

/* Shared click listener; kind selects which screen's action runs. */
public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 22 have their own branches, and any other value
     * falls through to the dialog branch.
     */
    public final int kind;
    /**
     * Object whose state the chosen branch reads or changes. Its runtime type must be the one that
     * kind's branch casts to: an adapter, an activity, a player listener, a ListUpdater or a
     * Dialog.
     */
    public final Object owner;
    /**
     * Second per-kind value, such as the clicked view, a row holder whose position indexes a list,
     * a settings object, or an adapter or activity.
     */
    public final Object arg;

    /**
     * Stores the three values unchanged. Pairing kind with compatible owner and arg types is the
     * caller's duty.
     */
    public ClickListener(Object owner, int kind, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        // Fields are read into locals once, and each case then casts them to its own types.
        Object arg = this.arg;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                FullScreenPlayerListener fullScreenPlayerListener = (FullScreenPlayerListener) owner;
                // Tracker state 4 makes the button pause the player and swap its icon. Any other
                // state, including the initial state 1 set by FullScreenPlayerListener, sends
                // playVideo instead.
                if (fullScreenPlayerListener.tracker.state == 4) {
                    ((ImageView) arg).setImageResource(2131231201);
                    YouTubePlayerBridge youTubePlayerBridge = (YouTubePlayerBridge) fullScreenPlayerListener.host;
                    // Commands go through the bridge as a method name plus an empty argument
                    // array, aimed at the bridge's own target.
                    youTubePlayerBridge.invoke(youTubePlayerBridge.target, "pauseVideo", new Object[0]);
                    return;
                }
                ((ImageView) arg).setImageResource(2131231195);
                YouTubePlayerBridge youTubePlayerBridge2 = (YouTubePlayerBridge) fullScreenPlayerListener.host;
                youTubePlayerBridge2.invoke(youTubePlayerBridge2.target, "playVideo", new Object[0]);
                return;
            case 1:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) owner;
                // The dialog text is the series name after a fixed prefix, so a series named Foo
                // shows "Series - Foo".
                new AlertDialogBuilder(detailsSeriesActivity).show("Series - " + ((SeriesItem) arg).name);
                return;
            case 2:
                SignInActivity signInActivity = (SignInActivity) owner;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The link is arg followed directly by the activity's linkSuffix, with no
                // separator. ACTION_VIEW lets the system pick a handler, and if none exists
                // startActivity throws ActivityNotFoundException.
                intent.setData(Uri.parse(((String) arg) + signInActivity.linkSuffix));
                signInActivity.startActivity(intent);
                return;
            case 3:
                SignInActivity signInActivity2 = (SignInActivity) owner;
                // The flag is flipped first, and both the icon and the transformation below follow
                // the new value. A visible password shows as plain text through
                // HideReturnsTransformationMethod, and a hidden one is masked.
                Boolean visible = !signInActivity2.passwordVisible;
                signInActivity2.passwordVisible = visible;
                ((ImageView) arg).setImageResource(visible ? 2131231176 : 2131231177);
                signInActivity2.passwordInput.setTransformationMethod(Boolean.TRUE.equals(signInActivity2.passwordVisible) ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                return;
            case 4:
                SettingFormatActivity settingFormatActivity = (SettingFormatActivity) owner;
                // Cases 4 to 6 share one pattern: save a setting, hide one view, show another,
                // then after 500 ms run a DelayedStep whose code is 24, 26 or 28 depending on the
                // screen.
                int format = settingFormatActivity.selectedFormat;
                ((AppSettings) arg).setPlayerFormat(format);
                settingFormatActivity.findViewById(2131428458).setVisibility(View.GONE);
                settingFormatActivity.findViewById(2131428142).setVisibility(View.VISIBLE);
                // A Handler built without a Looper binds to the calling thread's looper, so the
                // delayed step runs on the same UI thread that handled the click.
                new Handler().postDelayed(new com.google.android.material.timepicker.DelayedStep(24, settingFormatActivity), 500L);
                return;
            case 5:
                SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) owner;
                AppSettings preferences = settingMultiScreenActivity.preferences;
                // The checkbox state is read at click time, so it reflects the toggle the click
                // has just applied.
                boolean isChecked = ((CheckBox) arg).isChecked();
                SharedPreferences.Editor editor = preferences.editor;
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, without blocking the click.
                editor.putBoolean("is_screen", isChecked);
                editor.apply();
                settingMultiScreenActivity.findViewById(2131428458).setVisibility(View.GONE);
                settingMultiScreenActivity.findViewById(2131428142).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new com.google.android.material.timepicker.DelayedStep(26, settingMultiScreenActivity), 500L);
                return;
            case 6:
                SettingTimeFormatActivity settingTimeFormatActivity = (SettingTimeFormatActivity) owner;
                // The value saved comes from the activity's own timeFormat flag, not from the
                // clicked view.
                boolean timeFormat = settingTimeFormatActivity.timeFormat;
                SharedPreferences.Editor edit2 = ((AppSettings) arg).editor;
                edit2.putBoolean("time_format", timeFormat);
                edit2.apply();
                settingTimeFormatActivity.findViewById(2131428458).setVisibility(View.GONE);
                settingTimeFormatActivity.findViewById(2131428142).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new com.google.android.material.timepicker.DelayedStep(28, settingTimeFormatActivity), 500L);
                return;
            case 7:
                ListAdapter listAdapter = (ListAdapter) owner;
                VodHolder vodHolder = (VodHolder) arg;
                // For this kind the adapter's listener must be a MovieListRef whose owner is a
                // DetailsMovieActivity.
                MovieListRef movieListRef = (MovieListRef) listAdapter.listener;
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) movieListRef.owner;
                // The name shown comes from the ref's own list at the adapter position, so both
                // lists must stay index-aligned.
                Toast.makeText(detailsMovieActivity, ((DetailItem) ((ArrayList) movieListRef.items).get(vodHolder.getPosition())).name, Toast.LENGTH_SHORT).show();
                return;
            case 8:
                ChannelAdapter channelAdapter = (ChannelAdapter) owner;
                ChannelHolder channelHolder = (ChannelHolder) arg;
                SignInActivity signInActivity3 = (SignInActivity) ((ActivityRef) channelAdapter.listener).owner;
                // The option panel is shown only when row 0 is picked and hidden for every other
                // row.
                signInActivity3.optionPanel.setVisibility(channelHolder.getPosition() == 0 ? View.VISIBLE : View.GONE);
                ChannelAdapter channelAdapter2 = signInActivity3.optionAdapter;
                // The selection is written to the activity's optionAdapter, and refresh then
                // redraws it with the new highlighted index.
                channelAdapter2.hasSelection = Boolean.TRUE;
                channelAdapter2.selectedIndex = channelHolder.getPosition();
                channelAdapter2.refresh();
                return;
            case 9:
                DownloadAdapter downloadAdapter = (DownloadAdapter) owner;
                EpgHolder epgHolder = (EpgHolder) arg;
                DispatchHolder dispatchHolder = downloadAdapter.listener;
                DownloadActivity downloadActivity = (DownloadActivity) dispatchHolder.target;
                Intent intent2 = new Intent(downloadActivity, PlayerDownloadActivity.class);
                // Title and URL both come from the activity's downloads list at the holder's
                // position, so that list must stay index-aligned with the adapter rows.
                intent2.putExtra("channel_title", ((DownloadItem) downloadActivity.downloads.get(epgHolder.getPosition())).title);
                intent2.putExtra("channel_url", ((DownloadItem) downloadActivity.downloads.get(epgHolder.getPosition())).url);
                downloadActivity.startActivity(intent2);
                return;
            case 10:
                ListSelectionAdapter listSelectionAdapter = (ListSelectionAdapter) owner;
                MenuHolder menuHolder = (MenuHolder) arg;
                ((ActivityHolder) listSelectionAdapter.listener).activity.seasonPager.setPage(menuHolder.getPosition());
                return;
            case 11:
                CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                ItemHolder itemHolder = (ItemHolder) arg;
                CategoryListener categoryListener = (CategoryListener) categoryAdapter.listener;
                // Only the position is forwarded, and the listener resolves which category it
                // means.
                categoryListener.onSelected(itemHolder.getPosition());
                return;
            case 12:
                SeriesAdapter seriesAdapter = (SeriesAdapter) owner;
                ChannelItemHolder channelItemHolder = (ChannelItemHolder) arg;
                SeriesListener seriesListener = (SeriesListener) seriesAdapter.listener;
                seriesListener.onSelected(channelItemHolder.getPosition());
                return;
            case 13:
                RadioAdapter radioAdapter = (RadioAdapter) owner;
                SeriesHolder seriesHolder = (SeriesHolder) arg;
                ActivityRef activityRef = (ActivityRef) radioAdapter.listener;
                RadioActivity radioActivity = (RadioActivity) activityRef.owner;
                // The index is set before the queue is refilled. The queue is then replaced by a
                // copy of all stations, so the index points into that copy: tapping the third
                // station sets index 2 with the queue equal to the station list.
                AppGlobals.currentIndex = seriesHolder.getPosition();
                ArrayList arrayList = AppGlobals.queue;
                if (!arrayList.isEmpty()) {
                    arrayList.clear();
                }
                arrayList.addAll(radioActivity.stations);
                radioActivity.startPlayback();
                return;
            case 14:
                CategoryAdapter categoryAdapter2 = (CategoryAdapter) owner;
                // selectedId stores the id of the item at the clicked position rather than the
                // position itself, and refresh redraws the rows against that id.
                categoryAdapter2.selectedId = ((CategoryItem) ((ArrayList) categoryAdapter2.items).get(((CategoryHolder) arg).getPosition())).id;
                categoryAdapter2.refresh();
                return;
            case 15:
                ChannelAdapter channelAdapter3 = (ChannelAdapter) owner;
                SeasonHolder seasonHolder = (SeasonHolder) arg;
                // Tabs whose id is "0" ignore clicks. Otherwise the activity's seasons list is
                // read at the same position, so it must stay index-aligned with the adapter items.
                if (!((TabItem) channelAdapter3.items.get(seasonHolder.getPosition())).id.equals("0")) {
                    DetailsSeriesActivity detailsSeriesActivity2 = ((ActivityHolder) channelAdapter3.selectionListener).activity;
                    detailsSeriesActivity2.seasonNumber = ((TabItem) detailsSeriesActivity2.seasons.get(seasonHolder.getPosition())).id;
                    // Episodes start loading for the new season number before the tab highlight
                    // moves.
                    detailsSeriesActivity2.loadEpisodes();
                    channelAdapter3.selectedIndex = seasonHolder.getPosition();
                    channelAdapter3.refresh();
                    return;
                }
                return;
            case 16:
                ListAdapter listAdapter2 = (ListAdapter) owner;
                SelectionHolder selectionHolder = (SelectionHolder) arg;
                MovieListRef movieListRef2 = (MovieListRef) listAdapter2.listener;
                SelectPlayerActivity activity2 = (SelectPlayerActivity) movieListRef2.owner;
                // The row title is compared with localized resource strings in the order below.
                // The first match decides the action, and a title that matches none does nothing.
                String option = ((MenuOption) ((ArrayList) movieListRef2.items).get(selectionHolder.getPosition())).title;
                if (option.equals(activity2.getString(2131951964))) {
                    Intent intent3 = new Intent(activity2, SignInActivity.class);
                    // CLEAR_TOP together with finish() removes this selection screen, so going
                    // back does not return to it.
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The "from" extra distinguishes these two sign-in routes, and the other
                    // screens receive an empty value.
                    intent3.putExtra("from", "xtream");
                    activity2.startActivity(intent3);
                    activity2.finish();
                    return;
                } else if (option.equals(activity2.getString(2131951617))) {
                    Intent intent4 = new Intent(activity2, SignInActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent4.putExtra("from", "stream");
                    activity2.startActivity(intent4);
                    activity2.finish();
                    return;
                } else if (option.equals(activity2.getString(2131951986))) {
                    Intent intent5 = new Intent(activity2, AddPlaylistActivity.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent5.putExtra("from", "");
                    activity2.startActivity(intent5);
                    activity2.finish();
                    return;
                } else if (option.equals(activity2.getString(2131951963))) {
                    Intent intent6 = new Intent(activity2, SignInDeviceActivity.class);
                    intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent6.putExtra("from", "");
                    activity2.startActivity(intent6);
                    activity2.finish();
                    return;
                } else if (option.equals(activity2.getString(2131952129))) {
                    Intent intent7 = new Intent(activity2, AddSingleURLActivity.class);
                    intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent7.putExtra("from", "");
                    activity2.startActivity(intent7);
                    activity2.finish();
                    return;
                } else if (option.equals(activity2.getString(2131951952))) {
                    Intent intent8 = new Intent(activity2, UsersListActivity.class);
                    intent8.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent8.putExtra("from", "");
                    activity2.startActivity(intent8);
                    activity2.finish();
                    return;
                } else if (option.equals(activity2.getString(2131951619))) {
                    // Unlike the other targets, the download list opens without finishing this
                    // screen, so back returns here.
                    activity2.startActivity(new Intent(activity2, DownloadActivity.class));
                    return;
                } else if (option.equals(activity2.getString(2131951620))) {
                    // login_type is saved to the "yellowbox_sph" preferences file (mode 0,
                    // private) before the local-storage screen opens.
                    SharedPreferences.Editor edit3 = activity2.getSharedPreferences("yellowbox_sph", 0).edit();
                    edit3.putString("login_type", "videos");
                    edit3.apply();
                    Intent intent9 = new Intent(activity2, LocalStorageActivity.class);
                    intent9.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent9.putExtra("from", "");
                    activity2.startActivity(intent9);
                    activity2.finish();
                    return;
                } else if (option.equals(activity2.getString(2131951662))) {
                    Intent intent10 = new Intent(Intent.ACTION_VIEW);
                    // The user's id follows a fixed label after the contact URL, and the whole
                    // string is parsed as the view link.
                    intent10.setData(Uri.parse(activity2.contactUrl + " Meu Id: " + activity2.myId));
                    activity2.startActivity(intent10);
                    return;
                } else if (option.equals(activity2.getString(2131952216))) {
                    Intent intent11 = new Intent(Intent.ACTION_VIEW);
                    intent11.setData(Uri.parse(activity2.supportUrl + " Meu Id: " + activity2.myId));
                    activity2.startActivity(intent11);
                    return;
                } else {
                    return;
                }
            case 17:
                SeriesAdapter seriesAdapter2 = (SeriesAdapter) owner;
                ScheduleHolder scheduleHolder = (ScheduleHolder) arg;
                GroupHolder groupHolder = (GroupHolder) seriesAdapter2.listener;
                groupHolder.onSelected(scheduleHolder.getPosition());
                return;
            case 18:
                ListAdapter listAdapter3 = (ListAdapter) owner;
                // The position is read once and used for both extras, so title and URL come from
                // the same file entry.
                int position = ((LocalFileHolder) arg).getPosition();
                ActivityRef activityRef2 = (ActivityRef) listAdapter3.listener;
                LocalStorageActivity localStorageActivity = (LocalStorageActivity) activityRef2.owner;
                Intent intent12 = new Intent(localStorageActivity, PlayerLocalActivity.class);
                intent12.putExtra("channel_title", ((LocalFileItem) localStorageActivity.files.get(position)).title);
                intent12.putExtra("channel_url", ((LocalFileItem) localStorageActivity.files.get(position)).url);
                localStorageActivity.startActivity(intent12);
                return;
            case 19:
                CatchUpAdapter catchUpAdapter2 = (CatchUpAdapter) owner;
                CatchUpHolder catchUpHolder = (CatchUpHolder) arg;
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) ((ActivityRef) catchUpAdapter2.listener).owner;
                // Only entries whose archived flag equals 1 react to a click, and every other row
                // ignores it.
                if (((ArchivedEpgEntry) catchUpEpgActivity.programs.get(catchUpHolder.getPosition())).archived == 1) {
                    ArchivedEpgEntry archivedEpgEntry2 = (ArchivedEpgEntry) catchUpEpgActivity.programs.get(catchUpHolder.getPosition());
                    try {
                        // Three formats are used: the first parses the entry's start and end, the
                        // second gives the start stamp for the URL, and the third gives the time
                        // of day.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        // A parse failure here throws ParseException outside the inner try, so it
                        // reaches the outer catch and shows the generic error toast, not the
                        // date-parse one.
                        Date startDate = simpleDateFormat.parse(archivedEpgEntry2.start);
                        Date endDate = simpleDateFormat.parse(archivedEpgEntry2.end);
                        if (startDate == null || endDate == null) {
                            return;
                        }
                        String timeShiftStarted = simpleDateFormat3.format(startDate);
                        String timeShiftEnded = simpleDateFormat3.format(endDate);
                        String timeStamp = simpleDateFormat2.format(startDate);
                        try {
                            // These re-parse only the time-of-day strings and serve just as a
                            // gate. The duration below uses the full start and end dates.
                            Date startTime = simpleDateFormat3.parse(timeShiftStarted);
                            Date endTime = simpleDateFormat3.parse(timeShiftEnded);
                            if (startTime != null && endTime != null) {
                                // duration in minutes
                                long durationMinutes = ((endDate.getTime() - startDate.getTime()) / 60000L);
                                // The start is sent as yyyy-MM-dd:HH:mm:ss. The duration is whole
                                // minutes between start and end, dates included, with any remainder
                                // of seconds dropped: 20:00:00 to 21:30:00 gives 90, 23:00:00 to
                                // 00:30:00 the next day gives 90, and 20:00:00 to 20:59:59 gives 59.
                                String timeShiftURL = catchUpEpgActivity.account.getServerUrl() + "streaming/timeshift.php?username=" + catchUpEpgActivity.account.getUsername() + "&password=" + catchUpEpgActivity.account.getPassword() + "&stream=" + catchUpEpgActivity.streamId + "&start=" + timeStamp + "&duration=" + String.valueOf(durationMinutes);
                                Intent intent13 = new Intent(catchUpEpgActivity, PlayerSingleURLActivity.class);
                                // The entry title is stored as Base64 and decoded with the
                                // platform default charset. Malformed Base64 throws
                                // IllegalArgumentException, which the outer catch turns into the
                                // generic error toast.
                                intent13.putExtra("channel_title", new String(Base64.decode(archivedEpgEntry2.title, Base64.DEFAULT)));
                                intent13.putExtra("channel_url", timeShiftURL);
                                catchUpEpgActivity.startActivity(intent13);
                                return;
                            }
                            return;
                        } catch (ParseException e) {
                            ToastUtil.show(catchUpEpgActivity, "\ud83d\ude41 Erro ao analisar a data", 0);
                            return;
                        }
                    } catch (Exception ex) {
                        ToastUtil.show(catchUpEpgActivity, "\ud83d\ude41 Erro inesperado", 0);
                        return;
                    }
                } else {
                    return;
                }
            case 20:
                ChannelAdapter channelAdapter4 = (ChannelAdapter) owner;
                EpgDayHolder epgDayHolder = (EpgDayHolder) arg;
                // Day tabs with id "0" are ignored. Otherwise an EpgFetchTask is started with mode
                // 2 for the chosen day before the tab highlight moves.
                if (!((TabItem) channelAdapter4.items.get(epgDayHolder.getPosition())).id.equals("0")) {
                    CatchUpEpgActivity catchUpEpgActivity2 = (CatchUpEpgActivity) ((ActivityRef) channelAdapter4.selectionListener).owner;
                    // The day is read from the activity's days list at the adapter position, so
                    // that list must stay index-aligned with the adapter items.
                    TabItem selectedDay = (TabItem) catchUpEpgActivity2.days.get(epgDayHolder.getPosition());
                    new EpgFetchTask(catchUpEpgActivity2, 2, selectedDay).execute(new String[0]);
                    channelAdapter4.selectedIndex = epgDayHolder.getPosition();
                    channelAdapter4.refresh();
                    return;
                }
                return;
            case 21:
                ChannelAdapter channelAdapter5 = (ChannelAdapter) owner;
                ProgramHolder programHolder = (ProgramHolder) arg;
                ActivityRef activityRef3 = (ActivityRef) channelAdapter5.selectionListener;
                // The ActivityRef's kind picks the screen. Kind 10 means an EPGOneActivity, and
                // any other value is cast to EPGTwoActivity. Both store the category and move the
                // highlight before reloading channels, but only the second screen gets the
                // position as an argument.
                switch (activityRef3.kind) {
                    case 10:
                        EPGOneActivity ePGOneActivity = (EPGOneActivity) activityRef3.owner;
                        ePGOneActivity.selectedCategory = programHolder.getPosition();
                        ChannelAdapter channelAdapter6 = ePGOneActivity.categoryAdapter;
                        channelAdapter6.selectedIndex = programHolder.getPosition();
                        channelAdapter6.refresh();
                        ePGOneActivity.loadChannels();
                        return;
                    default:
                        EPGTwoActivity ePGTwoActivity = (EPGTwoActivity) activityRef3.owner;
                        ePGTwoActivity.selectedCategory = programHolder.getPosition();
                        ChannelAdapter channelAdapter7 = ePGTwoActivity.categoryAdapter;
                        channelAdapter7.selectedIndex = programHolder.getPosition();
                        channelAdapter7.refresh();
                        ePGTwoActivity.loadChannels(programHolder.getPosition());
                        return;
                }
            case 22:
                // Here the roles are swapped: arg is the adapter and owner is the updater, which
                // receives the adapter's current selectedId.
                CategoryAdapter categoryAdapter3 = (CategoryAdapter) arg;
                int selectedId = categoryAdapter3.selectedId;
                ((ListUpdater) owner).update(selectedId);
                Logger.log();
                return;
            default:
                // The fallback branch treats owner as a Dialog and arg as an Activity. It acts
                // only while the dialog is showing and posts a mode-1 DialogRunnable to the UI
                // thread, which runs it at once if already on that thread.
                Dialog dialog = (Dialog) owner;
                if (dialog.isShowing()) {
                    Activity activity = (Activity) arg;
                    activity.runOnUiThread(new DialogRunnable(dialog, activity, 1));
                    return;
                }
                return;
        }
    }

    /**
     * Builds the local-file row listener with kind 18. The adapter is the owner and the holder is
     * the arg, and the holder's position picks the file at click time.
     */
    public ClickListener(ListAdapter listAdapter, LocalFileItem localFileItem, LocalFileHolder localFileHolder) {
        this.kind = 18;
        this.owner = listAdapter;
        this.arg = localFileHolder;
    }
}
