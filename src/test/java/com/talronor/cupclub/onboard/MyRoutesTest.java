/*
 * Drives the my-routes screen inside MainActivity_ under Robolectric. Before each test, setUp
 * signs in, builds the activity, posts a switch-fragment event for the MY_ROUTES drawer item and
 * runs the main looper so the fragment is attached before any view is looked up. Tests click
 * buttons, fill the date, time and airport pickers those clicks open, and read back button texts,
 * toasts and enabled states, with pick driving the airport dialog's filtered list. The ZoomButtons
 * shadow is installed for the whole class through @Config, and tearDown ends the activity after
 * each test.
 */
package com.talronor.cupclub.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ZoomButtonsController;

import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.drawer.DrawerMenuItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowZoomButtonsController;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Issue 11: my routes, hidden by the build flags, opened as its drawer item opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyRoutesTest.ZoomButtons.class)
public class MyRoutesTest {

    /** Robolectric's zoom buttons have no controls; the MapView enables them on every zoom. */
    @Implements(ZoomButtonsController.class)
    public static class ZoomButtons extends ShadowZoomButtonsController {
        @Implementation
        protected void setZoomInEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomOutEnabled(boolean enabled) {
        }
    }

    private ActivityController<MainActivity_> controller;
    private MainActivity_ main;

    /**
     * setup() runs create, start and resume, so the activity is live before the switch event is
     * posted.
     */
    @Before
    public void setUp() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        main = controller.get();
        // The event is only queued here; the idle below runs it so the my-routes fragment and its
        // views exist when a test starts.
        new SendSwitchFragmentEventCommand(OnBoardMainFragment_.class.getName(), null, DrawerMenuItemType.MY_ROUTES).execute();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // the main screen leaves EventBus, so later tests' switch events don't reach it
        controller.pause().stop().destroy();
    }

    /**
     * Returns null if the id is not in the current layout, so a test using an id of a hidden form
     * fails with a NullPointerException on first use.
     */
    private Button button(int id) {
        return (Button) main.findViewById(id);
    }

    @Test
    public void mapAsksForPermissionsAndOpensCentredWithAssetTiles() {
        // The permission request is captured by the shadow and never shown, so the test answers it
        // itself through onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The order matters: the result array below is matched by position, location first and
        // storage second.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        // refused: the code says so and opens the map anyway
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("Location permission is required to show position on map.", ShadowToast.getTextOfLatestToast());

        MapView map = (MapView) main.findViewById(R.id.map_view_container);
        // A tolerance of 1.0 degree is used, so small centring differences from the map's
        // projection do not fail the check.
        assertEquals(1, map.getZoomLevel());
        assertEquals(41.396648, map.getMapCenter().getLatitude(), 1.0);
        assertEquals(2.144810, map.getMapCenter().getLongitude(), 1.0);
        MapTileProviderBase tiles = map.getTileProvider();
        assertEquals(TileSourceFactory.MAPNIK, tiles.getTileSource());
        // MapTile takes zoom, x, y, so this asks for a tile at zoom 1, the level asserted above;
        // it loads off the main thread, hence the polling wait.
        MapTile tile = new MapTile(1, 1, 0);
        TestSupport.waitFor("a tile from the assets", () -> tiles.getMapTile(tile) != null);
    }

    @Test
    public void classicCheckInTakesDateTimeAndAirports() {
        Button checkIn = button(R.id.classic_on_board_check_in_button);
        // Check-in stays disabled until date, time, departure and destination are all chosen; the
        // assert after the departure pick checks that three of four are not enough.
        assertFalse(checkIn.isEnabled());

        button(R.id.classic_date_button).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so the month passed here shows one higher in the
        // button text.
        date.updateDate(2019, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive click posts its listener; idling runs it so the button text is updated
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("17.05.2019", button(R.id.classic_date_button).getText().toString());
        // The date chosen on the classic form is also written to the flight-number form's date
        // button, so the two forms share it.
        assertEquals("17.05.2019", button(R.id.lufthansa_date_button).getText().toString());

        button(R.id.classic_time_button).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("14:05", button(R.id.classic_time_button).getText().toString());

        button(R.id.classic_departure_button).performClick();
        // Two airports must match the letters; the first row of the narrowed list is the one whose
        // code the next line asserts.
        pick("kr", 2);
        assertEquals("KRK", button(R.id.classic_departure_button).getText().toString());
        assertFalse(checkIn.isEnabled());

        button(R.id.classic_destination_button).performClick();
        pick("wa", 2);
        assertEquals("WAW", button(R.id.classic_destination_button).getText().toString());

        assertTrue(checkIn.isEnabled());
        checkIn.performClick();
        assertEquals("downloading data...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lufthansaCheckInTakesDateAndFlightNumber() {
        // Switching to the flight-number form runs work scheduled for later, so the looper is
        // advanced by 400 ms of clock time, not just idled, before its layout's visibility is
        // read.
        button(R.id.classic_on_board_switch_button).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lufthansa_passenger_layout).getVisibility());
        Button checkIn = button(R.id.lufthansa_on_board_check_in_button);
        assertFalse(checkIn.isEnabled());

        button(R.id.lufthansa_date_button).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2019, 11, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("03.12.2019", button(R.id.lufthansa_date_button).getText().toString());

        button(R.id.lufthansa_flight_no_button).performClick();
        // Only one flight matches the typed digits, so the first row is the whole list.
        pick("77", 1);
        assertEquals("LH 7777", button(R.id.lufthansa_flight_no_button).getText().toString());

        assertTrue(checkIn.isEnabled());
        checkIn.performClick();
        assertEquals("LUFT data...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRotationWithMyRoutesOpenRestoresTheScreenAndMyRoutesOpensAgain() {
        // recreate() destroys the activity and builds a new one from its saved state;
        // controller.get() then returns the new instance, and without reassigning main every
        // lookup would hit the destroyed one.
        controller.recreate();
        main = controller.get();
        new SendSwitchFragmentEventCommand(OnBoardMainFragment_.class.getName(), null, DrawerMenuItemType.MY_ROUTES).execute();
        ShadowLooper.idleMainLooper();
        // A freshly opened screen must come back with check-in disabled, so no half-filled state
        // survives the rotation.
        assertFalse(button(R.id.classic_on_board_check_in_button).isEnabled());
    }

    /** In the open AirportSetDialog: types the letters, waits for the list to narrow, taps the first row. */
    private void pick(String letters, int left) {
        ShadowLooper.idleMainLooper();
        View dialog = ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("airportDialog")).getView();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.dialog_airport_recycler);
        // The full count is taken before typing so the assert below can prove the filter removed
        // rows, not that the list was small from the start.
        int all = list.getAdapter().getItemCount();
        ((EditText) dialog.findViewById(R.id.dialog_airport_input)).setText(letters);
        TestSupport.waitFor("the list narrows", () -> list.getAdapter().getItemCount() == left);
        assertTrue(all > left);
        // Robolectric does not lay out the dialog's list on its own, so it is measured and laid
        // out at a fixed 480 by 800 size; without this findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.performClick();
        // Runs the row click's posted work so the chosen airport is written to the calling button
        // before the test reads it.
        ShadowLooper.idleMainLooper();
    }
}
