/*
 * Holds one process-wide mutable boolean switch that stays false until some code sets it.
 */
package me.ralsarel.config;

public class Flags {
    public static boolean enabled = false;
}
