/*
 * Makes the util tablet check reachable through this package's class name too.
 */
package utils;

public class DeviceUtils extends util.DeviceUtils {
}
