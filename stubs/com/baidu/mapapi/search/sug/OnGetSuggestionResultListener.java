// Stand-in for the Baidu map search SDK: receives the answer of a place-suggestion request.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
