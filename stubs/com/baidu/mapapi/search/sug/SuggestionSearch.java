// Stand-in for the Baidu map search SDK: the place-suggestion service is outside reach; a request finds, on the
// main thread, the places of the small list places.json beside this file whose name holds the keyword, in the
// asked city ("全国" or none: every city).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class SuggestionSearch {

    private static class Place {
        String name, city, district;
        double lat, lng;
    }

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        Place[] places = new Gson().fromJson(new InputStreamReader(
                SuggestionSearch.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8), Place[].class);
        String city = option.city == null || "全国".equals(option.city) ? "" : option.city.replace("市", "");
        for (Place p : places) {
            if (option.keyword != null && p.name.contains(option.keyword) && p.city.contains(city)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.city = p.city;
                info.district = p.district;
                info.pt = new LatLng(p.lat, p.lng);
                result.getAllSuggestions().add(info);
            }
        }
        if (result.getAllSuggestions().isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
