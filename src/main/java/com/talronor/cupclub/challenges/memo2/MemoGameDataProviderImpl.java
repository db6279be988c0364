/*
 * Supplies memory-game data from a bundled asset. getGameData reads a JSON file from the app's
 * assets and maps it into a MemoData with Gson, keeping it for getCardDrawablesRes.
 * getCardDrawablesRes turns each set image name into a drawable from the app's resources, so
 * getGameData must run first.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.talronor.proxyapi.data.response.challenges.MemoData;
import com.talronor.proxyapi.data.response.challenges.SetImage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONObject;

@EBean
public class MemoGameDataProviderImpl implements Memo2ChallengeContract.MemoGameDataProvider {
    private static final String TAG = MemoGameDataProviderImpl.class.getSimpleName();

    @RootContext
    Context context;
    private MemoData memoData;

    @Override
    public MemoData getGameData() {
        Log.d(TAG, "getGameData()");
        // If reading or parsing throws, the error is logged and this empty MemoData is returned.
        memoData = new MemoData();

        try {
            // Going through JSONObject first makes malformed text fail here, before Gson maps it.
            JSONObject jsonObject = new JSONObject(readMockFile());
            Log.d(TAG, jsonObject.toString());

            Gson gson = new GsonBuilder().create();
            memoData = gson.fromJson(jsonObject.toString(), MemoData.class);
            Log.d(TAG, "Read memoData object cardList size: " + memoData.getCards().size());
        } catch (Exception e) {
            Log.e(TAG, "Error parsing mock json: " + e.getMessage());
        }

        return memoData;
    }

    private String readMockFile() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("mockMemo.json");
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8;
            // on an IOException, null is returned.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    @WorkerThread
    @Override
    public List<Drawable> getCardDrawablesRes() {
        List<Drawable> drawables = new ArrayList<>();
        final Resources resources = context.getResources();
        List<SetImage> setImages = memoData.getSetImages();
        for (SetImage setImage : setImages) {
            // Android resource names are lowercase, so the name is lowercased before it is looked
            // up among this package's drawables.
            String drawableName = setImage.getSetImg().toLowerCase();
            int imgSetId = resources.getIdentifier(drawableName, "drawable", context.getPackageName());
            Drawable drawable;
            // Context.getDrawable exists only from Lollipop on, so older versions use
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                drawable = context.getResources().getDrawable(imgSetId);
            } else {
                drawable = context.getDrawable(imgSetId);
            }
            // Null drawables are left out, so the list can be shorter than the set image list.
            if (drawable != null) {
                drawables.add(drawable);
            }
        }
        return drawables;
    }
}
