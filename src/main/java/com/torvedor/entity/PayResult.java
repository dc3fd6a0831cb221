/*
 * Holds a notification-style message: the outer fields carry a display type, a message id,
 * random_min and a BodyEntity. The body holds the title, text and ticker, plus the after-open,
 * light, vibration, sound and custom settings. Every member is a plain field with a setter and a
 * getter, and nothing is parsed or checked here.
 */
package com.torvedor.entity;

public class PayResult {

    /**
     * The fields use underscore names, so the accessors come out as getDisplay_type, setMsg_id and
     * so on.
     */
    private String display_type;
    private String msg_id;
    private BodyEntity body;
    /**
     * random_min is a primitive int, so it reads 0 when unset; nothing in this class uses it.
     */
    private int random_min;

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public void setRandom_min(int random_min) {
        this.random_min = random_min;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public BodyEntity getBody() {
        return body;
    }

    public int getRandom_min() {
        return random_min;
    }

    /**
     * Static, so a body can be created without an outer PayResult.
     */
    public static class BodyEntity {

        private String title;
        private String text;
        /**
         * after_open and the play_ flags are strings rather than booleans or enums; nothing here
         * converts them, so readers must interpret the text.
         */
        private String after_open;
        private String play_lights;
        private String ticker;
        private String play_vibrate;
        /**
         * custom is a single string; any structure inside it must be parsed by the reader.
         */
        private String custom;
        private String play_sound;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public void setPlay_lights(String play_lights) {
            this.play_lights = play_lights;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public void setPlay_vibrate(String play_vibrate) {
            this.play_vibrate = play_vibrate;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setPlay_sound(String play_sound) {
            this.play_sound = play_sound;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getAfter_open() {
            return after_open;
        }

        public String getPlay_lights() {
            return play_lights;
        }

        public String getTicker() {
            return ticker;
        }

        public String getPlay_vibrate() {
            return play_vibrate;
        }

        public String getCustom() {
            return custom;
        }

        public String getPlay_sound() {
            return play_sound;
        }
    }
}
