/*
 * Address search page. Each text change rebuilds the list from saved history entries whose title
 * contains the keyword, then asks Baidu's SuggestionSearch for places in the current city.
 * Suggestions that have coordinates are appended when they arrive. Tapping an entry moves it to
 * the front of the stored history, which is capped at ten, and returns it as the "address" result.
 * The incoming "address" extra supplies the city and the prefilled keyword.
 */
package com.torvedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvadex.android.base.ShoveBaseActivity;
import com.torvedor.R;
import com.torvedor.entity.AddressBean;
import com.torvedor.entity.OtherInfo;
import com.torvedor.fragment.home.adapter.SeachLocationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址: 输入关键字, 列出用过的地址(历史)和百度的地点建议, 点选后以 "address" 返回.
 * 传入的 "address" 为当前地址, 其名称预填为关键字
 */
public class SeachLocationActivity extends ShoveBaseActivity implements OnGetSuggestionResultListener {

    private static final String HISTORY = "seach_location_history";
    /**
     * The cap counts the newly selected entry, so at most nine older entries are kept behind it.
     */
    private static final int MAX_HISTORY = 10;

    private EditText etKeyword;
    private final List<AddressBean> addressList = new ArrayList<>();
    private SeachLocationAdapter adapter;
    private SuggestionSearch mSuggestionSearch;
    /**
     * This default is used when the incoming address has no city name.
     */
    private String city = "全国";
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seach_location_activity);
        etKeyword = (EditText) findViewById(R.id.et_seach_location);
        ListView lvLocation = (ListView) findViewById(R.id.lv_seach_location);
        adapter = new SeachLocationAdapter(addressList, this);
        lvLocation.setAdapter(adapter);
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(adapter.getItem(position));
            }
        });
        findViewById(R.id.btn_seach_location_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a search with the trimmed text, including deletions down to
                // an empty field.
                search(s.toString().trim());
            }
        });
        AddressBean address = (AddressBean) getIntent().getSerializableExtra("address");
        if (address != null && !TextUtils.isEmpty(address.getCityName())) {
            city = address.getCityName();
        }
        if (address != null && !TextUtils.isEmpty(address.getTitle())) {
            // setText fires the TextWatcher, which runs the search with the title. An explicit
            // search("") is needed only when there is no title, so the full history still shows.
            etKeyword.setText(address.getTitle());
        } else {
            search("");
        }
    }

    /**先列出名称含关键字的历史地址, 再向百度请求建议(结果在 onGetSuggestionResult 追加)**/
    private void search(String keyword) {
        addressList.clear();
        for (AddressBean bean : getHistory()) {
            // An empty keyword keeps every history entry. Otherwise an entry with a null title
            // never matches.
            if (TextUtils.isEmpty(keyword) || (bean.getTitle() != null && bean.getTitle().contains(keyword))) {
                addressList.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        // An empty keyword sends no suggestion request, so the list holds only history.
        if (!TextUtils.isEmpty(keyword)) {
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(keyword));
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // An error, a null result or a missing list adds nothing, so the history already shown
        // stays in place.
        if (result == null || result.error != SuggestionResult.ERRORNO.NO_ERROR || result.getAllSuggestions() == null) {
            return;
        }
        // Suggestions are appended after the history entries, not put in their place.
        for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
            // 没有坐标的建议不能作为救援地址
            if (info.pt != null) {
                addressList.add(new AddressBean(info.pt.longitude, info.pt.latitude, info.key, "", info.city, "", info.district));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void select(AddressBean bean) {
        List<AddressBean> history = getHistory();
        JsonArray array = new JsonArray();
        array.add(gson.toJsonTree(bean));
        for (AddressBean old : history) {
            // Entries with the same title as the selection are dropped, and the selection comes
            // first. For example, history [A, B, C] with B selected becomes [B, A, C]. With ten
            // distinct older titles, the selection plus the first nine are kept and the last one
            // is dropped.
            if (array.size() < MAX_HISTORY && !TextUtils.equals(old.getTitle(), bean.getTitle())) {
                array.add(gson.toJsonTree(old));
            }
        }
        // The whole history is rewritten as one JSON array on each selection.
        OtherInfo.saveStringData(this, HISTORY, array.toString());
        Intent intent = new Intent();
        intent.putExtra("address", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**历史地址, 都标为 oldLocation**/
    private List<AddressBean> getHistory() {
        List<AddressBean> list = new ArrayList<>();
        String json = OtherInfo.getStringData(this, HISTORY);
        if (!TextUtils.isEmpty(json)) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                // oldLocation is set to true on every stored object before parsing. Because select
                // serialises these beans again, the flag is also written back to storage.
                o.addProperty("oldLocation", true);
                list.add(gson.fromJson(o, AddressBean.class));
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the suggestion search created in onCreate.
        mSuggestionSearch.destroy();
    }
}
