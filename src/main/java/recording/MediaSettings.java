/*
 * Plain video format settings: mime type, size, bit rate and frame rate.
 */
package recording;

public class MediaSettings {

    public String mimeType;
    public int width, height, bitRate, frameRate;
}
