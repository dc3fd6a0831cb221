// Stand-in for Fotoapparat 2.x: settings changed on a running camera.
package io.fotoapparat.configuration;

public class UpdateConfiguration {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * The flash setting is ignored here, unlike Fotoapparat.
         */
        public Builder flash(String selector) {
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration();
        }
    }
}
