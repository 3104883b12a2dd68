/*
 * Lists the cities of a province: onCreate makes a single TextView the whole screen and posts a
 * JSON body holding a province code through OkgoActUtils.postNormal, and dataSuccess, overridden
 * from BaseActivity, turns a reply's "data" array into one city name per line in that view.
 */
package com.example.aclibrary.example;

import android.os.Bundle;
import android.widget.TextView;

import com.example.aclibrary.BaseActivity;
import com.example.aclibrary.net.OkgoActUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Example caller of the library: a screen of the library's BaseActivity that asks for the cities
 * of a province with OkgoActUtils.postNormal and lists them.
 */
public class CityListExample extends BaseActivity {
    public static final String URL = "https://server.example/ac/account/app/getCityListByProvice";
    /**
     * Set in onCreate and read again in dataSuccess, so a reply handled before onCreate has set it
     * would find it null.
     */
    public TextView cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cities = new TextView(this);
        setContentView(cities);
        JSONObject params = new JSONObject();
        try {
            params.put("code", "440000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkgoActUtils.postNormal(this, URL, params, true);
    }

    @Override
    public void dataSuccess(JSONObject json, String url) {
        JSONArray data = json.optJSONArray("data");
        StringBuilder names = new StringBuilder();
        // Testing data for null in the loop condition makes a reply with no "data" array show an
        // empty screen rather than fail.
        for (int i = 0; data != null && i < data.length(); i++) {
            names.append(data.optJSONObject(i).optString("name")).append('\n');
        }
        // trim drops the newline after the last name, so names A and B give "A\nB\n", shown as
        // "A\nB".
        cities.setText(names.toString().trim());
    }
}
