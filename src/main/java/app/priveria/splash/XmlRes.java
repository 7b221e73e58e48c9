/*
 * Holds integer ids for XML resources, one public static field per resource name.
 */
package app.priveria.splash;

public abstract class XmlRes {
    public static int backup_rules = 2132017152;
    public static int data_extraction_rules = 2132017154;
    public static int remote_config_defaults = 2132017160;
    public static int settings_tab = 2132017161;
}
