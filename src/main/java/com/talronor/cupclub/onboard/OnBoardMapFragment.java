/*
 * Shows an osmdroid map that draws tiles only from app assets, never from the network. After its
 * views are bound it either asks for map permissions or sets up the map straight away. Setup loads
 * osmdroid configuration from default shared preferences, installs an asset-backed tile provider,
 * then sets zoom and centre. A permission result, granted or not, also leads to setup, with a
 * toast when the first permission is denied.
 */
package com.talronor.cupclub.onboard;

import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.PermissionManager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.MapTileAssetsProvider;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

@EFragment(R.layout.fragment_on_board_map)
public class OnBoardMapFragment extends Fragment {

    /**
     * Request code that ties this fragment's permission request to its result callback.
     */
    private static final int LOCATION_PERMS = 124;

    @ViewById(R.id.map_view_container)
    MapView mapView;

    @AfterViews
    void checkPermissions() {
        if (PermissionManager.isPermissionNeeded(getContext())) {
            requestMapPermissions();
        } else {
            initMap();
        }
    }

    void initMap() {
        // Configuration must be loaded before the tile provider is built so osmdroid picks up
        // stored settings.
        loadMapSharedPrefs();
        // Turns off network tile download, leaving the assets provider as the only source.
        mapView.setUseDataConnection(false);
        MapTileAssetsProvider prov = new MapTileAssetsProvider(new SimpleRegisterReceiver(getContext()), getActivity().getAssets());
        // MAPNIK names the tile source whose layout is used to look tiles up in the assets; the
        // array holds just the one module.
        mapView.setTileProvider(new MapTileProviderArray(TileSourceFactory.MAPNIK, new SimpleRegisterReceiver(getContext()), new MapTileModuleProviderBase[]{prov}));
        addParametersToMap();
    }

    public void loadMapSharedPrefs() {
        Configuration.getInstance().load(getContext(), PreferenceManager.getDefaultSharedPreferences(getContext()));
    }

    private void addParametersToMap() {
        mapView.setMultiTouchControls(true);
        IMapController mapController = mapView.getController();
        // Zoom 1 shows nearly the whole world, so the centre point mostly sets the initial pan.
        mapController.setZoom(1);
        GeoPoint startPoint = new GeoPoint(41.396648, 2.144810);
        mapController.setCenter(startPoint);
    }

    public void requestMapPermissions() {
        List<String> permissions = PermissionManager.mapPermissionsList(getContext());
        // With an empty list no request is sent, and this path does not call initMap itself.
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            requestPermissions(params, LOCATION_PERMS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMS: {
                // The toast appears only when there is at least one result and the first one is
                // not granted; an empty result array, as for a cancelled request, shows nothing.
                if (!(grantResults.length == 0) && (!(grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
                    Toast.makeText(getContext(), "Location permission is required to show position on map.", Toast.LENGTH_SHORT).show();
                }
                // The map is set up whether or not permission was granted, since its tiles come
                // from assets.
                initMap();
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Any other request code is also passed to the superclass and then sets up the
                // map.
                initMap();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the osmdroid configuration every time the fragment resumes.
        loadMapSharedPrefs();
    }
}
