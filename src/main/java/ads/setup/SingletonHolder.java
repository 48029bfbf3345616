/*
 * Holds a static shared instance field and a mutable string value; this class sets neither of
 * them.
 */
package ads.setup;

public final class SingletonHolder {

    public static SingletonHolder instance;

    public String value;
}
