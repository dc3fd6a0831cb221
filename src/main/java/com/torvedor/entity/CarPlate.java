/*
 * Maps only words_result.number from the recognition reply. The field names follow the reply's
 * snake_case keys.
 */
package com.torvedor.entity;

/**
 * 百度OCR车牌识别结果: {"log_id":..., "words_result":{"number":"粤A12345","color":"blue"}}
 */
public class CarPlate {

    private WordsResult words_result;

    public WordsResult getWords_result() {
        return words_result;
    }

    public static class WordsResult {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
