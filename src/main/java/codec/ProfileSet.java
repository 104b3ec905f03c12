package codec;

/** The device's encoder profiles; the settings give all that making an encoder needs. */
public class ProfileSet {
}
