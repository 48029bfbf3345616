package userdata;

/** Stores a user value under its key. */
public interface UserDataWriter {
    void write(String key, String value);
}
