/*
 * Stand-in for pub.devrel:easypermissions (not served by any registry).
 * Marks a no-argument method that EasyPermissions.onRequestPermissionsResult runs again once every
 * permission of the request with this request code has been granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    /**
     * The request code of the permission request this method belongs to.
     */
    int value();
}
