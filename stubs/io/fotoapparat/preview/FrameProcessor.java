// Stand-in for Fotoapparat 2.x: receives preview frames.
package io.fotoapparat.preview;

public interface FrameProcessor {

    void process(Frame frame);
}
