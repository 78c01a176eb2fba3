// Stand-in for TedPermission's PermissionListener: told the result of the permission request.
package f8;

import java.util.List;

public interface a_2 {
    /**
     * All permissions were granted.
     */
    void a();

    /**
     * Some were denied; the list holds them.
     */
    void b(List<String> deniedPermissions);
}
