// Stand-in for Fotoapparat 2.x: a preview frame (the stand-in camera sends none).
package io.fotoapparat.preview;

public class Frame {
}
