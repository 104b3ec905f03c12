package recording;

public class MediaSettings {

    public String mimeType;
    public int width;
    public int height;
    public int bitRate;
    public int frameRate;
}
