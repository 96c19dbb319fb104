/*
 * Maps XML resource names to the int IDs that Android calls such as Resources.getXml take, with
 * 0x05 as the type byte in each 0x7f05EEEE value. The fifteen cwac_camera_profile_ entries hold
 * indices 0x00 to 0x0e in name order, and preferences takes the last, 0x0f.
 */
package me.ralsarel;

public final class R$xml {
    public static final int cwac_camera_profile_htc_htc_mecha = 0x7f050000;
    public static final int cwac_camera_profile_htc_m7 = 0x7f050001;
    public static final int cwac_camera_profile_motorola_xt910_rtanz = 0x7f050002;
    public static final int cwac_camera_profile_samsung_corsicadd = 0x7f050003;
    public static final int cwac_camera_profile_samsung_d2att = 0x7f050004;
    public static final int cwac_camera_profile_samsung_d2spr = 0x7f050005;
    public static final int cwac_camera_profile_samsung_d2tmo = 0x7f050006;
    public static final int cwac_camera_profile_samsung_d2uc = 0x7f050007;
    public static final int cwac_camera_profile_samsung_d2vzw = 0x7f050008;
    public static final int cwac_camera_profile_samsung_gd1wifiue = 0x7f050009;
    public static final int cwac_camera_profile_samsung_ja3gxx = 0x7f05000a;
    public static final int cwac_camera_profile_samsung_jflteuc = 0x7f05000b;
    public static final int cwac_camera_profile_samsung_kyleproxx = 0x7f05000c;
    public static final int cwac_camera_profile_samsung_nevispxx = 0x7f05000d;
    public static final int cwac_camera_profile_samsung_yakju = 0x7f05000e;
    public static final int preferences = 0x7f05000f;

    /**
     * Empty constructor; every member is a static constant, so callers use the class name and
     * never need an instance.
     */
    public R$xml() {
    }
}
