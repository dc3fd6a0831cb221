// Stand-in for Fotoapparat 2.x: camera settings, kept only to be handed over.
package io.fotoapparat.configuration;

import io.fotoapparat.preview.FrameProcessor;

public class CameraConfiguration {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder photoResolution(String selector) {
            return this;
        }

        public Builder focusMode(String selector) {
            return this;
        }

        public Builder flash(String selector) {
            return this;
        }

        public Builder previewFpsRange(String selector) {
            return this;
        }

        public Builder sensorSensitivity(String selector) {
            return this;
        }

        public Builder frameProcessor(FrameProcessor frameProcessor) {
            return this;
        }

        /**
         * All builder settings are discarded here; Fotoapparat keeps them in the built
         * configuration.
         */
        public CameraConfiguration build() {
            return new CameraConfiguration();
        }
    }
}
