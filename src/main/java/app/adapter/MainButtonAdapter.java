/*
 * Supplies the six cells of the main screen's button grid from the activity's current state and
 * the user's preferences. refreshButtons reads the preferences and fills three parallel arrays:
 * icon resource ids, labels and click listeners, one entry per grid position. getCount and getView
 * read those arrays, so refreshButtons must have run first (the constructor runs it once), and it
 * must run again before changes in state or preferences show. getView decides separately whether
 * each position is enabled, inflates an enabled or disabled layout, and sizes the cell to fill a
 * 3×2 or 2×3 grid. In an active ModeState the cells come from server button definitions, kept on
 * disk and taken six at a time by the state's level.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.MainActivity;
import com.lorvotix.ccs.client.dtos.ButtonDTO;

import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;

import app.main.ActionButtonListener;
import app.main.ServiceButtonListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.gps.state.BaseState;
import app.gps.state.ConnectingState;
import app.gps.state.LoadingState;
import app.gps.state.ModeState;
import app.gps.state.PausedState;
import app.gps.state.ReadyState;
import app.gps.state.StoppedState;
import app.gps.state.ToggleState;
import app.ccs.AtmStatus;

public final class MainButtonAdapter extends BaseAdapter {

    public static final Logger log = LoggerFactory.getLogger(MainButtonAdapter.class);

    /**
     * Gives the current state (activity.notifier.currentState), resources, strings and
     * preferences, and is passed to every listener.
     */
    public final MainActivity activity;
    public final LayoutInflater inflater;
    /**
     * Drawable resource id per grid position; 0 sets no image, so the layout's own image stays.
     */
    public int[] iconIds;
    public HashMap<Integer, Bitmap> bitmapCache;
    /**
     * Text per grid position; a null entry leaves the layout's text unchanged.
     */
    public String[] labels;
    /**
     * Click handler per grid position; a null entry leaves the cell with no click handler.
     */
    public View.OnClickListener[] listeners;

    /**
     * Shared job status; its current job and inRank flag decide several icons, labels and
     * listeners.
     */
    public final AtmStatus state = AtmStatus.getInstance();

    /**
     * Preference values cached by refreshButtons; getView also reads them, so they hold the values
     * from the last refresh.
     */
    public boolean showInfoZonesWhenBusy;
    public boolean bidEnabled;
    public boolean showBidWhileBusy;
    public boolean connectViaBt;
    public boolean showLeaveRank;
    public boolean autoCloseMessage;
    public boolean showPobArrivedBooking;
    /**
     * Unread count from preferences; it reaches the comm labels only when autoCloseMessage is
     * true.
     */
    public int unreadMessages;

    @Override
    public int getCount() {
        // The grid has six cells. In a state none of the branches handles, refreshButtons
        // leaves the arrays empty, so this count follows the shortest of them.
        return Math.min(iconIds.length, Math.min(labels.length, listeners.length));
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    /**
     * Server-defined buttons for the ModeState pages, loaded from the app file buttonDTOs by
     * getCommButtons and kept across refreshes.
     */
    public List<ButtonDTO> buttonDtos;

    /**
     * Returns six slots for the current ModeState page, with null where no button falls. A
     * button's order picks page and slot: level L covers orders (L-1)*6 to L*6-1, and the slot is
     * order % 6. At level 2, for example, order 8 goes to slot 2 and order 3 is skipped. With two
     * buttons of the same order, the later one wins the slot. The cast needs the current state to
     * be a ModeState, which every caller here checks first.
     */
    public ButtonDTO[] getCommButtons() {

        ButtonDTO[] buttons = new ButtonDTO[6];

        if (buttonDtos == null || buttonDtos.isEmpty()) {

            log.info("Loading comm buttons from disk.");

            try {
                // The file is read only while the list is null or empty; a missing or unreadable
                // file is logged and leaves the list as it was.
                ObjectInputStream in = new ObjectInputStream(activity.openFileInput("buttonDTOs"));
                //noinspection unchecked
                buttonDtos = (List<ButtonDTO>) in.readObject();
                in.close();
            } catch (Exception e) {
                log.warn("comm buttons is empty, downloading comm buttons", e);
            }

        }

        // If the list is still null after a failed read, every slot stays empty.
        if (buttonDtos == null) {
            return buttons;
        }

        // keep only the buttons that belong to the current page
        for (ButtonDTO buttonDto : buttonDtos) {
            int order = buttonDto.getOrder();
            int level = ((ModeState) activity.notifier.currentState).level;
            if (order >= ((level - 1) * 6) && order <= ((level * 6) - 1)) {
                buttons[order % 6] = buttonDto;
            }
        }

        return buttons;

    }

    /**
     * Builds the comm label, adding the count in parentheses when it is nonzero; for 3 the label
     * is followed by " (3)". Callers pass 0 to hide the count.
     */
    public String getCommLabel(int unreadMessageCount) {
        String text = activity.getString(R.string.main_btncomm);
        if (unreadMessageCount != 0) {
            text += " (" + unreadMessageCount + ")";
        }
        return text;
    }

    /**
     * Decides from the current state whether this position is enabled, then inflates a new cell
     * from the enabled or disabled layout; convertView is never reused. The tests mostly match
     * those refreshButtons uses for icons and listeners. A position out of range of the arrays
     * throws, so the position must stay below getCount.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        boolean enabled;

        BaseState current = activity.notifier.currentState;

        // Server-defined buttons are always enabled.
        if (current instanceof ModeState && ((ModeState) current).active) {

            enabled = true;

        } else if (current instanceof ToggleState && ((ToggleState) current).enabled) {

            // Only positions 0, 1, 2 and 5 can be enabled here. Position 1 turns off once the job
            // isArrived or isPob, and position 2 once it isPob; positions 3 and 4 are blank cells.
            if (position == 0) {
                enabled = AtmStatus.isCbkJob();
            } else if (position == 1) {
                enabled = !state.currentJob.isArrived() && !state.currentJob.isPob();
            } else if (position == 2) {
                enabled = !state.currentJob.isPob();
            } else enabled = position == 5;

        } else if (current instanceof StoppedState) {

            // Position 1 depends on the info-zones preference. Position 4 is then decided by the
            // booking preference or a callback job, overriding the first test.
            enabled = position != 1 || showInfoZonesWhenBusy;

            if (position == 4) {
                enabled = (showPobArrivedBooking || AtmStatus.isCbkJob());
            }

        } else if (current instanceof LoadingState || current instanceof ReadyState) {

            // Code 1 and any other code each get their own set of six buttons, matching the split
            // in refreshButtons.
            if (current.code == 1) {
                if (position == 4) {
                    // Reads the preference afresh here, shadowing the field that refreshButtons
                    // set.
                    boolean showPobArrivedBooking = activity.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS).getBoolean("show_pob_arrived_booking", false);
                    enabled = (showPobArrivedBooking || AtmStatus.isCbkJob());
                } else enabled = true;
            } else {
                if (position == 0) {
                    enabled = showInfoZonesWhenBusy;
                } else if (position == 3) {
                    enabled = bidEnabled && showBidWhileBusy;
                } else enabled = true;
            }

        } else if (current instanceof PausedState) {

            // Only code 1 gates positions 2 and 3, on connect_via_bt and bidding; the other code
            // enables every cell.
            if (current.code == 1 && position == 2) {
                enabled = connectViaBt;
            } else if (current.code == 1 && position == 3) {
                enabled = bidEnabled;
            } else {
                enabled = true;
            }

        } else {
            // States not matched above, ConnectingState among them, enable every cell.
            enabled = true;
        }

        final int[] viewIds = {
                R.id.buttonBaseText,
                R.id.buttonBaseImageView
        };

        int layoutId = enabled ? R.layout.btn_main_base : R.layout.btn_main_base_disabled;

        View btnView = inflater.inflate(layoutId, parent, false);

        // With a null listener the cell has no click handler.
        if (listeners[position] != null) {
            btnView.setOnClickListener(listeners[position]);
        }

        if (labels[position] != null) {
            TextView t = (TextView) btnView.findViewById(viewIds[0]);
            t.setText(labels[position]);
        }

        int h, w, m;

        // Converts three density-independent pixels to screen pixels; this is the unit for the
        // margin.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                activity.getResources().getDisplayMetrics());

        // Taller than wide gives 3 rows by 2 columns with a 4-unit margin; otherwise 2 rows by 3
        // columns with a 3-unit margin. For a 720×1200 grid at density 2, px is 6 and m is 24, so
        // each cell is 336 wide by 376 high. The parent must be a GridView, because its row
        // spacing is set to the margin.
        if (parent.getHeight() > parent.getWidth()) {

            h = parent.getHeight() / 3;
            w = parent.getWidth() / 2;

            m = (int) (4 * px);
            h -= m;
            w -= m;

            ((GridView) parent).setVerticalSpacing(m);

        } else {

            h = parent.getHeight() / 2;
            w = parent.getWidth() / 3;

            m = (int) (3 * px);
            h -= m;
            w -= m;

            ((GridView) parent).setVerticalSpacing(m);

        }

        // An id of 0, as in empty ModeState slots, keeps the layout's image.
        int imgId = iconIds[position];
        if (imgId != 0) {
            if (imgId != 0) {
                ImageView iv = (ImageView) btnView.findViewById(viewIds[1]);
                iv.setImageResource(iconIds[position]);
            }
        }

        // Sets a fixed size for each cell so the cells fill the grid.
        btnView.setLayoutParams(new AbsListView.LayoutParams(w, h));

        return btnView;

    }

    /**
     * Fills the arrays at once, so getCount and getView can run right after construction; a null
     * current state gives empty arrays and no cells.
     */
    public MainButtonAdapter(MainActivity activity) {
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        refreshButtons();
    }

    /**
     * Rebuilds the three arrays in three passes: icons, then labels, then listeners. Each pass
     * reads the current state again and picks its branch with the same tests in the same order,
     * with active ModeState tested first. Any other state, or none, leaves every array empty, so
     * getCount returns 0.
     */
    public void refreshButtons() {

        // By default info zones when busy, bid while busy and connect_via_bt are on, the other
        // flags are off, and the unread count is 0.
        SharedPreferences sp = activity.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);

        showInfoZonesWhenBusy = sp.getBoolean("pref_show_info_zones_when_busy", true);
        showBidWhileBusy = sp.getBoolean("pref_show_bid_while_busy", true);
        connectViaBt = sp.getBoolean("connect_via_bt", true);
        showLeaveRank = sp.getBoolean("pref_show_leave_rank", false);
        autoCloseMessage = sp.getBoolean("pref_auto_close_message", false);
        unreadMessages = sp.getInt("num_unread_messages", 0);
        showPobArrivedBooking = sp.getBoolean("show_pob_arrived_booking", false);
        bidEnabled = sp.getBoolean("pref_enable_bid", false);

        BaseState current = activity.notifier.currentState;

        if (current instanceof ModeState && ((ModeState) current).active) {

            iconIds = new int[6];

            Resources resources = activity.getResources();

            // Each slot is filled only when the page has a button for it; empty slots keep id 0.
            ButtonDTO[] buttonDtos = getCommButtons();

            for (int i = 0; i < iconIds.length; i++) {

                ButtonDTO button = buttonDtos[i];

                if (button != null) {

                    String pkgName = activity.getPackageName();

                    // Looks up the DTO's icon name among the drawables; 0 means it was not found,
                    // and the bullhorn drawable is used instead.
                    int buttonVisual = resources.getIdentifier(button.getIconName(), "drawable", pkgName);

                    if (buttonVisual == 0) {
                        buttonVisual = R.drawable.bullhorn;
                    }

                    iconIds[i] = buttonVisual;

                }

            }

        } else if (current instanceof ToggleState && ((ToggleState) current).enabled) {

            iconIds = new int[6];

            // Each icon switches to its disabled form under the same condition that disables the
            // cell in getView.
            iconIds[0] = AtmStatus.isCbkJob() ? R.drawable.main_callback : R.drawable.main_callbackdisabled;
            iconIds[1] = state.currentJob.isPob() || state.currentJob.isArrived() ? R.drawable.icon_passenger_arrived_disabled : R.drawable.icon_passenger_arrived;
            iconIds[2] = state.currentJob.isPob() ? R.drawable.icon_passenger_pob_disabled : R.drawable.icon_passenger_pob;
            // Positions 3 and 4 show a transparent color resource, which leaves the cell blank.
            iconIds[3] = android.R.color.transparent;
            iconIds[4] = android.R.color.transparent;
            iconIds[5] = R.drawable.icon_return;

        } else if (current instanceof StoppedState) {

            iconIds = new int[6];

            // Position 4 shows the passenger icon when the booking preference is on; otherwise it
            // shows the callback icon, in its disabled form unless the job is a callback job.
            int arrivedPob = showPobArrivedBooking ? R.drawable.icon_passenger : (AtmStatus.isCbkJob() ? R.drawable.main_callback : R.drawable.main_callbackdisabled);

            iconIds[0] = R.drawable.icon_job_data;
            iconIds[1] = showInfoZonesWhenBusy ? R.drawable.icon_fleet : R.drawable.icon_fleet_disabled;
            iconIds[2] = R.drawable.icon_send_null;
            iconIds[3] = R.drawable.icon_comm;
            iconIds[4] = arrivedPob;
            iconIds[5] = R.drawable.icon_maps;

        } else if (current instanceof LoadingState || current instanceof ReadyState) {

            // Code 1 shows the job actions with icon_more; other codes show a second set that ends
            // with icon_return.
            if (current.code == 1) {

                int arrivedPob = showPobArrivedBooking ? R.drawable.icon_passenger : (AtmStatus.isCbkJob() ? R.drawable.main_callback : R.drawable.main_callbackdisabled);

                iconIds = new int[]{
                        R.drawable.icon_job_data,
                        R.drawable.icon_changedestination,
                        R.drawable.icon_send_null,
                        R.drawable.icon_soon_to_clear,
                        arrivedPob,
                        R.drawable.icon_more
                };

            } else {

                iconIds = new int[6];
                iconIds[0] = showInfoZonesWhenBusy ? R.drawable.icon_fleet : R.drawable.icon_fleet_disabled;
                iconIds[1] = R.drawable.icon_maps;
                iconIds[2] = R.drawable.icon_comm;
                iconIds[3] = bidEnabled && showBidWhileBusy ? R.drawable.icon_bid : R.drawable.icon_bid_disabled;
                iconIds[4] = R.drawable.icon_job_list;
                iconIds[5] = R.drawable.icon_return;

            }

        } else if (current instanceof PausedState) {

            if (current.code == 1) {

                iconIds = new int[6];

                iconIds[0] = R.drawable.icon_fleet;
                // The leave-rank icon needs both showLeaveRank and state.inRank; otherwise the
                // plot-to-rank icon is shown.
                iconIds[1] = showLeaveRank && state.inRank ? R.drawable.icon_leave_rank : R.drawable.icon_plot_to_rank;
                iconIds[2] = connectViaBt ? R.drawable.icon_out_of_car : R.drawable.icon_out_of_car_disabled;
                iconIds[3] = bidEnabled ? R.drawable.icon_bid : R.drawable.icon_bid_disabled;
                iconIds[4] = R.drawable.icon_comm;
                iconIds[5] = R.drawable.icon_more;

            } else {
                iconIds = new int[]{
                        R.drawable.icon_job_list,
                        R.drawable.icon_maps,
                        R.drawable.icon_user_config,
                        R.drawable.icon_technical_info,
                        R.drawable.icon_logoff,
                        R.drawable.icon_return
                };
            }

        } else if (current instanceof ConnectingState) {

            iconIds = new int[6];

            iconIds[0] = R.drawable.icon_fleet;
            iconIds[1] = bidEnabled ? R.drawable.icon_bid : R.drawable.icon_bid_disabled;
            iconIds[2] = R.drawable.icon_job_list;
            iconIds[3] = R.drawable.icon_maps;
            iconIds[4] = R.drawable.icon_comm;
            iconIds[5] = R.drawable.icon_return_ooc;

        } else {

            iconIds = new int[0];

        }

        // Starts empty after every refresh.
        bitmapCache = new HashMap<>();

        labels = new String[6];

        // Uses the stored count only when autoCloseMessage is on; otherwise 0 suppresses the count
        // suffix in every comm label.
        final int unreadMessages = autoCloseMessage ? this.unreadMessages : 0;

        current = activity.notifier.currentState;

        if (current instanceof ModeState && ((ModeState) current).active) {

            labels = new String[6];

            final Resources resources = activity.getResources();

            final ButtonDTO[] buttonDtos = getCommButtons();

            for (int i = 0; i < labels.length; i++) {

                ButtonDTO btn = buttonDtos[i];

                if (btn != null) {

                    // First treats the DTO label as the name of a string resource.
                    int labelResId = resources.getIdentifier(btn.getLabel(), "string", activity.getPackageName());

                    if (labelResId == 0) {

                        // default to the label of the buttonDto
                        labels[i] = buttonDtos[i].getLabel();

                    } else {

                        // Either comm resource is replaced by the message list label, with the
                        // unread count added when it is nonzero.
                        if (labelResId == R.string.comm_1 || labelResId == R.string.main_btncomm) {

                            String label = activity.getString(R.string.main_btnmessagelist);

                            if (unreadMessages != 0) {
                                label += " (" + unreadMessages + ")";
                            }

                            labels[i] = label;

                        } else {

                            labels[i] = activity.getString(labelResId);

                        }

                    }

                }

            }

        } else if (current instanceof ToggleState && ((ToggleState) current).enabled) {

            labels[0] = activity.getString(R.string.arrived_pob_0);
            labels[1] = activity.getString(R.string.arrived_pob_1);
            labels[2] = activity.getString(R.string.arrived_pob_2);
            // Empty labels match the transparent icons at positions 3 and 4.
            labels[3] = "";
            labels[4] = "";
            labels[5] = activity.getString(R.string.arrived_pob_3);

        } else if (current instanceof StoppedState) {

            labels[0] = activity.getString(R.string.assigned_0);
            labels[1] = activity.getString(R.string.assigned_1);
            labels[2] = activity.getString(R.string.assigned_2);
            labels[3] = getCommLabel(unreadMessages);
            // The booking preference swaps the label for position 4, just as it swaps the icon.
            labels[4] = activity.getString(showPobArrivedBooking ? R.string.assigned_4_passenger : R.string.assigned_4);
            labels[5] = activity.getString(R.string.assigned_5);

        } else if (current instanceof LoadingState || current instanceof ReadyState) {

            if (current.code == 1) {

                labels[0] = activity.getString(R.string.busy_0);
                labels[1] = activity.getString(R.string.busy_1);
                labels[2] = activity.getString(R.string.busy_2);
                labels[3] = activity.getString(R.string.busy_3);
                labels[4] = activity.getString(showPobArrivedBooking ? R.string.busy_4_passenger : R.string.busy_4);
                labels[5] = activity.getString(R.string.busy_5);

            } else {

                labels[0] = activity.getString(R.string.busy_more_0);
                labels[1] = activity.getString(R.string.busy_more_1);
                labels[2] = getCommLabel(unreadMessages);
                labels[3] = activity.getString(R.string.busy_more_3);
                labels[4] = activity.getString(R.string.btn_service_list);
                labels[5] = activity.getString(R.string.busy_more_5);

            }

        } else if (current instanceof PausedState) {

            if (current.code == 1) {

                labels[0] = activity.getString(R.string.freeCar_0);
                // Uses the same showLeaveRank and inRank test as the icon, so text and image
                // agree.
                labels[1] = activity.getString(showLeaveRank && state.inRank ? R.string.freeCar_1_leave : R.string.freeCar_1);
                labels[2] = activity.getString(R.string.freeCar_2);
                labels[3] = activity.getString(R.string.freeCar_3);
                labels[4] = getCommLabel(unreadMessages);
                labels[5] = activity.getString(R.string.freeCar_5);

            } else {

                labels[0] = activity.getString(R.string.btn_service_list);
                labels[1] = activity.getString(R.string.freeCar_more_1);
                labels[2] = activity.getString(R.string.freeCar_more_2);
                labels[3] = activity.getString(R.string.freeCar_more_3);
                labels[4] = activity.getString(R.string.freeCar_more_4);
                labels[5] = activity.getString(R.string.freeCar_more_5);

            }

        } else if (current instanceof ConnectingState) {

            labels[0] = activity.getString(R.string.ooc_0);
            labels[1] = activity.getString(R.string.ooc_1);
            labels[2] = activity.getString(R.string.ooc_2);
            labels[3] = activity.getString(R.string.ooc_3);
            labels[4] = getCommLabel(unreadMessages);
            labels[5] = activity.getString(R.string.ooc_4);

        } else {

            // Empty, as are the icons and listeners in this case.
            labels = new String[0];

        }

        // Slots not assigned below stay null, so those cells cannot be tapped.
        listeners = new View.OnClickListener[6];

        current = activity.notifier.currentState;

        if (current instanceof ModeState && ((ModeState) current).active) {

            ButtonDTO[] buttonDtos = getCommButtons();

            // Every slot gets a listener holding its slot index and its DTO; the DTO is null for
            // slots that no button fills.
            listeners = new View.OnClickListener[]{
                    new ServiceButtonListener(activity, 0, buttonDtos[0]),
                    new ServiceButtonListener(activity, 1, buttonDtos[1]),
                    new ServiceButtonListener(activity, 2, buttonDtos[2]),
                    new ServiceButtonListener(activity, 3, buttonDtos[3]),
                    new ServiceButtonListener(activity, 4, buttonDtos[4]),
                    new ServiceButtonListener(activity, 5, buttonDtos[5])
            };

        } else if (current instanceof ToggleState && ((ToggleState) current).enabled) {

            // Null exactly where getView disables the cell, so disabled cells cannot be tapped.
            listeners[0] = AtmStatus.isCbkJob() ? new ActionButtonListener(activity, 0) : null;
            listeners[1] = state.currentJob.isArrived() || state.currentJob.isPob() ? null : new ActionButtonListener(activity, 1);
            listeners[2] = state.currentJob.isPob() ? null : new ActionButtonListener(activity, 2);
            listeners[3] = null;
            listeners[4] = null;
            listeners[5] = new ActionButtonListener(activity, 5);

        } else if (current instanceof StoppedState) {

            listeners[0] = new ActionButtonListener(activity, 0);
            listeners[1] = showInfoZonesWhenBusy ? new ActionButtonListener(activity, 1) : null;
            listeners[2] = new ActionButtonListener(activity, 2);
            listeners[3] = new ActionButtonListener(activity, 3);
            // Uses the same condition that getView applies to position 4.
            listeners[4] = (AtmStatus.isCbkJob() || showPobArrivedBooking) ? new ActionButtonListener(activity, 4) : null;
            listeners[5] = new ActionButtonListener(activity, 5);

        } else if (current instanceof LoadingState || current instanceof ReadyState) {

            if (current.code == 1) {

                listeners[0] = new ActionButtonListener(activity, 0);
                listeners[1] = new ActionButtonListener(activity, 1);
                listeners[2] = new ActionButtonListener(activity, 2);
                listeners[3] = new ActionButtonListener(activity, 3);
                listeners[4] = (AtmStatus.isCbkJob() || showPobArrivedBooking) ? new ActionButtonListener(activity, 4) : null;
                listeners[5] = new ActionButtonListener(activity, 5);

            } else {

                // The info-zones and bid-while-busy preferences remove the listener wherever
                // getView disables the cell.
                listeners[0] = showInfoZonesWhenBusy ? new ActionButtonListener(activity, 0) : null;
                listeners[1] = new ActionButtonListener(activity, 1);
                listeners[2] = new ActionButtonListener(activity, 2);
                listeners[3] = bidEnabled && showBidWhileBusy ? new ActionButtonListener(activity, 3) : null;
                listeners[4] = new ActionButtonListener(activity, 4);
                listeners[5] = new ActionButtonListener(activity, 5);

            }

        } else if (current instanceof PausedState) {

            if (current.code == 1) {

                listeners[0] = new ActionButtonListener(activity, 0);
                listeners[1] = new ActionButtonListener(activity, 1);
                // connect_via_bt and bidding gate positions 2 and 3, matching getView for code 1.
                listeners[2] = connectViaBt ? new ActionButtonListener(activity, 2) : null;
                listeners[3] = bidEnabled ? new ActionButtonListener(activity, 3) : null;
                listeners[4] = new ActionButtonListener(activity, 4);
                listeners[5] = new ActionButtonListener(activity, 5);

            } else {

                listeners[0] = new ActionButtonListener(activity, 0);
                listeners[1] = new ActionButtonListener(activity, 1);
                listeners[2] = new ActionButtonListener(activity, 2);
                listeners[3] = new ActionButtonListener(activity, 3);
                listeners[4] = new ActionButtonListener(activity, 4);
                listeners[5] = new ActionButtonListener(activity, 5);

            }

        } else if (current instanceof ConnectingState) {

            listeners[0] = new ActionButtonListener(activity, 0);
            // getView enables every cell in this state, but position 1 gets a listener only while
            // bidding is on.
            listeners[1] = bidEnabled ? new ActionButtonListener(activity, 1) : null;
            listeners[2] = new ActionButtonListener(activity, 2);
            listeners[3] = new ActionButtonListener(activity, 3);
            listeners[4] = new ActionButtonListener(activity, 4);
            listeners[5] = new ActionButtonListener(activity, 5);

        } else {

            // Any other state has no cells.
            listeners = new View.OnClickListener[0];

        }

    }

}
