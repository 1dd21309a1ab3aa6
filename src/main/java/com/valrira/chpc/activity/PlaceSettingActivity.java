/*
 * Reads region.json from the assets as one JSON array and lists the "name" of each entry. Tapping
 * an entry pushes it onto chosen and shows its "children" array, until the third tap, which
 * returns the three picks. current always holds the array on screen, so a tapped position indexes
 * it directly. On any read or parse failure the screen closes with no result set.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.view.View;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The region picker: province, then city, then area from the region list the app ships
 * (assets/region.json); the choice goes back with result 2 as province_id/_str, city_id/_str and
 * area_id/_str.
 */
public class PlaceSettingActivity extends BaseActivity {
    public ListView lvPlace;
    /**
     * The array on screen, replaced by show at each level. The click handler reads from it.
     */
    private JSONArray current;
    /**
     * The picks in order, one per level: index 0 province, 1 city, 2 area.
     */
    private final List<JSONObject> chosen = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_place_setting;
    }

    @Override
    public void initView() {
        lvPlace = findViewById(R.id.lv_place);
    }

    @Override
    public void initData() {
        // The "\\A" delimiter makes next() return the whole stream as one string.
        // try-with-resources closes the asset stream on both paths.
        try (InputStream in = getAssets().open("region.json")) {
            show(new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (Exception e) {
            // Any exception closes the screen without a call to setResult, so the caller gets the
            // default cancelled result.
            finish();
        }
    }

    private void show(JSONArray regions) {
        current = regions;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < regions.length(); i++) {
            // optString returns an empty string for an entry without "name", so such a row shows
            // blank instead of failing.
            names.add(regions.optJSONObject(i).optString("name"));
        }
        lvPlace.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void setListener() {
        lvPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows were added in array order, so the row position is the index into current.
                JSONObject region = current.optJSONObject(position);
                chosen.add(region);
                // The first and second taps descend. For example, province then city leave chosen
                // at size 1 and 2, and the area tap makes it 3 and returns.
                if (chosen.size() < 3) {
                    show(region.optJSONArray("children"));
                    return;
                }
                Intent data = new Intent();
                String[] levels = {"province", "city", "area"};
                for (int i = 0; i < 3; i++) {
                    // Each level yields two extras, such as "city_id" and "city_str", from the
                    // chosen entry's "id" and "name".
                    data.putExtra(levels[i] + "_id", chosen.get(i).optString("id"));
                    data.putExtra(levels[i] + "_str", chosen.get(i).optString("name"));
                }
                // The picks travel with result code 2.
                setResult(2, data);
                finish();
            }
        });
    }
}
